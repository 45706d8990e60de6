/*
 * Draws lines between the items of a vertical RecyclerView. getItemOffsets reserves mHeight pixels
 * below every item except the adapter's last, and onDraw paints the divider into that gap for each
 * attached child. Two of the three constructors use a 1px light grey colour, optionally indented
 * on the left. The third takes a drawable resource and a height.
 */
package com.belnorex.live.widget.itemdecorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表每两项之间的分割线(最后一项下面不画)。默认 1 像素浅灰线，可左边留白，或指定图片和高度。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mHeight;
    private final int mPaddingLeft;

    public DividerItemDecoration(Context context) {
        this(context, 0);
    }

    /**
     * @param paddingLeft 分割线左边留白(像素)
     */
    public DividerItemDecoration(Context context, int paddingLeft) {
        this.mDivider = new ColorDrawable(Color.parseColor("#e5e5e5"));
        // The colour divider is always 1px, so on dense screens it is a very thin line.
        this.mHeight = 1;
        this.mPaddingLeft = paddingLeft;
    }

    /**
     * @param height 分割线高度(像素)
     */
    public DividerItemDecoration(Context context, int height, int drawableRes) {
        this.mDivider = ContextCompat.getDrawable(context, drawableRes);
        this.mHeight = height;
        // Image dividers span the full width with no left indent.
        this.mPaddingLeft = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent)) {
            // The gap below an item equals the divider height, so the line fills the space
            // exactly.
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and translationY are included so the line follows items as they
            // move during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Last means the last position in the adapter, not the last attached child, so the bottom
        // visible row still gets a line while more items follow.
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }
}
