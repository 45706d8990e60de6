/*
 * Shows a user's fans in a RecyclerView and lets the viewer follow or unfollow each one from the
 * row's icon. onBindViewHolder fills in the name, gender icon, level and avatar, and draws the
 * follow icon from the item's isfollow flag. The click handler compares USERID with the signed-in
 * id to choose between addFocus, cancelFocus (behind a confirm dialog) and a toast. Both requests
 * post a form and treat a nonzero "code" in the reply as failure. On success they update the
 * item's isfollow in place and post UPDATE_INFO on the default EventBus.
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
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.FansModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FansAdapter extends RecyclerViewAdapter<FansModel.DataBean.ArrBean, FansAdapter.ViewHolder> {

    /**
     * Used for the toasts and the confirm dialog shown from this adapter.
     */
    private Context context;
    /**
     * The id of the list's owner. The click handler compares it with AppUtils.getUserId() to
     * decide whether unfollowing is offered.
     */
    String USERID;

    public FansAdapter(Context context,String USERID) {
        this.context = context;
        this.USERID=USERID;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_fans;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // A row with no item is skipped entirely, and none of its views or listeners are touched.
        final FansModel.DataBean.ArrBean data = getItem(position);
        if (data != null) {
            String user_Name = data.getNick();
            data.getHeadimg();
            String user_level = data.getUserlevel();
            final String user_Sex = data.getGender();


            holder.userName.setText(user_Name);
            // Only the exact string "女" selects the female icon. Any other gender value, null
            // included, shows the male icon.
            if ("女".equals(user_Sex)) {
                holder.userSex.setImageResource(R.drawable.main_sex_femal);
            } else {
                holder.userSex.setImageResource(R.drawable.main_sex_male);
            }

            // The viewer's own entry uses INVISIBLE rather than GONE, so the icon keeps its layout
            // space. Every branch sets visibility explicitly because recycled holders may carry
            // the previous row's state.
            if (data.getUserid().equals(AppUtils.getUserId())) {
                holder.focusState.setVisibility(View.INVISIBLE);
            } else {
                if (data.getIsfollow() == 1) {
                    holder.focusState.setVisibility(View.VISIBLE);
                    holder.focusState.setImageResource(R.drawable.focus_select);
                } else {
                    holder.focusState.setVisibility(View.VISIBLE);
                    holder.focusState.setImageResource(R.drawable.focus_no);
                }
            }

            // userlevel must be a numeric string, since Integer.valueOf throws
            // NumberFormatException otherwise. For example, "12" gives setNum(12).
            holder.userLevel.setNum(Integer.valueOf(user_level));
            // The avatar URL comes from AppUtils.getImageUrl, and Picasso scales the image to
            // 150x150 before placing it in the circular view.
            Picasso.with(holder.userIcon.getContext())
                    .load(AppUtils.getImageUrl(data.getHeadimg()))
                    .resize(150, 150)
                    .into(holder.userIcon);


            // A new listener is attached on every bind and replaces the old one, so a click always
            // acts on the data and holder of the row currently shown.
            holder.focusState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 加关注或者取消关注
                     */
                    if (USERID.equals(AppUtils.getUserId())) {
                        // 自己的主页
                        if (data.getIsfollow() == 1) {
                            // Unfollowing leaves the icon alone here. It is redrawn by
                            // notifyDataSetChanged only after the server accepts the request.
                            cancelFocus(data);
                        } else {
                            // The followed icon is shown before the server answers. If addFocus
                            // fails, its rebind restores the icon from the still-unchanged
                            // isfollow flag.
                            holder.focusState.setImageResource(R.drawable.focus_select);
                            addFocus(data);
                        }
                    } else {
                        // 其他人主页
                        if (data.getIsfollow() == 1) {
                            // On another user's list, an already-followed entry only shows a
                            // toast, so unfollowing from there is not possible.
                            Toast.makeText(context, "已关注", Toast.LENGTH_SHORT).show();
                        } else {
                            holder.focusState.setImageResource(R.drawable.focus_select);
                            addFocus(data);
                        }
                    }

                }
            });

        }
    }


    /**
     * 取消关注
     */
    private void cancelFocus(final FansModel.DataBean.ArrBean data) {
        // Only the positive button leads to the request; the negative callback does nothing.
        ViewUtils.makeConfirm(context, "确定要取消关注吗？", null, null, new ViewUtils.ButtonCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                cancelfocus(data);
            }

            @Override
            public void onNegative(Dialog dialog) {

            }
        }).show();
    }

    private void cancelfocus(final FansModel.DataBean.ArrBean data) {
        // The form sends the signed-in id as userid and the row's user as friendid. The paging
        // fields go empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AppUtils.getUserId());
        map.put("friendid", data.getUserid());
        map.put("currpage", "");
        map.put("pagesize", "");

        OkHttpUtil.postSubmitForm(Contants.Api.CANCEL_FOCUS, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String jsonurl, String result) {
                Log.i("取消关注的URL", jsonurl);
                Log.i("取消关注的JSON", result);
                try {
                    // A nonzero code is routed to onFailure. A missing code defaults to 0, and a
                    // body that is not JSON skips the check. Both of those cases continue as
                    // success. For example, {"code":1} fails, while {"code":0} and {} succeed.
                    if (new JSONObject(result).optInt("code", 0) != 0) {
                        onFailure(jsonurl, result);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                // The flag is cleared on the shared item object and every row is rebound, so this
                // row's icon becomes focus_no.
                data.setIsfollow(0);
                notifyDataSetChanged();

                // The event carries an empty payload and goes to the default EventBus, where any
                // subscriber to UPDATE_INFO can react.
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));

            }

            @Override
            public void onFailure(String request, String msg) {
                // The item is left untouched on failure, so its icon still shows the followed
                // state.
                Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 添加关注
     */
    private void addFocus(final FansModel.DataBean.ArrBean data) {
        // Sends the same form fields as cancelfocus but to the follow endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AppUtils.getUserId());
        map.put("friendid", data.getUserid());
        map.put("currpage", "");
        map.put("pagesize", "");

        OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String jsonurl, String result) {
                Log.i("添加关注的URL", jsonurl);
                Log.i("添加关注的JSON", result);
                try {
                    if (new JSONObject(result).optInt("code", 0) != 0) {
                        onFailure(jsonurl, result);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                // No rebind is done on success, because the click handler already switched the
                // icon to focus_select.
                data.setIsfollow(1);

                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));

            }

            @Override
            public void onFailure(String request, String msg) {
                // Rebinding redraws the icon from the unchanged isfollow of 0, which undoes the
                // icon the click handler set early.
                notifyDataSetChanged();
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * The constructor's ButterKnife.bind fills these fields through
     * FansAdapter$ViewHolder$$ViewBinder. The fields are package-private so that binder can assign
     * them directly.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.user_icon)
        CircleImageView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_sex)
        ImageView userSex;
        @BindView(R.id.focus_state)
        ImageView focusState;
        @BindView(R.id.user_level)
        LevelView userLevel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
