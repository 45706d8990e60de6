/*
 * Binds each prize of a draw to a one-layout row with its picture, its name and its count.
 */
package com.belnorex.live.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.TurntableModel;
import com.belnorex.live.utils.AppUtils;

/**
 * The prizes of one turntable draw: picture, name and "x count".
 */
public class TurntableAdapter extends RecyclerViewAdapter<TurntableModel, TurntableAdapter.ViewHolder> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_turntable_result;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TurntableModel bean = getItem(position);
        if (bean != null) {
            // getImageUrl keeps absolute addresses and puts a relative pic under the backend host,
            // so "prop/1.png" becomes HOST + "/prop/1.png".
            holder.ivPrize.setImageURI(Uri.parse(AppUtils.getImageUrl(bean.getPic())));
            holder.tvPrizeName.setText(bean.getProp_name());
            // A count of 3 shows "x3".
            holder.tvPrizeCount.setText("x" + bean.getProp_count());
        }
    }

    public class ViewHolder extends BaseHolder {
        SimpleDraweeView ivPrize;
        TextView tvPrizeName;
        TextView tvPrizeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPrize = (SimpleDraweeView) itemView.findViewById(R.id.iv_prize);
            tvPrizeName = (TextView) itemView.findViewById(R.id.tv_prize_name);
            tvPrizeCount = (TextView) itemView.findViewById(R.id.tv_prize_count);
        }
    }
}
