/*
 * Draws a rounded horizontal bar whose filled part is progress divided by max, with the raw
 * "progress/max" text centred on it. setProgress stores both numbers and requests a redraw, and
 * onDraw derives everything else from the view's current size. By default the bar is 16dp tall and
 * as wide as its parent allows.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，中间写着 "进度/总数"，如 "300/500"。
 */
public class TextProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Both values are shown as given in the text, even when progress exceeds max or either is
     * negative.
     */
    private int mProgress;
    private int mMax;

    public TextProgressBar(Context context) {
        super(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, int max) {
        this.mProgress = progress;
        this.mMax = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16dp is only the preferred height. resolveSize keeps an exact height from the layout and
        // caps this one at an at-most limit.
        int h = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives fully round ends.
        float r = h / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#33000000"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // There is no fill when max or progress is zero or negative, which also avoids dividing by
        // zero. The ratio is clamped, so 600 of 500 fills the full width rather than overflowing.
        if (mMax > 0 && mProgress > 0) {
            float ratio = Math.min(1f, (float) mProgress / mMax);
            mPaint.setColor(Color.parseColor("#ff5f9e"));
            mRect.set(0, 0, w * ratio, h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        // The text is 70% of the bar height, so a 48px bar uses 33.6px text.
        mPaint.setTextSize(h * 0.7f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average from the
        // mid-height puts the middle of the glyphs on the bar's centre line rather than on the
        // baseline.
        canvas.drawText(mProgress + "/" + mMax, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
