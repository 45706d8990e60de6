/*
 * Draws small bitmaps: a level badge rendered from an off-screen TextView, and a circular crop of
 * a given bitmap.
 */
package com.belnorex.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ImageUtils {

    /**
     * The user level badge ("Lv" and the level on an orange pill) drawn into a bitmap for a span.
     */
    public static Bitmap convertViewToBitmap(int level) {
        TextView tv = new TextView(UIUtils.getContext());
        tv.setText("Lv" + level);
        tv.setTextSize(10);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(UIUtils.dip2px(4), 0, UIUtils.dip2px(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#ff9800"));
        bg.setCornerRadius(UIUtils.dip2px(7));
        tv.setBackground(bg);
        // The view is never attached to a window, so it must be measured and laid out by hand
        // before draw; width is left free, height fixed at 14 dp.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(UIUtils.dip2px(14), View.MeasureSpec.EXACTLY));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        // createBitmap rejects zero sizes, so a view measuring 0 still yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, tv.getMeasuredWidth()), Math.max(1, tv.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        tv.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap cut to a circle (null stays null).
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        // The output is a square of the shorter side; the shader clamps from the top-left, so a
        // 200x100 bitmap yields a 100x100 circle taken from its left 100 columns.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
