package com.belnorex.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of T. Subclasses create and bind their own holders; the list, the
 * item click and the item long click are kept here.
 */
public abstract class RecyclerAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<VH> {

    private List<T> mList = new ArrayList<>();
    protected OnItemClickListener mItemClick;
    protected OnItemLongClickListener mItemLongClick;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The item at position, or null outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) return null;
        return mList.get(position);
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Replaces the whole list.
     */
    public void reset(List<T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClick = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClick = listener;
    }

    public interface OnItemClickListener<T> {
        void onClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(View v, int position);
    }
}
