/*
 * Shows a ranked list of UDouModel entries for a room, with one layout for the first row and
 * another for the rest. onBindViewHolder fills each row from its entry: avatar, nickname, value,
 * level, a medal or a rank number, and a distance strip. The strip appears only for entries ranked
 * below first that belong to the room id passed to the constructor. Row clicks go to mItemClick
 * with the clicked layout position.
 */
package com.belnorex.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.UDouModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class UdouAdapter extends RecyclerAdapter<UDouModel, UdouAdapter.ViewHolder> {


    /**
     * onBindViewHolder calls equals on this value for each row it binds, so it needs to be
     * non-null.
     */
    private String roomid;

    public UdouAdapter(String roomid) {
        this.roomid = roomid;
    }

    @Override
    public UdouAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the row position (see getItemViewType), so only the first row gets
        // item_view_udou, and every other row gets item_view_udou_.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_udou, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_udou_, parent, false);
        }

        return new UdouAdapter.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry leaves the holder as it is and binds nothing.
        UDouModel bean = getItem(position);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getHeadimg())) {
                String HeadImg = AppUtils.getImageUrl(bean.getHeadimg());
                Picasso.with(holder.ivFace.getContext()).load(HeadImg).resize(150, 150).into(holder.ivFace);
            } else {
                // With no head image, the pending Picasso load is cancelled and the drawable
                // cleared. Without this, a late load or the earlier image could still show in the
                // reused view.
                Picasso.with(holder.ivFace.getContext()).cancelRequest(holder.ivFace);
                holder.ivFace.setImageDrawable(null);
            }

            holder.tvNick.setText(bean.getNickname());

            holder.tvContribution.setText(bean.getUdou());
            holder.viewLevel.setNum(bean.getUserlevel());

            // Ranks 1 to 3 each get their own medal. Any other rank keeps the icon INVISIBLE, so
            // it still takes up space and the row stays aligned.
            if (bean.getRanking() == 1) {
                holder.ivIcon.setImageResource(R.drawable.ic_love_rank1);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else if (bean.getRanking() == 2) {
                holder.ivIcon.setImageResource(R.drawable.ic_love_rank2);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else if (bean.getRanking() == 3) {
                holder.ivIcon.setImageResource(R.drawable.ic_love_rank3);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.INVISIBLE);
            }

            // The number appears only past the medals. For example, ranking 5 hides the icon and
            // shows "5", while ranking 2 shows the second medal and removes the number with GONE.
            if (bean.getRanking() > 3) {
                holder.tvRank.setVisibility(View.VISIBLE);
            } else {
                holder.tvRank.setVisibility(View.GONE);
            }

            holder.tvRank.setText(bean.getRanking() + "");

            // Ranking 2 or lower in this same room shows the distance text with the list
            // background. Ranking 1, or any other room, clears the background with 0 and hides the
            // distance strip.
            if ((bean.getRanking() > 1) && roomid.equals(bean.getRoomid())) {
                holder.tvDistance.setText(bean.getDistanceLast());
                holder.llWrap.setBackgroundResource(R.drawable.u_dou_list_bg);
                holder.llDistance.setVisibility(View.VISIBLE);
            } else {
                holder.llWrap.setBackgroundResource(0);
                holder.llDistance.setVisibility(View.GONE);
            }


            // This runs after the distance step, so the first row always hides llWrap, whatever
            // the room check above set.
            if (bean.getRanking() == 1) {
                holder.llWrap.setVisibility(View.GONE);
            } else {
                holder.llWrap.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_face)
        CircleImageView ivFace;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.view_level)
        LevelView viewLevel;
        @BindView(R.id.tv_contribution)
        TextView tvContribution;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.ll_wrap)
        LinearLayout llWrap;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_distance)
        TextView tvDistance;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition is read at click time, so the index matches the row's current
            // place in the layout and not the position it was first bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.onClick(v, getLayoutPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, which onCreateViewHolder compares with 0 to
        // pick the first row's layout.
        return position;
    }

}
