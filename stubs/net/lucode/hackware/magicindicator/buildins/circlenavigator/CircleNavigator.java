// Stand-in for the MagicIndicator view library's CircleNavigator: a row of page dots, the current page's
// dot in the select colour. With follow-touch the dot slides with the finger; without, it jumps on selection.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int circleColor = Color.LTGRAY;
    private int circleSelectColor = Color.DKGRAY;
    private boolean followTouch = true;
    private float position;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleSelectColor(int circleSelectColor) {
        this.circleSelectColor = circleSelectColor;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /**
     * Takes two arguments, whereas the library's navigator also receives the pixel offset.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (followTouch) {
            this.position = position + positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) return;
        float step = radius * 2 + spacing;
        float left = (getWidth() - (circleCount * step - spacing)) / 2f + radius;
        float y = getHeight() / 2f;
        paint.setColor(circleColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(left + i * step, y, radius, paint);
        }
        paint.setColor(circleSelectColor);
        canvas.drawCircle(left + Math.min(position, circleCount - 1) * step, y, radius, paint);
    }
}
