/*
 * Binds live room entries to grid cells. Each cell shows the room picture, the province and city
 * joined together, the online count, and an indicator shown only when the room's isopen value
 * parses to 1.
 */
package com.belnorex.live.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;

public class HotAdapter extends RecyclerViewAdapter<LiveModel, HotAdapter.ViewHolder> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_hot;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveModel bean = getItem(position);
        // A null entry leaves the cell's views as they were last bound, because no branch resets
        // them.
        if (bean != null) {
            // The stored room picture value is passed through AppUtils.getImageUrl before being
            // parsed into a Uri for the image view.
            holder.ivPic.setImageURI(Uri.parse(AppUtils.getImageUrl(bean.getRoom_pic())));
            holder.tvLocation.setText(bean.getLive_province() + bean.getLive_city());
            holder.tvSeeCount.setText(bean.getOnline());

            // Any isopen value other than 1 hides the indicator with GONE, so it takes no space.
            if (DataUtils.str2Integer(bean.getIsopen()) == 1) {
                holder.ivIsOpen.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsOpen.setVisibility(View.GONE);
            }

        }
    }

    public class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_see_count)
        TextView tvSeeCount;
        @BindView(R.id.iv_is_open)
        ImageView ivIsOpen;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
