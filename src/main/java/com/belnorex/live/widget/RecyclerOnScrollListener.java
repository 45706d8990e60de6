/*
 * Scroll listener for RecyclerViews with a LinearLayoutManager, including subclasses such as
 * GridLayoutManager. It fires onLoadMore once when the last item comes into view, and then waits
 * until the item count changes. It also reports when the first visible item crosses
 * backTopPosition.
 */
package com.belnorex.live.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滚到最后一项时调用 onLoadMore(列表条数增加之前不会再调)。
 * 给了 backTopPosition 时，第一条可见项的位置超过它就调用 onShowBackTop，回到它以内调用 onHideBackTop。
 */
public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final int backTopPosition;
    private boolean loading;
    /**
     * The item count when onLoadMore last fired; loading stays true until the count differs from
     * it.
     */
    private int previousTotal;
    private boolean backTopShown;

    public RecyclerOnScrollListener() {
        this(-1);
    }

    public RecyclerOnScrollListener(int backTopPosition) {
        this.backTopPosition = backTopPosition;
    }

    public abstract void onLoadMore();

    public void onShowBackTop() {
    }

    public void onHideBackTop() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = manager.getItemCount();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();

        if (backTopPosition >= 0) {
            boolean show = first > backTopPosition;
            // Comparing with the stored state makes each callback fire once per crossing, not on
            // every scroll.
            if (show != backTopShown) {
                backTopShown = show;
                if (show) onShowBackTop();
                else onHideBackTop();
            }
        }

        // For example, after a load at 20 items, a count of 40 unlocks the next load. An unchanged
        // count keeps it locked.
        if (loading && total != previousTotal) {
            loading = false;
        }
        // Only forward scrolling (dx or dy > 0) triggers a load, so zero-delta calls after a
        // layout do not. An empty list never triggers one.
        if (!loading && (dx > 0 || dy > 0) && total > 0 && last >= total - 1) {
            loading = true;
            previousTotal = total;
            onLoadMore();
        }
    }
}
