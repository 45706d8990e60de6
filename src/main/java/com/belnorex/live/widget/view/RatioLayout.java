/*
 * A RelativeLayout whose height is fixed to nine sixteenths of its measured width.
 */
package com.belnorex.live.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 按宽度保持 16:9 高度的布局(竖屏播放器的占位区)。
 */
public class RatioLayout extends RelativeLayout {

    private static final float RATIO = 9f / 16f;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width mode or a zero width the parent's height spec is kept;
        // otherwise a width of 1080 gives an exact height of 607, truncated from 607.5.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED && width > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * RATIO), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
