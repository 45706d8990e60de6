/*
 * Header view placed as a sibling drawn over the top of a RecyclerView. An item decoration
 * reserves the header's height above the first row, and a scroll listener moves the header with
 * the first item. attachTo needs the RecyclerView to already have a parent; fromXml builds a
 * header by inflating a layout into it.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 列表头：放在 RecyclerView 的父布局里、盖在列表顶部，第一项前面留出头的高度，滚动时头跟着第一项一起移走。
 * RecyclerView 的父布局须是 FrameLayout 或 RelativeLayout。
 */
public class RecyclerViewHeader extends FrameLayout {

    private RecyclerView mRecyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        View.inflate(context, layoutRes, header);
        return header;
    }

    public void attachTo(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // Inserted directly after the RecyclerView, so it is drawn on top of it.
        parent.addView(this, parent.indexOfChild(recyclerView) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // In a grid the whole first row makes room for the header.
                int span = parent.getLayoutManager() instanceof GridLayoutManager
                        ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                // For example, in a 3-span grid, positions 0, 1 and 2 all get the top offset.
                if (parent.getChildAdapterPosition(view) < span) {
                    // The height is 0 until the header has been laid out; onSizeChanged then asks
                    // for the offsets again.
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputing the decorations when the height changes keeps the reserved space equal to
        // the header's real height.
        if (mRecyclerView != null && h != oldh) {
            mRecyclerView.invalidateItemDecorations();
        }
    }

    /**
     * 第一项在屏幕上时，头紧贴在它上方；第一项滚出去后头也移出
     */
    private void follow() {
        // Child 0 is the topmost attached item view. With no children, the header rests at its
        // layout position.
        View first = mRecyclerView.getChildCount() > 0 ? mRecyclerView.getChildAt(0) : null;
        if (first == null) {
            setTranslationY(0);
        } else if (mRecyclerView.getChildAdapterPosition(first) == 0) {
            // For example, with a header 200 tall, the first item's top sits at 200 and the
            // translation is 0. After scrolling 50, its top is 150 and the header moves to -50.
            setTranslationY(first.getTop() - getHeight());
        } else {
            setTranslationY(-getHeight());
        }
    }
}
