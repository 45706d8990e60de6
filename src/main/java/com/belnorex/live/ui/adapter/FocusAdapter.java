/*
 * Shows the users someone follows in a RecyclerView, with a live label and a follow toggle on each
 * row. onBindViewHolder fills in the name, gender icon, level and avatar, shows tvLive when the
 * user is broadcasting, and draws the follow icon from isfollow. A click compares USERID with the
 * signed-in id: on one's own list a followed entry asks to unfollow, while on another's list it
 * only shows a toast. Both requests post a form, treat a nonzero "code" as failure, and on success
 * set isfollow in place and post UPDATE_INFO on the default EventBus.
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
import com.belnorex.live.model.FocusModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//关注ADAPTER
public class FocusAdapter extends RecyclerViewAdapter<FocusModel.DataBean.ArrBean, FocusAdapter.ViewHolder> {

    private Context context;
    /**
     * The id of the list's owner. Clicks compare it with AppUtils.getUserId() to decide whether
     * unfollowing is allowed.
     */
    String USERID;

    public FocusAdapter(Context context, String USERID) {
        this.context = context;
        this.USERID = USERID;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_focus;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Null items are skipped, and nothing is bound for them.
        final FocusModel.DataBean.ArrBean data = getItem(position);
        if (data != null) {
            String user_Name = data.getNick();
            data.getHeadimg();
            String user_level = data.getUserlevel();
            final String user_Sex = data.getGender();

            holder.userName.setText(user_Name);
            // Only "女" picks the female icon; any other value, null included, falls back to the
            // male icon.
            if ("女".equals(user_Sex)) {
                holder.userSex.setImageResource(R.drawable.main_sex_femal);
            } else {
                holder.userSex.setImageResource(R.drawable.main_sex_male);
            }
            // userlevel must parse as an integer, for example "5" gives setNum(5); otherwise
            // Integer.valueOf throws NumberFormatException.
            holder.userLevel.setNum(Integer.valueOf(user_level));
            // The viewer's own entry hides the icon but keeps its space. Both other branches set
            // VISIBLE again for recycled holders.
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



            // isopen equal to 1 shows the live label. Any other value removes it from the layout
            // with GONE.
            if (data.getIsopen()==1){
                holder.tvLive.setVisibility(View.VISIBLE);
            }else {
                holder.tvLive.setVisibility(View.GONE);
            }

            // Picasso loads the URL from AppUtils.getImageUrl and resizes the image to 150x150
            // before it is shown.
            Picasso.with(holder.userIcon.getContext())
                    .load(AppUtils.getImageUrl(data.getHeadimg()))
                    .resize(150, 150)
                    .into(holder.userIcon);


            // Re-attached on every bind so the closure holds this row's data and holder, not those
            // of a recycled earlier row.
            holder.focusState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 加关注或者取消关注
                     */
                    if (USERID.equals(AppUtils.getUserId())) {
                        // 在我自己主页的关注
                        if (data.getIsfollow() == 1) {
                            // The icon is not changed yet. It updates only after a successful
                            // cancel rebinds the list.
                            cancelFocus(data);
                        } else {
                            // The icon is set to followed before the request finishes. addFocus's
                            // onFailure rebinds, and since isfollow is still 0 the icon returns to
                            // focus_no.
                            holder.focusState.setImageResource(R.drawable.focus_select);
                            addFocus(data);
                        }
                    } else {
                        // 在其他人的主页点击
                        if (data.getIsfollow() == 1) {
                            // Another user's list never offers unfollowing, so a followed entry
                            // just shows a toast.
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
    private void cancelFocus(final FocusModel.DataBean.ArrBean data) {
        // The request is made only from the positive button; declining does nothing to the item.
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

    private void cancelfocus(final FocusModel.DataBean.ArrBean data) {
        // userid is the signed-in viewer and friendid is the row's user. The paging fields are
        // sent empty.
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
                    // A reply with code other than 0 goes to onFailure. A missing code defaults to
                    // 0, and non-JSON text skips the check, so both count as success.
                    if (new JSONObject(result).optInt("code", 0) != 0) {
                        onFailure(jsonurl, result);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                // The flag is reset on the shared item, and then all rows are rebound so this row
                // shows focus_no.
                data.setIsfollow(0);
                notifyDataSetChanged();
                // UPDATE_INFO with an empty payload is posted on the default EventBus for any
                // subscribers.
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));


            }

            @Override
            public void onFailure(String request, String msg) {
                // isfollow is unchanged on failure, so the row keeps its followed icon.
                Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 添加关注
     */
    private void addFocus(final FocusModel.DataBean.ArrBean data) {
        // Same form as cancelfocus, sent to ADD_FOCUS.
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
                // The flag changes without a rebind, because the icon already shows followed from
                // the click handler.
                data.setIsfollow(1);
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));


            }

            @Override
            public void onFailure(String request, String msg) {
                // The rebind draws the icon from the unchanged flag, undoing the early icon
                // switch.
                notifyDataSetChanged();
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fields are package-private so the generated FocusAdapter$ViewHolder$$ViewBinder can assign
     * them when the constructor calls ButterKnife.bind.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.user_sex)
        ImageView userSex;
        @BindView(R.id.user_icon)
        CircleImageView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.userLevel)
        LevelView userLevel;
        @BindView(R.id.tv_live)
        TextView tvLive;
        @BindView(R.id.focusState)
        ImageView focusState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
