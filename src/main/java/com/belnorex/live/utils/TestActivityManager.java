package com.belnorex.live.utils;

import android.app.Activity;

/**
 * Gives the screen in front, from the AppManager stack.
 */
public class TestActivityManager {

    private static final TestActivityManager instance = new TestActivityManager();

    public static TestActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }
}
