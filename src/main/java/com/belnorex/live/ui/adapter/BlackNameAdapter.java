/*
 * Lists blacklisted users, one row each with avatar, nickname, sex icon and level, plus a button
 * that removes the user from the RongIM blacklist. Only after the IM call succeeds is the row's
 * data dropped from the adapter and the list redrawn; on error nothing changes.
 */
package com.belnorex.live.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.model.BlackNameModel;
import com.belnorex.live.utils.FrescoUtil;
import com.belnorex.live.widget.LevelView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 黑名单适配器
 */
public class BlackNameAdapter extends RecyclerViewAdapter<BlackNameModel.DataBean,BlackNameAdapter.ViewHolder> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_blackname;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BlackNameModel.DataBean data = getItem(position);
        final String userid = data.getUserid();
        final String user_Name = data.getNick();
        String user_Icon = data.getHeadimg();
        String user_level = data.getUserlevel();
        String user_Sex = data.getGender();

        holder.userName.setText(user_Name);

        // Only the exact value 女 picks the female icon; any other gender, null included, shows the
        // male one.
        if ("女".equals(user_Sex))
            holder.userSex.setImageResource(R.drawable.main_sex_femal);
        else
            holder.userSex.setImageResource(R.drawable.main_sex_male);

        // userlevel must be decimal integer text; null or any other text makes Integer.valueOf
        // throw while the row binds.
        holder.userLevel.setNum(Integer.valueOf(user_level));




        // Appending the current time makes every bind request a new image address, so the loader
        // fetches the avatar again instead of reusing a cached copy.
        FrescoUtil.imageViewBind(user_Icon + "&time=" + System.currentTimeMillis(), holder.userIcon);

        //移除黑名单
        holder.deleteBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RongIM.getInstance().removeFromBlacklist(userid,new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("用户成功移除黑名单",user_Name);

                        // Removes the data object captured when the row was bound, not a position.
                        remove(data);

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });


            }
        });

    }

    class ViewHolder extends BaseHolder{
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_sex)
        ImageView userSex;
        @BindView(R.id.user_level)
        LevelView userLevel;
        @BindView(R.id.delete_black)
        ImageView deleteBlack;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
