/*
 * Adds grid gaps to RecyclerView items through getItemOffsets. Each item's column is its adapter
 * position modulo spanCount. The horizontal insets are split by column so that every column loses
 * the same total width, which keeps the columns equal in width. With includeEdge the outer border
 * also gets a full gap.
 */
package com.belnorex.live.widget.itemdecorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格的行间距和列间距，各列宽度相等；includeEdge 为 true 时四周也留出间距。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int rowSpacing, int columnSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1, such as one being removed) keeps its offsets
        // unchanged.
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // Multiplying before dividing keeps the split exact. For example, with spanCount 3 and
            // columnSpacing 30, column 0 gets left 30 and right 10, column 1 gets 20/20 and column
            // 2 gets 10/30. Each column's total inset is 40, and neighbouring gaps add up to
            // 10+20=30.
            outRect.left = columnSpacing - column * columnSpacing / spanCount;
            outRect.right = (column + 1) * columnSpacing / spanCount;
            // Only the first row gets a top gap. Every other row gets its vertical gap from the
            // bottom of the row above.
            if (position < spanCount) outRect.top = rowSpacing;
            outRect.bottom = rowSpacing;
        } else {
            // With the same numbers and no edge, the columns get 0/20, 10/10 and 20/0. Each total
            // is 20, and the inner gaps are 20+10=30.
            outRect.left = column * columnSpacing / spanCount;
            outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
            // Both row checks assume that each item takes exactly one span.
            if (position >= spanCount) outRect.top = rowSpacing;
        }
    }
}
