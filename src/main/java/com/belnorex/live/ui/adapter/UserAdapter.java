/*
 * Shows users as rows with an avatar, nickname, gender icon, level, a live tag and a follow
 * toggle, and lets a logged-in user follow or unfollow from a row. Tapping the follow icon adds a
 * follow at once, or asks for confirmation before removing one. Either request posts a form to the
 * server. On a zero or unreadable code, the handler flips the entry's isfollow flag, rebinds all
 * rows and posts UPDATE_INFO on the default EventBus. A nonzero code shows a failure toast.
 */
package com.belnorex.live.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.UserListResultModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter extends RecyclerViewAdapter<UserListResultModel.DataBean, UserAdapter.ViewHolder> {

    /**
     * Used only for the unfollow confirmation dialog, so it has to be a context that can show a
     * dialog.
     */
    private Context context;

    public UserAdapter(Context context) {
        this.context = context;
    }

    /**
     * The base RecyclerViewAdapter is given the row layout here and builds holders through
     * getViewHolder.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_view_user;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserListResultModel.DataBean bean = getItem(position);
        if (bean != null) {
            // The head image goes to AppUtils.getImageUrl without an empty check and is loaded
            // resized to 150 by 150.
            String HeadImg = AppUtils.getImageUrl(bean.getHeadimg());
            Picasso.with(holder.ivHeader.getContext()).load(HeadImg).resize(150, 150).into(holder.ivHeader);

            holder.tvNick.setText(bean.getAnchor_nick());
            holder.tvLevel.setNum(bean.getAnchor_level());
            // Only sex 1 gets the male icon; any other value, 0 included, gets the female icon to
            // the right of the nickname.
            if (bean.getAnchor_sex() == 1) {
                holder.tvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_man, 0);
            } else {
                holder.tvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_women, 0);
            }

            // isopen arrives as a string and is parsed with DataUtils.str2Integer; the live tag
            // shows only when it parses to 1.
            if (DataUtils.str2Integer(bean.getIsopen()) == 1) {
                holder.tvLive.setVisibility(View.VISIBLE);
            } else {
                holder.tvLive.setVisibility(View.GONE);
            }

            if (bean.getIsfollow() == 1) {
                holder.ivFollow.setImageResource(R.drawable.focus_select);
            } else {
                holder.ivFollow.setImageResource(R.drawable.focus_no);
            }

            // The listener is replaced on every bind, so it always acts on the entry currently
            // shown in this row.
            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isLogin()) {
                        AppUtils.jumpLogin();
                    } else {
                        // Unfollowing asks for confirmation first, while following sends the
                        // request at once.
                        if (bean.getIsfollow() == 1) {
                            cancelFocus(bean);
                        } else {
                            addFocus(bean);
                        }
                    }
                }
            });

        }
    }

    public class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_level)
        LevelView tvLevel;
        @BindView(R.id.tv_live)
        TextView tvLive;
        @BindView(R.id.iv_follow)
        ImageView ivFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private void cancelFocus(final UserListResultModel.DataBean data) {
        // Only the positive button sends the request; the negative button just closes the dialog.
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


    private void cancelfocus(final UserListResultModel.DataBean data) {
        // Both follow requests send the same four fields: the current user id, the anchor id as
        // friendid, and empty paging values.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", data.getAnchor_id());
        params.put("currpage", "");
        params.put("pagesize", "");

        OkHttpUtil.postSubmitForm(Contants.Api.CANCEL_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("取消关注的URL", url);
                Log.i("取消关注的JSON", json);
                // A missing code counts as 0, and a body that is not JSON is caught and ignored,
                // so both fall through as success. Only a nonzero code goes to onFailure.
                try {
                    if (new JSONObject(json).optInt("code", 0) != 0) {
                        onFailure(url, json);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                // The flag is cleared once the unfollow succeeds. The whole list is then rebound
                // and event 36 is posted on the default bus.
                data.setIsfollow(0);
                notifyDataSetChanged();
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
            }

            @Override
            public void onFailure(String url, String error) {
                ViewUtils.toast("取消关注失败");
            }
        });
    }

    private void addFocus(final UserListResultModel.DataBean data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", data.getAnchor_id());
        params.put("currpage", "");
        params.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("添加关注的URL", url);
                Log.i("添加关注的JSON", json);
                try {
                    if (new JSONObject(json).optInt("code", 0) != 0) {
                        onFailure(url, json);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                // Setting the flag to 1 makes the next bind show focus_select and send a later tap
                // through the unfollow path. notifyDataSetChanged rebinds every row, not just this
                // one.
                data.setIsfollow(1);
                notifyDataSetChanged();
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure the flag and the list stay unchanged, so the icon keeps its earlier
                // state.
                ViewUtils.toast("关注失败");
            }
        });
    }

}
