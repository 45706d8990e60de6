/*
 * Drives the entry screen under Robolectric along three paths. On a first start it shows a
 * four-page intro, and the start button on the last page leads to login. On a later start it shows
 * the second layout and moves on after a 3-second delay on the main looper. If the screen is torn
 * down before that delay ends, nothing is started. The second test logs in first and marks the app
 * as started through PreferencesUtils, so the delayed step leads to the main screen instead. Every
 * wait is an explicit idle or idleFor of the main looper.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering the app, on the first start (intro pages) and later (splash), logged in and not. */
public class SplashActivityTest extends JobTest {

    @Test
    public void firstStartShowsTheIntroThenLogin() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_first).getVisibility());
        ViewPager pager = splash.findViewById(R.id.viewpager);
        // Index 3 is the last of the four intro pages, and the start button is looked up only on
        // that page.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Idling lets the page switch and the page's view be built, so getItem(3).getView() has a
        // view to search below.
        shadowOf(Looper.getMainLooper()).idle();
        ((SplashActivity.Adapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.btn_start).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof LoginActivity);

        // Later starts show the splash for 3 s, then the login screen while nobody is logged in ...
        splash = open(SplashActivity.class, new Intent());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_second).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof LoginActivity);

        // ... and none when the splash is left before that
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        // The screen is torn down before the 3 seconds pass. The idle that follows then shows that
        // the pending step started nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void laterStartOfALoggedInUserLeadsToTheMainScreen() {
        assertTrue(login("13800000003", "123456") instanceof MainActivity);
        // Marks the intro as seen, so the splash shows its second layout rather than the intro
        // pages, as the next assertion checks.
        PreferencesUtils.setStarted(WhApplication.getInstansce());
        SplashActivity splash = open(SplashActivity.class, new Intent());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_second).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next(splash) instanceof MainActivity);
    }
}
