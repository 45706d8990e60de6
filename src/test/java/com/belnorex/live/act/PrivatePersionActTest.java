package com.belnorex.live.act;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

/** The older profile screen keeps working when Android recreates it (a rotation) with its tab page shown. */
public class PrivatePersionActTest extends JobTest {

    @Test
    public void survivesRecreationWithTheLiveTabShown() {
        ActivityController<PrivatePersionAct> screen = Robolectric.buildActivity(PrivatePersionAct.class).setup();
        screen.get().findViewById(R.id.direct_play_tv).performClick();
        screen.recreate();
        assertNotNull(screen.get().findViewById(R.id.information_gongxian_rl));
    }
}
