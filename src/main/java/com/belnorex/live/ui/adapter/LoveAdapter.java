/*
 * Shows a ranked list of LoveModel entries in two variants chosen by the constructor argument. A
 * value of 0 gives the month background and month contribution label; any other value gives the
 * total background, its own label and hides the love icons. getItemViewType returns the position
 * itself, so the first row inflates item_view_love and every other row inflates item_view_love_.
 * Each bind then toggles views by position: rows 0 to 2 get medal icons, row 0 gets the background
 * and info block, and rows from index 3 show a numeric rank. Clicks report the layout position to
 * the mItemClick listener of BaseHolder.
 */
package com.belnorex.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.LoveModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class LoveAdapter extends RecyclerAdapter<LoveModel, LoveAdapter.ViewHolder> {
    /**
     * Variant selector fixed for the adapter's life; only zero versus non-zero is checked in
     * onBindViewHolder.
     */
    private int pos;

    public LoveAdapter(int pos) {
        this.pos = pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType equals the adapter position, so this branch runs only for the first row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_love, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_love_, parent, false);

        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, so a holder is never recycled into another
        // position and row-specific visibility cannot leak. Only the 0 versus non-0 split affects
        // which layout is inflated.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoveModel bean = getItem(position);
        // A null item skips all updates and the holder keeps whatever it showed before.
        if (bean != null) {
            // The face loads only when an image url is present, resized to 150 by 150 pixels.
            // Otherwise the holder keeps its previous image.
            if (!TextUtils.isEmpty(bean.getImg_url()))
                Picasso.with(holder.ivFace.getContext()).load(AppUtils.getImageUrl(bean.getImg_url())).resize(150, 150).into(holder.ivFace);
            holder.tvNick.setText(bean.getNickname());
            holder.tvContribution.setText(bean.getSumgold());
            holder.viewLevel.setNum(bean.getLevel());
            if (position == 0) {
                holder.llInfoWrap.setVisibility(View.VISIBLE);
                holder.ivBg.setVisibility(View.VISIBLE);
                // Variant 0 gives the info block a 4dp bottom margin. The other variant also pulls
                // it up with a negative 30dp top margin, converted to pixels through DensityUtils.
                if (pos == 0) {
                    holder.ivBg.setImageResource(R.drawable.ic_love_month_bg);
                    ((RelativeLayout.LayoutParams) holder.llInfoWrap.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.dip2px((WhApplication.getInstansce()), 4));
                } else {
                    holder.ivBg.setImageResource(R.drawable.ic_love_total_bg);
                    ((RelativeLayout.LayoutParams) holder.llInfoWrap.getLayoutParams()).setMargins(0, 0 - DensityUtils.dip2px((WhApplication.getInstansce()), 30), 0, DensityUtils.dip2px((WhApplication.getInstansce()), 4));
                }
            } else {
                holder.llInfoWrap.setVisibility(View.GONE);
                holder.ivBg.setVisibility(View.GONE);
            }
            // Medal images for the top three rows. Later rows are made INVISIBLE rather than GONE,
            // so the icon keeps its space and the columns stay aligned.
            if (position == 0) {
                holder.ivIcon.setImageResource(R.drawable.ic_love_rank1);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                holder.ivIcon.setImageResource(R.drawable.ic_love_rank2);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else if (position == 2) {

                holder.ivIcon.setImageResource(R.drawable.ic_love_rank3);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.INVISIBLE);

            }
            // Types other than 1, 2 or 3 leave the level image unchanged from its previous bind.
            if (bean.getType() == 1)
                holder.ivLoveLevel.setImageResource(R.drawable.ic_love_level1);
            else if (bean.getType() == 2)
                holder.ivLoveLevel.setImageResource(R.drawable.ic_love_level2);
            else if (bean.getType() == 3)
                holder.ivLoveLevel.setImageResource(R.drawable.ic_love_level3);
            if (position == 0)
                holder.ivLoveFirst.setVisibility(View.VISIBLE);
            else holder.ivLoveFirst.setVisibility(View.GONE);
            // The numeric rank appears only from the fourth row on, because the first three rows
            // show medal icons.
            if (position > 2) {
                holder.tvRank.setVisibility(View.VISIBLE);
            } else {
                holder.tvRank.setVisibility(View.GONE);

            }
            // Runs after the position checks above, so for a non-zero variant it overrides the
            // first-row ivLoveFirst visibility. With variant 0, ivLoveLevel visibility is never
            // set here.
            if (pos != 0) {
                holder.ivLoveFirst.setVisibility(View.GONE);
                holder.ivLoveLevel.setVisibility(View.GONE);
                holder.tvContributionLabel.setText("贡献值：");
            } else
                holder.tvContributionLabel.setText("月贡献值：");

            // Rank text is one-based: position 3 shows "4", the first row that displays it.
            holder.tvRank.setText((position + 1) + "");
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
        @BindView(R.id.iv_love_level)
        ImageView ivLoveLevel;
        @BindView(R.id.iv_love_first)
        ImageView ivLoveFirst;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.ll_info_wrap)
        LinearLayout llInfoWrap;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_contribution_label)
        TextView tvContributionLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition is read at click time, so the reported index reflects the current
            // layout rather than the position at bind time.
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


}
