/*
 * A GridView with the same pull-to-refresh as HotListView, sharing its PullHeader. The header
 * cannot live inside the grid, so its TextView is the first row of a vertical LinearLayout that
 * getView returns and the caller places above the grid; addHeaderView appends views below it.
 * Touch events go to PullHeader.onTouch before the grid's own handling.
 */
package com.belnorex.live.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * 下拉刷新的网格。GridView 不能加列表头，头部(下拉提示和 addHeaderView 加的视图)放在 getView() 返回的布局里，
 * 由调用方放到网格上方。
 */
public class NewGridView extends GridView {

    private final LinearLayout mHeadLayout;
    private final HotListView.PullHeader mHeader;
    private OnRefreshListener mListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public NewGridView(Context context) {
        this(context, null);
    }

    public NewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeadLayout = new LinearLayout(context);
        mHeadLayout.setOrientation(LinearLayout.VERTICAL);
        mHeader = new HotListView.PullHeader(context, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRefresh();
            }
        });
        // Height stays 0 until a downward drag at the top; PullHeader.setHeight relies on these
        // params.
        mHeadLayout.addView(mHeader.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }

    public void addHeaderView(View view) {
        mHeadLayout.addView(view);
    }

    /**
     * 头部布局
     */
    public View getView() {
        return mHeadLayout;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    public void onRefreshComplete() {
        mHeader.complete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no header inside the grid, position 0 is the first item.
        boolean atTop = getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
        if (mHeader.onTouch(ev, atTop)) return true;
        return super.onTouchEvent(ev);
    }
}
