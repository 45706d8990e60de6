/*
 * Drives logout from the settings screen, which is reached through the main screen as a user
 * reaches it. Helpers open the screen and press dialog buttons, and the main looper runs the
 * queued click handlers. Cancelling the confirm dialog keeps the session, and confirming clears it
 * and opens the login screen. A guest screen opened without login has no logout button.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the settings screen (OwnSettingActivityTest holds the settings screen's other jobs). */
public class OwnSettingActivityLogoutTest extends JobTest {

    /** The settings screen, reached as a user does: the "我的" tab, then its settings row. */
    static OwnSettingActivity settings(MainActivity main) {
        // The tab switch may start activities of its own. The loop below drains them, so
        // next(main) returns the settings screen opened by the row click.
        click(main, R.id.fl_1);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.geren_shezhi).performClick();
        return next(main);
    }

    /** Presses the dialog's button; the dialog hands the click on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        // The button's listener posts its work, so the looper is idled before the caller checks
        // the result.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutAfterConfirmLeadsToLoginWithTheStackCleared() {
        MainActivity main = (MainActivity) login("13800000002", "123456");
        // Marks the intro as seen, so the later check can show that logout does not reset it.
        PreferencesUtils.setStarted(main);
        OwnSettingActivity settings = settings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_exit).getVisibility());

        click(settings, R.id.tv_exit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());
        // The negative button must leave both the login state and the settings screen as they
        // were.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppUtils.isLogin());
        assertFalse(settings.isFinishing());

        click(settings, R.id.tv_exit);
        // A fresh dialog is fetched because each tap on the exit row shows a new one.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppUtils.isLogin());
        assertFalse("the intro pages would show again", PreferencesUtils.isFirstStart(main));
        // Both finishing checks below show that the login screen is opened with the back stack
        // cleared.
        assertTrue(next(settings) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestHasNoLogoutButton() {
        // No login precedes this, so the screen opens as a guest.
        OwnSettingActivity settings = open(OwnSettingActivity.class, new Intent());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_exit).getVisibility());
    }
}
