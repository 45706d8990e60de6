/*
 * Shows one row per room notification setting, with name, gender icon, level, avatar and an on/off
 * notification icon, and lets the user flip that setting. Tapping the icon of an enabled row first
 * asks for confirmation through alate, and only then calls cancelPush with 0. Tapping a disabled
 * row calls cancelPush with 1 at once. cancelPush posts the new value to the server and, only when
 * the response code is 0, writes it into the row's item and redraws the list, so the icon changes
 * only after the server accepts.
 */
package com.belnorex.live.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.PushMessageModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageAdapter extends RecyclerViewAdapter<PushMessageModel.DataBean.RoomnotifyBean, PushMessageAdapter.ViewHolder> {
    /**
     * Used to show the confirmation dialog and the error toasts.
     */
    private Context context;

    public PushMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_push_message;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PushMessageModel.DataBean.RoomnotifyBean data = getItem(position);
        holder.userName.setText(data.getNickname());
        // Any gender value other than 0 shows the male icon.
        if (data.getGender() == 0) {
            holder.userSex.setImageResource(R.drawable.main_sex_femal);
        } else {
            holder.userSex.setImageResource(R.drawable.main_sex_male);
        }
        holder.userLevel.setNum(data.getAnchorlevel());
        if (data.getNotify() == 1) {
            holder.pushState.setImageResource(R.drawable.open_message);
        } else {
            holder.pushState.setImageResource(R.drawable.close_message);
        }
        Picasso.with(holder.userIcon.getContext()).load(AppUtils.getImageUrl(data.getHeadimg())).resize(150, 150).into(holder.userIcon);
        // A new listener replaces the old one on every bind, so a recycled holder acts on the item
        // it now shows. The listener reads data's notify at click time, not at bind time.
        holder.pushState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getNotify() == 1) {
                    alate(data, 0);
                } else {
                    cancelPush(data, 1);
                }
            }
        });
    }

    /**
     * The negative button does nothing and leaves the setting unchanged; only the positive button
     * sends the request with the given notify value.
     */
    private void alate(final PushMessageModel.DataBean.RoomnotifyBean data, final int notify) {
        ViewUtils.makeConfirm(context, "确定要关闭通知吗？", null, null, new ViewUtils.ButtonCallback() {
            @Override
            public void onNegative(Dialog dialog) {
            }

            @Override
            public void onPositive(Dialog dialog) {
                cancelPush(data, notify);
            }
        }).show();
    }

    private void cancelPush(final PushMessageModel.DataBean.RoomnotifyBean data, final int notify) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("type", "room");
        params.put("roomid", data.getRoomid());
        // notify is sent as text, so 0 becomes "0".
        params.put("notify", notify + "");
        // 开启或关闭某个房间的通知
        OkHttpUtil.postSubmitForm(Contants.Api.OPEN_CLOSE_MESSAGE, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("通知开关的json", json);
                try {
                    JSONObject result = new JSONObject(json);
                    int code = result.getInt("code");
                    // The local model is updated only after success, so a failed request leaves
                    // the icon as it was. notifyDataSetChanged redraws every row, not just this
                    // one.
                    if (code == 0) {
                        data.setNotify(notify);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String url, String error) {
                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

            }
        });
    }


    class ViewHolder extends BaseHolder {

        @BindView(R.id.user_icon)
        CircleImageView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_sex)
        ImageView userSex;
        @BindView(R.id.user_level)
        LevelView userLevel;
        @BindView(R.id.push_state)
        ImageView pushState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
