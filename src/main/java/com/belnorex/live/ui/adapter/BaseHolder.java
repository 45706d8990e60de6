/*
 * Gives RecyclerView holders click and long-click callbacks that report the holder's layout
 * position at the moment of the event.
 */
package com.belnorex.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    private RecyclerAdapter.OnItemLongClickListener itemLongClick;

    /**
     * The view listener reads the field when the click happens, so calling this again swaps the
     * callback, and passing null silences clicks while the view listener stays installed.
     */
    public void setOnItemClickListener(final RecyclerAdapter.OnItemClickListener listener) {
        this.itemClick = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view, getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemLongClickListener(final RecyclerAdapter.OnItemLongClickListener listener) {
        this.itemLongClick = listener;
        itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (itemLongClick != null) {
                    return itemLongClick.onLongClick(view, getLayoutPosition());
                }
                // With no callback set, returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private RecyclerAdapter.OnItemClickListener itemClick;
}
