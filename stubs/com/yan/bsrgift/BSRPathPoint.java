// Stand-in for the BSRGift library's BSRPathPoint: one picture of a big gift (a drawable resource), its
// width as a share of the screen width, and whether it is drawn smoothed.
package com.yan.bsrgift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BSRPathPoint extends BSRPathBase {
    Drawable drawable;
    int width;
    int height;
    boolean antiAlias;

    public void setRes(Context context, int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
        width = Math.max(1, drawable.getIntrinsicWidth());
        height = Math.max(1, drawable.getIntrinsicHeight());
    }

    /** Scales the picture to this share of the screen width, keeping its proportions. */
    public void adjustScaleInScreen(float scale) {
        if (drawable == null) return;
        int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        int newWidth = Math.max(1, (int) (screenWidth * scale));
        height = Math.max(1, height * newWidth / width);
        width = newWidth;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }
}
