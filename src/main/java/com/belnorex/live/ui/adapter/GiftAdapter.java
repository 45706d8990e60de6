/*
 * Shows one page of a paged gift grid: each adapter instance covers row*column cells and maps its
 * cells onto a slice of the shared gift list by its page number. Binding a cell shows the gift's
 * picture, price and checked background. Tapping a cell makes its gift the only checked one, or
 * unchecks it, and posts a GIFT_CHECKED event carrying the page and cell.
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
import com.belnorex.live.model.GiftListResultModel;
import com.belnorex.live.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 礼物列表适配器
 */
public class GiftAdapter extends RecyclerViewAdapter<GiftListResultModel, GiftAdapter.ViewHolder> {
    /**
     * page selects which slice of the list this instance shows; row and column fix the number of
     * cells on each page.
     */
    private int page;
    private int row;
    private int column;


    public GiftAdapter(int page, int row, int column) {
        this.page = page;
        this.row = row;
        this.column = column;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_view_gift;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is always a full page, even when the list has fewer gifts left, so trailing
        // cells bind as empty.
        return row * column;
    }

    @Override
    public GiftListResultModel getItem(int position) {
        // With page=1, row=2 and column=4, cell 3 maps to index 1*2*4+3 = 11; if the list holds
        // only 10 gifts, null is returned and the cell is drawn empty.
        int index = page * row * column + position;

        return index < super.getItemCount() ? super.getItem(page * row * column + position) : null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GiftListResultModel bean = getItem(position);

        if (position % 2 == 0) {


        } else {

        }

        if (bean != null) {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.ivPic.setImageURI(Uri.parse(bean.getSmall_Pic()));


            // A gift whose id parses to 2000 shows a fixed label instead of its price.
            if (DataUtils.str2Integer(bean.getGiftId()) == 2000) {
                holder.tvPrice.setText("1U豆");
            } else {
                holder.tvPrice.setText(bean.getPrice() + "U币");
            }

            if (bean.is_checked()) {
                holder.rlContainer.setBackgroundResource(R.drawable.ic_gift_background);
            } else {
                // Resource 0 removes the background, so a recycled cell does not keep a previous
                // gift's checked look.
                holder.rlContainer.setBackgroundResource(0);
            }

            // Gifts of type 9 hide ivLian; all other types show it.
            if (DataUtils.str2Integer(bean.getGiftType()) == 9) {
                holder.ivLian.setVisibility(View.GONE);
            } else {
                holder.ivLian.setVisibility(View.VISIBLE);
            }

            // 选中或取消礼物, 并发送页数和位置
            holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkOne unchecks every gift in the list before checking this one, so
                    // notifyDataSetChanged redraws this page with only the tapped cell checked.
                    // The event posts the page and cell position, for example "1,3", not the list
                    // index.
                    if (!bean.is_checked()) {
                        checkOne(bean);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHECKED, page + "," + position));


                    } else {
                        // Unchecking sends "-1,-1" so that listeners can tell that no gift is
                        // selected.
                        bean.setIs_checked(false);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new Event(Event.ACTION.GIFT_CHECKED, "-1,-1"));

                    }

                }
            });
        } else {
            // Empty cells hide their views and drop the click listener, so a recycled cell cannot
            // act on a gift from an earlier binding.
            holder.ivPic.setVisibility(View.INVISIBLE);
            holder.tvPrice.setVisibility(View.INVISIBLE);
            holder.ivLian.setVisibility(View.INVISIBLE);
            holder.rlContainer.setBackgroundResource(0);
            holder.rlContainer.setOnClickListener(null);
        }
    }

    /**
     * Leaves at most one gift checked across the whole list returned by getList, not just across
     * this page.
     */
    private void checkOne(GiftListResultModel bean) {
        List<GiftListResultModel> list = getList();
        for (GiftListResultModel temp : list) {
            if (temp.is_checked()) {
                temp.setIs_checked(false);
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
        @BindView(R.id.iv_lian)
        public ImageView ivLian;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
