/*
 * A ListView with pull-to-refresh: onTouchEvent works out whether the list is at its top and
 * offers each event first to the nested PullHeader, whose TextView is a non-selectable header row
 * of height 0 that grows with a downward drag. An event the header consumes never reaches the
 * ListView. A release past the threshold holds the header open and calls OnRefreshListener until
 * onRefreshComplete collapses it.
 */
package com.belnorex.live.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的列表：在顶部往下拉出"下拉刷新"，拉够高度变"松开刷新"，松手后"正在刷新..."并回调 onRefresh，
 * 直到调用 onRefreshComplete。
 */
public class HotListView extends ListView {

    private final PullHeader mHeader;
    private OnRefreshListener mListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public HotListView(Context context) {
        this(context, null);
    }

    public HotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is read when the refresh fires, so one set after construction still
        // applies.
        mHeader = new PullHeader(context, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRefresh();
            }
        });
        mHeader.view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader.view, null, false);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    public void onRefreshComplete() {
        mHeader.complete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Position 0 is the header row; the list is at its top when that row is first visible and
        // the first child sits at or below the top padding.
        boolean atTop = getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
        if (mHeader.onTouch(ev, atTop)) return true;
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新的提示头，高度随下拉距离变化。HotListView 和 NewGridView 共用。
     */
    static class PullHeader {
        /**
         * DONE is collapsed, PULL and RELEASE are a drag below and past the threshold, and
         * REFRESHING holds until complete().
         */
        private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

        final TextView view;
        private final int refreshHeight;
        private final Runnable onRefresh;
        private int state = DONE;
        private float startY;
        private boolean tracking;

        PullHeader(Context context, Runnable onRefresh) {
            this.onRefresh = onRefresh;
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.GRAY);
            view.setTextSize(14);
            // The threshold is 50 dp in pixels, e.g. 100 px at density 2.
            refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        }

        boolean onTouch(MotionEvent ev, boolean atTop) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down is never consumed, so the ListView always sees the start of a gesture.
                    startY = ev.getY();
                    tracking = atTop;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state == REFRESHING) break;
                    // startY is reset when a scroll reaches the top mid-gesture, so the header
                    // grows from zero instead of jumping.
                    if (!tracking && atTop) {
                        tracking = true;
                        startY = ev.getY();
                    }
                    if (tracking) {
                        // The finger distance is halved: a 240 px drag at density 2 gives 120,
                        // past the 100 px threshold, so the state becomes RELEASE.
                        float dy = (ev.getY() - startY) / 2;
                        if (dy > 0) {
                            setHeight((int) dy);
                            setState(dy >= refreshHeight ? RELEASE : PULL);
                            return true;
                        } else if (state != DONE) {
                            complete();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    // Only RELEASE starts a refresh, with the header held at threshold height;
                    // PULL collapses it; both consume the up event.
                    if (state == RELEASE) {
                        setState(REFRESHING);
                        setHeight(refreshHeight);
                        onRefresh.run();
                        return true;
                    } else if (state == PULL) {
                        complete();
                        return true;
                    }
                    break;
            }
            return false;
        }

        /**
         * DONE sets no text; the zero height hides the old one.
         */
        void complete() {
            setState(DONE);
            setHeight(0);
        }

        private void setState(int state) {
            this.state = state;
            if (state == PULL) view.setText("下拉刷新");
            else if (state == RELEASE) view.setText("松开刷新");
            else if (state == REFRESHING) view.setText("正在刷新...");
        }

        private void setHeight(int height) {
            // Needs layout params already set on the view.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
