package com.belnorex.live.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens (ui.BaseActivity adds and removes itself), so all can be closed at
 * once on logout.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The screen added last, or null.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Forgets the screen and finishes it, unless it is finishing or destroyed already (as when
     * BaseActivity.onDestroy calls this).
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed())
            activity.finish();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing())
                activity.finish();
        }
        activityStack.clear();
    }
}
