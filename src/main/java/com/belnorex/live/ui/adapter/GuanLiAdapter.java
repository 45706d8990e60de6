/*
 * Lists users from GuanLiModel.DataBean rows in a RecyclerView, showing each user's name, level,
 * sex icon and avatar. The avatar is loaded with Picasso. Tapping a row's remove button opens a
 * confirmation dialog. Confirming hands the row's data to the Remove callback set through
 * setOnRemoveLinster, while row taps go to the base adapter's item click listener.
 */
package com.belnorex.live.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.GuanLiModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class GuanLiAdapter extends RecyclerAdapter<GuanLiModel.DataBean, GuanLiAdapter.ViewHolder> {
    /**
     * The context is kept because the confirmation dialog in remove_guanli is built from it.
     */
    private Context context;

    public GuanLiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanli, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuanLiAdapter.ViewHolder holder, int position) {

        final GuanLiModel.DataBean listBean = getItem(position);
        String userId = listBean.getUserid() + "";
        String userName = listBean.getNick();
        String userSex = "女";
        String userLevel = listBean.getUserlevel() + "";


        holder.userName.setText(userName);

        // The level is turned into a string and parsed back into an int, which LevelView.setNum
        // takes.
        holder.userLevel.setNum(Integer.valueOf(userLevel));

        if ("女".equals(userSex)) {
            holder.userSex.setImageResource(R.drawable.main_sex_femal);
        } else {
            holder.userSex.setImageResource(R.drawable.main_sex_male);
        }

        // Picasso resizes the image to 150x150 pixels before placing it in the circular avatar
        // view.
        Picasso.with(holder.userIcon.getContext())
                .load(AppUtils.getImageUrl(listBean.getHeadimg()))
                .resize(150, 150)
                .into(holder.userIcon);

        //解除管理员身份
        holder.deleteBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove_guanli(listBean);
            }
        });
    }

    /**
     * Only the positive button acts: it logs the user id and calls the callback if one is set.
     * Cancelling does nothing.
     */
    private void remove_guanli(final GuanLiModel.DataBean data) {
        ViewUtils.makeConfirm(context, "确定将该用户解除管理员身份？",
                null, null, new ViewUtils.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog d) {
                        Log.i("管理员的ID=", data.getUserid() + "");
                        if (remove != null) {
                            remove.remove_manage(data);
                        }
                    }

                    @Override
                    public void onNegative(Dialog d) {

                    }
                }).show();
    }

    /**
     * Stays null until setOnRemoveLinster is called; until then, confirming a removal only logs.
     */
    private Remove remove;

    public void setOnRemoveLinster(Remove remove) {
        this.remove = remove;
    }

    /**
     * Receives the row the user confirmed for removal; the adapter itself does not change its
     * data.
     */
    public interface Remove {
        void remove_manage(GuanLiModel.DataBean data);
    }

    /**
     * viewHolder
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.user_icon)
        CircleImageView userIcon;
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
            ButterKnife.bind(this, itemView);
            // getLayoutPosition gives the row's current place in the layout at click time, not the
            // position it had when it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClick != null) {
                        mItemClick.onClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

}
