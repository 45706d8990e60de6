/*
 * Opens the profile editor, clicks its gerenziliao_nianling view, and checks two things about the
 * newest popup window that the application shadow recorded: it is showing, and it contains the
 * nianling_nian view.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.widget.PopupWindow;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older profile editor opens its age picker with the birth date wheels. */
public class OwnInfoActTest extends JobTest {

    @Test
    public void agePickerOpensWithItsWheels() {
        OwnInfoAct screen = open(OwnInfoAct.class, new Intent());
        click(screen, R.id.gerenziliao_nianling);
        // The application shadow records popup windows for the whole app, so the picker is found
        // without knowing which view anchored it.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        assertNotNull(picker.getContentView().findViewById(R.id.nianling_nian));
    }
}
