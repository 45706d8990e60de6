/*
 * Builds a pager and a row of dots in code, and loops the pages by giving the adapter many times
 * more items than there are pages. setPages installs the adapter, jumps to a middle item whose
 * page is the first one, and rebuilds the dots. Dots appear only after setPageIndicator has also
 * been called, in either order, and only for more than one page. startTurning posts a
 * self-repeating task that advances one item per interval. Touches pause it, lifting the finger
 * restarts it, and detaching removes the pending post.
 */
package com.belnorex.live.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnorex.live.model.BannerModel;
import com.belnorex.live.widget.convenientbanner.holder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：可左右循环翻页，startTurning 后每隔一段时间自动翻到下一页(手指按住时暂停)，底部小圆点指示当前页。
 */
public class ConvenientBanner extends RelativeLayout {

    /**
     * 翻页效果
     */
    public enum Transformer {
        /**
         * This is the only value, and setPageTransformer ignores its argument anyway.
         */
        DefaultTransformer
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mDots = new ArrayList<>();
    /**
     * [0] is the image for other pages and [1] the image for the current page.
     */
    private int[] mIndicatorIds;
    private List<BannerModel> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private long mTurningTime;
    private boolean mTurning;

    /**
     * The task reposts itself only while turning is on and there is more than one page. Otherwise
     * the chain ends until startTurning is called again.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mDatas.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added before the dots, so the dots draw on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<BannerModel> datas) {
        this.mCreator = creator;
        this.mDatas = datas;
        mViewPager.setAdapter(new BannerAdapter());
        // 从中间开始，两个方向各能翻 150 轮（页数有限，ViewPager 才不会逐页算偏移）
        int start = datas.size() > 1 ? datas.size() * 150 : 0;
        mViewPager.setCurrentItem(start, false);
        // The dot count depends on the list, so dots are rebuilt whenever the pages change.
        buildIndicator();
        return this;
    }

    /**
     * 小圆点的两张图：[0] 普通，[1] 当前页
     */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.mIndicatorIds = indicatorIds;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer 即 ViewPager 默认的平移效果
        mViewPager.setPageTransformer(false, null);
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        this.mTurningTime = turningTime;
        // Removing first means repeated calls keep only one task scheduled, so pages don't advance
        // several times per interval.
        removeCallbacks(mTurnTask);
        mTurning = true;
        postDelayed(mTurnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs only after turning has been started at least once. A finger down pauses
        // turning, and up or cancel restarts it with a full delay. That resumes turning even after
        // an outside stopTurning call.
        if (mTurningTime > 0) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                stopTurning();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startTurning(mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending post keeps the task from running while detached. mTurning stays
        // true.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        mDots.clear();
        // With no indicator images, or with one page or none, the row stays empty.
        if (mIndicatorIds == null || mDatas.size() <= 1) return;
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot);
            mDots.add(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicatorIds == null || mDots.isEmpty()) return;
        // The item index maps back to a page, so item 753 with 5 pages lights dot 3.
        int current = mViewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // For example, 5 pages give 1500 items. With one page the real count is used, so that
            // page doesn't loop.
            return mDatas.size() > 1 ? mDatas.size() * 300 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Dividing by the size is safe here because the pager asks for items only when the
            // count is above 0.
            int realPosition = position % mDatas.size();
            // A new holder and view are created for each page as it is instantiated, and
            // destroyItem drops them, so no views are reused.
            ImageViewHolder holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), realPosition, mDatas.get(realPosition));
            container.addView(view);
            // The view itself is the page key, which is what isViewFromObject compares.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
