/*
 * Tests the turntable lottery in a live room. It opens the dialog by calling the game box's
 * private listener, spends ten draws from a balance of 10500, and checks the result panel and the
 * balance in three places: the view, the stored preference and the backend. It then lowers the
 * balance to 500 and, only if the backend reports fewer than ten cards, expects a refusal toast
 * and no change in gold. The room, the viewer and the balance come from helpers in LiveRoomTest.
 */
package com.belnorex.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.text.Spanned;
import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.widget.textclick.ContextViewClick;
import com.belnorex.live.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import java.time.Duration;
import android.widget.LinearLayout;
import com.belnorex.live.widget.GameBox;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The turntable lottery from the room's game box, and the refusal when the balance is short. */
public class TurntableDialogFragmentTest extends LiveRoomTest {

    /**
     * Triggers the turntable without touching the icon, then fetches the dialog through child
     * under the name "turntable".
     */
    static TurntableDialogFragment openTurntable(LivePlayerActivity player) throws Exception {
        // the game box calls its listener when its turntable icon is touched
        java.lang.reflect.Field listener = GameBox.class.getDeclaredField("listener");
        // The listener field is private, so setAccessible must come before get. The value is read
        // from the GameBox found at iv_play_game.
        listener.setAccessible(true);
        ((GameBox.ClickListener) listener.get(player.findViewById(R.id.iv_play_game))).turntableClick();
        TurntableDialogFragment turntable = child(player, "turntable");
        return turntable;
    }

    @Test
    public void tenDrawsThenTooLittleLeft() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        // Gold is held in hundredths, so 10500 displays as 105.00, which is the text the next wait
        // expects.
        setGold(me, 10500);
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        TurntableDialogFragment turntable = openTurntable(player);
        waitFor("the balance", () -> text(turntable, R.id.tv_gold).equals("105.00"));

        // rb3 picks the option whose result the test expects to list ten rows.
        tap(turntable, R.id.rb3);
        tap(turntable, R.id.iv_start);
        // Advances the main looper in 100 ms steps, at most 200 times (about 20 s of looper time),
        // until the result panel shows. The short real sleep gives work on other threads time to
        // finish.
        for (int i = 0; i < 200 && in(turntable, R.id.fl_result_wrap).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, in(turntable, R.id.fl_result_wrap).getVisibility());
        assertEquals(10, ((RecyclerView) in(turntable, R.id.rv_list)).getAdapter().getItemCount());
        long left = gold(me);
        // The amount spent is not fixed, so only bounds are checked: some gold was taken, and no
        // more than 10000 of it.
        assertTrue(left >= 500 && left < 10500);
        // The dialog shows left / 100 with two decimals (9500 gives 95.00), and the same raw value
        // must be stored in the u_money preference.
        assertEquals(String.format("%.2f", left / 100.0), text(turntable, R.id.tv_gold));
        assertEquals(left, PreferencesUtils.getLong(player, "u_money", 0));

        tap(turntable, R.id.iv_result_close);
        setGold(me, 500);
        String cards = json("/api/turntable_userinfo?userid=" + me).get("card").getAsString();
        // The refusal is expected only when the backend reports fewer than ten cards; with ten or
        // more, this part is skipped.
        if (Integer.parseInt(cards) < 10) {
            tap(turntable, R.id.iv_start);
            waitFor("the refusal", () -> "余额不足，请充值".equals(toast()));
            // The refused draw must not have taken any gold.
            assertEquals(500, gold(me));
        }
    }
}
