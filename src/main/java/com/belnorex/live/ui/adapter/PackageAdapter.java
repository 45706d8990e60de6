/*
 * Renders one page of a grid of PackageModel items, where each adapter instance fixes its page
 * number and grid size. It always reports row times column cells and maps each cell to an index in
 * the full list. Cells beyond the end of the list are drawn empty and cannot be clicked. Tapping
 * an item selects it alone across the whole list, or deselects it. The change is posted as a
 * PACKAGE_CHECKED event carrying "page,position", or "-1,-1" after a deselect.
 */
package com.belnorex.live.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.PackageModel;

import org.greenrobot.eventbus.EventBus;

public class PackageAdapter extends RecyclerViewAdapter<PackageModel, PackageAdapter.ViewHolder> {

    private int page;
    private int row;
    private int column;

    public PackageAdapter(int page, int row, int column) {
        this.page = page;
        this.row = row;
        this.column = column;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_package;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Constant so a partly filled last page keeps its full grid; with row 2 and column 4 there
        // are always 8 cells, even if 3 items remain.
        return row * column;
    }

    // Maps a position on this page to the index in the full list; null past its end.
    @Override
    public PackageModel getItem(int position) {
        // Example: page 1, row 2, column 4, position 3 gives index 8 + 3 = 11.
        int index = page * row * column + position;
        if (index < super.getItemCount())
            return super.getItem(page * row * column + position);
        else return null;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PackageModel bean = getItem(position);

        if (position % 2 == 0) {

        }
        // A null bean here means a padding cell past the list end, handled in the else branch.
        if (bean != null) {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);

            holder.ivPic.setImageURI(Uri.parse(bean.getPic()));
            // Selected items get the gift background; resource 0 removes any background left from
            // an earlier bind.
            if (bean.is_checked())
                holder.rlContainer.setBackgroundResource(R.drawable.ic_gift_background);
            else holder.rlContainer.setBackgroundResource(0);
            holder.tvCount.setText(bean.getProp_count() + "");
            holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.is_checked()) {
                        // checkOne clears the flag on every item in the list, not only this page,
                        // then sets it here. The full refresh redraws the old and new selection.
                        checkOne(bean);
                        notifyDataSetChanged();
                        // The payload is the page and the position within the page, not the
                        // full-list index, e.g. "1,3".
                        EventBus.getDefault().post(new Event(Event.ACTION.PACKAGE_CHECKED, page + "," + position));
                    } else {
                        bean.setIs_checked(false);
                        notifyDataSetChanged();
                        // "-1,-1" reports that nothing is selected any more.
                        EventBus.getDefault().post(new Event(Event.ACTION.PACKAGE_CHECKED, "-1,-1"));
                    }
                }
            });
        } else {
            // INVISIBLE keeps the cell's size so the grid stays regular. The listener is removed
            // so empty cells ignore taps.
            holder.ivPic.setVisibility(View.INVISIBLE);
            holder.tvPrice.setVisibility(View.INVISIBLE);
            holder.tvCount.setVisibility(View.INVISIBLE);
            holder.rlContainer.setBackgroundResource(0);
            holder.rlContainer.setOnClickListener(null);
        }
    }

    /**
     * Clearing every flag first leaves at most one checked item when the bean is in the list.
     */
    private void checkOne(PackageModel bean) {
        for (PackageModel item : getList()) {
            if (item.is_checked()) {
                item.setIs_checked(false);
            }
        }
        bean.setIs_checked(true);

    }

    public class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.rl_container)
        public RelativeLayout rlContainer;
        @BindView(R.id.tv_count)
        public TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
