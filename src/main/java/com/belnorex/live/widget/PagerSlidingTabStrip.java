/*
 * Tab strip for a ViewPager. It holds one equal-width TextView per page in a horizontal
 * LinearLayout inside this scroll view. setViewPager needs the pager's adapter already set,
 * because that is the only place the tabs are built. Its page listener records the position and
 * offset for onDraw to slide the indicator. On selection it recolors the tabs and scrolls the
 * selected tab toward the center; tapping a tab switches the pager to that page.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签(取 adapter 的 getPageTitle)，平分宽度；选中标签用 selectTextColor，
 * 下面的指示线跟着翻页滑动，点击标签切到那一页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private int mSelectTextColor = Color.parseColor("#ff5f9e");
    private int mTextColor = Color.parseColor("#666666");
    private int mCurrentPosition;
    private float mPositionOffset;
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets the weight-1 tabs stretch to fill the strip when their natural widths
        // are narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator is 2dp tall.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * This color is also used for the indicator in onDraw.
     */
    public void setSelectTextColor(int color) {
        this.mSelectTextColor = color;
        updateTabColors();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the drag, and positionOffset (0 to 1) is how
                // far it has moved toward the next page.
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors();
                View tab = mTabsContainer.getChildAt(position);
                // This centers the tab. For example, tab left 300, strip width 400 and tab width
                // 100 give a scroll x of 300 - 150 = 150.
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles, the offset resets to 0 so the indicator rests exactly on
                // the current tab.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mCurrentPosition = mPager.getCurrentItem();
                    mPositionOffset = 0;
                    invalidate();
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Called only from setViewPager. It rebuilds every tab from the adapter's current count and
     * titles.
     */
    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter == null) return;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentPosition = mPager.getCurrentItem();
        updateTabColors();
    }

    /**
     * Does nothing until a pager is attached. Every child is a TextView created in
     * notifyDataSetChanged, so the cast below holds.
     */
    private void updateTabColors() {
        if (mPager == null) return;
        int current = mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == current ? mSelectTextColor : mTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // The indicator edges are blended toward the next tab. For example, tab 0 spans [0,100]
        // and tab 1 spans [100,200]; an offset of 0.25 gives [25,125].
        if (next != null && mPositionOffset > 0) {
            left += (next.getLeft() - left) * mPositionOffset;
            right += (next.getRight() - right) * mPositionOffset;
        }
        mIndicatorPaint.setColor(mSelectTextColor);
        int height = getHeight();
        // The indicator runs along the bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
