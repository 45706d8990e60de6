/*
 * Shows one row per channel: its name, its room total, and tiles for at most two of its rooms.
 * Tapping the total opens the channel's full live list, and tapping a tile opens the player for
 * that room. Room tiles are inflated anew into the row's container on every bind.
 */
package com.belnorex.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.ChannelModel;
import com.belnorex.live.ui.activity.LiveListActivity;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.utils.AppUtils;

public class ChannelAdapter extends RecyclerViewAdapter<ChannelModel,ChannelAdapter.ViewHolder> {

    /**
     * Used both to inflate room tiles and to start the list and player activities.
     */
    private Context mContext;

    public ChannelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_channel;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ChannelModel bean = getItem(position);

        // A null item skips all binding for the row.
        if (bean != null){

            holder.tvChannelName.setText(bean.getChannelName());
            // Joining with the empty string turns the amount into text; an int passed straight to
            // setText would be read as a string resource id.
            holder.tvRoomCount.setText(bean.getAmount()+"");

            // Holders are reused, so tiles left from the previous channel must be cleared first or
            // they would pile up.
            holder.llRoomContainer.removeAllViews();

            holder.tvRoomCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mContext.startActivity(new Intent(mContext, LiveListActivity.class)
                    .putExtra("type",LiveListActivity.CHANNEL)
                    .putExtra("code",bean.getChannelCode())
                    .putExtra("title",bean.getChannelName()));
                }
            });

            // At most two tiles: with three rooms only indexes 0 and 1 show, with one room only
            // index 0, and with a null room list none.
            for(int i = 0;i < 2;i++){

                if (bean.getChannelRooms() != null && bean.getChannelRooms().size() > i){

                    final ChannelModel.ChannelRoomsBean room = bean.getChannelRooms().get(i);

                    if (room !=null){

                        View view = View.inflate(mContext,R.layout.item_view_hot,null);
                        SimpleDraweeView pic = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
                        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
                        TextView tvSeeCount = (TextView) view.findViewById(R.id.tv_see_count);

                        // An empty picture is replaced in the model itself with the owner's
                        // avatar, so later binds and the tap below both use that avatar.
                        if(TextUtils.isEmpty(room.getRoomPic())) {
                            room.setRoomPic(AppUtils.getAvator(room.getUserid()));
                        }
                        pic.setImageURI(Uri.parse(AppUtils.getImageUrl(room.getRoomPic())));

                        tvLocation.setText(room.getLiveProvince());
                        tvSeeCount.setText(room.getOnlineNum()+"");

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each tile gets weight 1, so two tiles split the container's spare space
                        // evenly.
                        params.weight = 1;

                        view.setLayoutParams(params);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The room id is sent as a string extra, like the picture.
                                mContext.startActivity(new Intent(mContext, LivePlayerActivity.class).
                                        putExtra("room_pic",room.getRoomPic())
                                                .putExtra("room_id",room.getRoomid()+""));
                            }
                        });

                        holder.llRoomContainer.addView(view);
                    }

                }
            }

        }
    }

    public class ViewHolder extends BaseHolder{

        @BindView(R.id.tv_channel_name)
        TextView tvChannelName;
        @BindView(R.id.tv_room_count)
        TextView tvRoomCount;
        @BindView(R.id.ll_room_container)
        LinearLayout llRoomContainer;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
