/*
 * Adapts a list of strings into rows that all inflate the same followed-item layout and bind no
 * data from the list, so every row shows the layout as inflated.
 */
package com.belnorex.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.live.R;

public class TestAdapter extends RecyclerAdapter<String, TestAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType < 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_followed, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_followed, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so onCreateViewHolder receives
        // the row index. Index 0 to 2 and every later index take separate branches, and both
        // inflate the same layout.
        return position;
    }

    class ViewHolder extends BaseHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
