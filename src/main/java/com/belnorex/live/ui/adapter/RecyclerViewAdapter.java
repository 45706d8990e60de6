package com.belnorex.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerAdapter whose rows all use one layout. Each new holder reports clicks and long clicks
 * to the adapter's listeners.
 */
public abstract class RecyclerViewAdapter<T, VH extends BaseHolder> extends RecyclerAdapter<T, VH> {

    public abstract int getLayoutResId();

    public abstract VH getViewHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        VH holder = getViewHolder(view);
        if (mItemClick != null) {
            holder.setOnItemClickListener(mItemClick);
        }
        if (mItemLongClick != null) {
            holder.setOnItemLongClickListener(mItemLongClick);
        }
        return holder;
    }
}
