package com.belnorex.live.utils;

import android.graphics.Bitmap;

public class BlurUtil {
    /**
     * A blurred copy: shrunk to an eighth and scaled back with filtering. The given bitmap is never
     * changed, so canReuseInBitmap makes no difference.
     */
    public static Bitmap blurBitmap(Bitmap sentBitmap, boolean canReuseInBitmap) {
        int w = sentBitmap.getWidth(), h = sentBitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(sentBitmap, Math.max(1, w / 8), Math.max(1, h / 8), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
