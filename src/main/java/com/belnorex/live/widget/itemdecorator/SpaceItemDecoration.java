/*
 * Gives each RecyclerView item a fixed gap after it along the scroll axis, plus an optional
 * leading gap before the item at adapter position 0. Only a horizontal LinearLayoutManager uses
 * the left and right sides. Every other manager uses top and bottom.
 */
package com.belnorex.live.widget.itemdecorator;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距：竖直列表在每项下面，横向列表在每项右边；firstSpace 是第一项前面的间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int firstSpace;

    public SpaceItemDecoration(int space) {
        // A firstSpace of 0 leaves no extra gap before the first item.
        this(space, 0);
    }

    public SpaceItemDecoration(int space, int firstSpace) {
        this.space = space;
        this.firstSpace = firstSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position yields -1, so it is never treated as the first item.
        boolean first = parent.getChildAdapterPosition(view) == 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.right = space;
            if (first) outRect.left = firstSpace;
        } else {
            outRect.bottom = space;
            if (first) outRect.top = firstSpace;
        }
    }
}
