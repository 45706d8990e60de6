/*
 * Every helper resolves against the application object, so sizes, colors, drawables and inflated
 * views never depend on a particular activity.
 */
package com.belnorex.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Resources and sizes through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return WhApplication.getInstansce();
    }

    public static int dip2px(float dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static View inflate(int layoutId) {
        // With a null parent, layout params declared on the XML root are not applied until the
        // view is added to a container.
        return View.inflate(getContext(), layoutId, null);
    }
}
