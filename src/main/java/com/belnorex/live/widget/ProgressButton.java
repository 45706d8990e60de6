/*
 * TextView that paints its own background before the text: a rounded unreached fill, then the
 * reached fill clipped to the ratio of the width, then the border, then super.onDraw draws the
 * text on top. setProgressRation maps download progress to a ratio and label, and subclasses such
 * as MyProgress call setRatio directly.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带进度的按钮：圆角边框，已完成部分用 reached 颜色从左向右填充，文字画在上面。
 * 歌曲下载用 setProgressRation：0 "下载"，小于 0 等待开始 "0%"，0~1 之间为百分比，1 "播放"。
 */
public class ProgressButton extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mReachedAreaColor = Color.parseColor("#ff5f9e");
    private int mUnReachedAreaColor = Color.TRANSPARENT;
    private int mBorderColor = Color.parseColor("#ff5f9e");
    private float mCornerRadius;
    protected float mRatio;

    public ProgressButton(Context context) {
        super(context);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mCornerRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * Checks run in order, so 1 or more shows play, exactly 0 shows download and a negative value
     * shows 0%. Any other value is truncated, so 0.456 shows 45%.
     */
    public void setProgressRation(float progress) {
        if (progress >= 1) {
            setRatio(1, "播放");
        } else if (progress == 0) {
            setRatio(0, "下载");
        } else if (progress < 0) {
            setRatio(0, "0%");
        } else {
            setRatio(progress, (int) (progress * 100) + "%");
        }
    }

    protected void setRatio(float ratio, String text) {
        this.mRatio = ratio;
        setText(text);
        invalidate();
    }

    public void setReachedAreaColor(int color) {
        this.mReachedAreaColor = color;
        invalidate();
    }

    public void setUnReachedAreaColor(int color) {
        this.mUnReachedAreaColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        this.mBorderColor = color;
        invalidate();
    }

    /**
     * 圆角半径(像素)
     */
    public void setCornerRadius(float radius) {
        this.mCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 1dp, but never less than 1px.
        float stroke = Math.max(1f, getResources().getDisplayMetrics().density);
        float w = getWidth();
        float h = getHeight();
        // Insetting by half the stroke keeps the whole border line inside the view.
        mRect.set(stroke / 2, stroke / 2, w - stroke / 2, h - stroke / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mUnReachedAreaColor);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        if (mRatio > 0) {
            canvas.save();
            // Clipping the full rounded rect keeps the left corners round and gives a straight
            // right edge. For example, width 200 and ratio 0.3 fill 60px; ratios above 1 are
            // capped at the full width.
            canvas.clipRect(0, 0, w * Math.min(mRatio, 1f), h);
            mPaint.setColor(mReachedAreaColor);
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        // Called last so the text is drawn over the fills and border.
        super.onDraw(canvas);
    }
}
