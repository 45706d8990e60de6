/*
 * Lists ranking entries from GetTotalModel, each row showing rank, avatar, name, gender icon,
 * level and gold amount. Each position is its own view type, so the first three rows get three
 * dedicated layouts and all later rows share a default one. Binding skips a null item entirely. A
 * tap on any row forwards the row view and its layout position to mItemClick if one is set.
 */
package com.belnorex.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.GetTotalModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class RoomGetTotalMoneyAdapter extends RecyclerAdapter<GetTotalModel.DataBean, RoomGetTotalMoneyAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType equals the position, so position 0 gets item_view_room_get_money1 and position
        // 4 gets item_view_room_get_money.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_room_get_money1, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_room_get_money2, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_room_get_money3, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_room_get_money, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetTotalModel.DataBean listBean = getItem(position);
        if (listBean != null) {
            // Row 0 keeps whatever its layout shows for rank; later rows show "NO.5" for rank 5.
            if(position != 0){
                holder.userRank.setText("NO." + listBean.getRank());
            }
            holder.userName.setText(listBean.getNickname());
            // The string level is parsed to an int, so a non-numeric value throws here and the
            // rest of the row is left unbound.
            holder.userLevel.setNum(Integer.valueOf(listBean.getUserlevel()));
            holder.uuNum.setText(listBean.getGold());
            // 0 selects the female icon; every other value, including unexpected ones, selects the
            // male icon.
            if(listBean.getSex() == 0){
                holder.userSex.setImageResource(R.drawable.main_sex_femal);
            } else {
                holder.userSex.setImageResource(R.drawable.main_sex_male);
            }
            Picasso.with(holder.userIcon.getContext()).load(AppUtils.getImageUrl(listBean.getHeadimg())).resize(150, 150).into(holder.userIcon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.user_rank)
        TextView userRank;

        @BindView(R.id.user_icon)
        CircleImageView userIcon;

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.user_sex)
        ImageView userSex;

        @BindView(R.id.user_level)
        LevelView userLevel;

        @BindView(R.id.uu_num)
        TextView uuNum;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        // getLayoutPosition is read at tap time, so it reflects the row's current
                        // place in the layout.
                        mItemClick.onClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
}
