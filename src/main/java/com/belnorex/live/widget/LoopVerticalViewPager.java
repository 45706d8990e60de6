/*
 * Makes a horizontal ViewPager work vertically in two parts. The page transformer cancels each
 * page's horizontal offset and moves it down by the same fraction of its height. The touch
 * handlers map the finger's vertical position onto the horizontal axis that the superclass
 * measures. The caller's transformer is kept in mUserTransformer and runs after the built-in one,
 * so it sees pages already placed vertically.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下滑动翻页的 ViewPager(直播间上下切换房间)：页面按竖直方向排列，触摸的横纵坐标互换后交给 ViewPager。
 * 调用方设置的 PageTransformer 在竖直排列之后调用。setCanScroll(false) 时不能滑动。
 */
public class LoopVerticalViewPager extends ViewPager {

    private boolean mCanScroll = true;
    private PageTransformer mUserTransformer;

    public LoopVerticalViewPager(Context context) {
        this(context, null);
    }

    public LoopVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the vertical transform even if the caller never sets a transformer; null here
        // only means there is no extra one.
        setPageTransformer(false, null);
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mUserTransformer = transformer;
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向位移，改为竖向位移
                page.setTranslationX(page.getWidth() * -position);
                // Example: at position 1 the pager puts a page one width to the right; -width
                // cancels that, and one height places the page directly below the current one.
                page.setTranslationY(position * page.getHeight());
                if (mUserTransformer != null) {
                    mUserTransformer.transformPage(page, position);
                }
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the event passes through unchanged, which avoids dividing by zero.
        if (width <= 0 || height <= 0) return ev;
        // Swaps coordinates in proportion to the view size. In a 1080x1920 view, a touch at the
        // bottom-left (0, 1920) becomes (1080, 0), so an upward drag reads as a leftward drag,
        // which ViewPager turns into the next page.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // setLocation changes the event in place, so the same object is returned.
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanScroll) return false;
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping twice restores the original coordinates, so the event object handed on after
        // interception keeps its real position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is off, both handlers return false, so the current page stays where it
        // is.
        if (!mCanScroll) return false;
        return super.onTouchEvent(swapXY(ev));
    }
}
