/*
 * Shows the end-of-live summary screen. afterViewsInit reads type, user_id and an optional
 * serialized room from the arguments. It then switches between the anchor-side layout (profit and
 * duration, with the follow button hidden) and the viewer-side layout (follow button only). It
 * sets the follow label from the room's follow flag and requests this session's totals for
 * user_id. Clicks arrive in viewClick, which passes share buttons to share and the follow button
 * to follow, and finishes the activity on back. Both share and follow do nothing while room is
 * null.
 */
package com.belnorex.live.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.CountLiveOverModel;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.third.ThirdShare;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;

import java.util.HashMap;

/**
 * 类描述：直播结束
 */

public class LiveOverFragment extends BaseFragment{

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_over;
    }

    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQzone;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;
    @BindView(R.id.tv_back_index)
    TextView tvBackIndex;
    @BindView(R.id.rl_live_over)
    RelativeLayout rlLiveOver;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_profit)
    RelativeLayout rlProfit;


    /**
     * A value of 1 selects the anchor-side layout in afterViewsInit; any other value selects the
     * viewer side.
     */
    private int type;
    /**
     * The user whose totals request fetches; if it is null or empty, the request is skipped.
     */
    private String user_id;
    /**
     * Stays null when the arguments have no "room" key, which disables follow and share and leaves
     * the follow label as laid out.
     */
    private RoomInfoModel room;

    @Override
    protected void afterViewsInit() {
        // getArguments() must be non-null because type and user_id are read without a check. A
        // missing "type" key reads as 0, which gives the viewer layout.
        type=getArguments().getInt("type");
        user_id=getArguments().getString("user_id");
        if (getArguments().containsKey("room")){
            room= (RoomInfoModel) getArguments().getSerializable("room");
        }
        //如果是主播，一些切换
        if(type==1){ //主播自己关闭
            // INVISIBLE rather than GONE hides the follow button but keeps its space in the
            // layout.
            tvFollow.setVisibility(View.INVISIBLE);
            rlProfit.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
        }else {
            tvFollow.setVisibility(View.VISIBLE);
            rlProfit.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }
        if (room != null) {
            // A v_isfollow of 0 means not yet followed. Any other value shows the followed label
            // and disables the button so it takes no further taps.
            if (room.getRoominfo().getV_isfollow() == 0) {
                tvFollow.setText("关注主播");
                tvFollow.setEnabled(true);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setEnabled(false);
            }
        }
        // Runs for both types; request itself skips an empty user_id.
        request(user_id);
    }

    @OnClick({R.id.tv_back_index, R.id.tv_follow, R.id.rl_live_over, R.id.tv_share_wx, R.id.tv_share_friend, R.id.tv_share_qq,
            R.id.tv_share_qzone, R.id.tv_share_weibo, R.id.tv_copy_link})
    public void viewClick(View view) {
        // The ids match the @OnClick list. The six share ids fall through to a single share call,
        // which switches on the id again to pick the platform.
        switch (view.getId()) {
            case R.id.tv_share_wx:
            case R.id.tv_share_friend:
            case R.id.tv_share_qq:
            case R.id.tv_share_qzone:
            case R.id.tv_share_weibo:
            case R.id.tv_copy_link:
                share(view.getId());
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.tv_back_index:
                getActivity().finish();
                break;
            case R.id.rl_live_over:
                break;
        }
    }
    private void follow() {
        if (room != null) {
            // The room's anchor id is sent as the friend to follow, and the current user comes
            // from AppUtils.getUserId().
            String userid = room.getRoominfo().getV_anchor_id() + "";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", AppUtils.getUserId());
            params.put("friendid", userid);
            // The paging fields are sent empty for this call.
            params.put("currpage", "");
            params.put("pagesize", "");
            OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    // Only code 0 changes the button. A null body, any other code, or onFailure
                    // leaves it enabled, so the user can tap again.
                    SingleResult<Object> jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<Object>>(){}.getType());
                    if (jsonBean != null && jsonBean.getCode() == 0) {
                        tvFollow.setText("已关注");
                        tvFollow.setEnabled(false);
                    }
                }
                @Override
                public void onFailure(String url, String error) {
                }
            });
        }
    }
    private void share(int viewId) {
        // The channel passed to ThirdShare.shareOne. 0 means an unmatched id and nothing is shared.
        int platform = 0;
        switch (viewId) {
            case R.id.tv_share_wx:
                platform = ThirdShare.PLATFORM_WX;
                break;
            case R.id.tv_share_friend:
                platform = ThirdShare.PLATFORM_FRIEND;
                break;
            case R.id.tv_share_qq:
                platform = ThirdShare.PLATFORM_QQ;
                break;
            case R.id.tv_share_qzone:
                platform = ThirdShare.PLATFORM_QZONE;
                break;
            case R.id.tv_share_weibo:
                platform = ThirdShare.PLATFORM_WEIBO;
                break;
            case R.id.tv_copy_link:
                platform = ThirdShare.PLATFORM_COPY_LINK;
                break;
        }
        // Sharing runs only when an id set a positive platform and room is known. The text uses
        // the anchor nickname, the link is built from the anchor id, and the image is the room
        // picture.
        if (platform > 0 && room != null) {
            ThirdShare.shareOne(platform, getActivity(), AppUtils.getShareTitle(), AppUtils.getShareContent(room.getRoominfo().getV_anchor_nick()),
                    AppUtils.getShareUrl(room.getRoominfo().getV_anchor_id() + ""), room.getRoominfo().getV_room_pic());
        }
    }

    private void request(String id){
        // A null or empty id skips the network call, so the counters keep their layout text.
        if(!TextUtils.isEmpty(id)){
            // The user id goes into the query string built by HttpUtils.makeParams and appended to
            // the API address.
            String url= Contants.Api.COUNT_LIVE_OVER+ HttpUtils.makeParams(HttpUtils.make("userid",id));
            OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    Gson gson=new Gson();
                    SingleResult<CountLiveOverModel> jsonBean= gson.fromJson(json,new TypeToken<SingleResult<CountLiveOverModel>>(){}.getType());
                    // Fields are set only when code is 0 and data is present; otherwise, and on
                    // failure, the views keep their defaults.
                    if(jsonBean.getCode()==0&&jsonBean.getData()!=null){
                        tvSeeCount.setText(jsonBean.getData().getOnline()); //本次累计观看
                        tvProfit.setText(jsonBean.getData().getIncome());  //本次收益
                        // Online count and income are set as returned, while the duration is
                        // prefixed with the label "本次时长：" (this session's duration).
                        tvDuration.setText("本次时长："+jsonBean.getData().getZtime());
                    }
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });

        }
    }

}
