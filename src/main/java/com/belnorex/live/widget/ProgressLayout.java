/*
 * FrameLayout that switches between a loading view, an empty view and its content, which is every
 * other child. Each state view is built the first time it is asked for and added as a child.
 * switchTo makes exactly one state visible and hides the rest; content children are visible only
 * after showContent.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容区的三种状态：加载中(转圈)、空(图片+文字，可点击重试)和内容(布局里原有的子视图)。
 */
public class ProgressLayout extends FrameLayout {

    private LinearLayout mLoadingView;
    private LinearLayout mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = createStateView();
            mLoadingView.addView(new ProgressBar(getContext()));
            TextView tv = createText();
            tv.setText("加载中...");
            mLoadingView.addView(tv);
            // Added once; later calls only make it visible again.
            addView(mLoadingView);
        }
        switchTo(mLoadingView);
    }

    public void showEmpty(int imageResId, String text) {
        showEmpty(imageResId, text, null);
    }

    public void showEmpty(int imageResId, String text, View.OnClickListener listener) {
        if (mEmptyView == null) {
            mEmptyView = createStateView();
            mEmptyImage = new ImageView(getContext());
            mEmptyView.addView(mEmptyImage);
            mEmptyText = createText();
            mEmptyView.addView(mEmptyText);
            addView(mEmptyView);
        }
        mEmptyImage.setImageResource(imageResId);
        mEmptyText.setText(text);
        // The listener is replaced on every call. With null, the view is made non-clickable so it
        // does not consume taps.
        mEmptyView.setOnClickListener(listener);
        mEmptyView.setClickable(listener != null);
        switchTo(mEmptyView);
    }

    public void showContent() {
        switchTo(null);
    }

    /**
     * A null stateView means show the content.
     */
    private void switchTo(View stateView) {
        for (View child : getContentViews()) {
            child.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        if (mLoadingView != null) mLoadingView.setVisibility(stateView == mLoadingView ? VISIBLE : GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(stateView == mEmptyView ? VISIBLE : GONE);
    }

    /**
     * Any child that is not one of the two state views counts as content, including children added
     * after construction.
     */
    private List<View> getContentViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLoadingView && child != mEmptyView) views.add(child);
        }
        return views;
    }

    private LinearLayout createStateView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Match-parent size lets the state view cover the whole layout.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView createText() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        return tv;
    }
}
