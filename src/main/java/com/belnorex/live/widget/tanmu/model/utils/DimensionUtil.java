/*
 * Converts dp and sp to whole pixels using the display metrics. Adding 0.5 before truncating
 * rounds positive results to the nearest pixel. For example, 50 dp at density 1.5 gives 75, and 1
 * dp at density 0.75 gives 0.75 + 0.5, which truncates to 1.
 */
package com.belnorex.live.widget.tanmu.model.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp 转像素
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
