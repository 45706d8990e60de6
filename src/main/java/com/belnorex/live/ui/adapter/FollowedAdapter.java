/*
 * Shows a list of LiveModel entries as rows carrying the anchor's avatar, the room picture, nick,
 * location, online count and an optional room name. getLayoutResId names the row layout, and
 * getViewHolder wraps each row view in a ViewHolder whose fields ButterKnife fills through the
 * generated binder. onBindViewHolder copies one entry's data into those views.
 */
package com.belnorex.live.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;

public class FollowedAdapter extends RecyclerViewAdapter<LiveModel, FollowedAdapter.ViewHolder> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_view_followed;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null item leaves the holder untouched, so a reused row keeps whatever the previous
        // entry set.
        LiveModel bean = getItem(position);
        if (bean != null) {
            // The avatar goes through Picasso, scaled to 150 by 150 pixels; the room picture is
            // handed to the Fresco view as a URI.
            Picasso.with(holder.ivHeader.getContext()).load(AppUtils.getImageUrl(bean.getHeadimg())).resize(
                    150, 150).into(holder.ivHeader);
            holder.ivPic.setImageURI(Uri.parse(AppUtils.getImageUrl(bean.getRoom_pic())));
            holder.tvNick.setText(bean.getAnchor_nick());
            // Province and city are joined with no separator, so "X" and "Y" show as "XY".
            holder.tvLocation.setText(bean.getLive_province() + bean.getLive_city());
            holder.tvSeeCount.setText(bean.getOnline());
            // TextUtils.isEmpty is true for both null and "", so the tag is hidden in either case
            // and shown only for real text.
            if (!TextUtils.isEmpty(bean.getRoom_name())) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(bean.getRoom_name());
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }

            // The open indicator is made visible for every entry that is bound.
            // ivHasGamePermission is not changed here.
            holder.ivIsOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fields are package-private so the generated binder in the same package can assign them.
     */
    public class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_see_count)
        TextView tvSeeCount;
        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_is_open)
        ImageView ivIsOpen;
        @BindView(R.id.iv_has_game_permission)
        ImageView ivHasGamePermission;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
