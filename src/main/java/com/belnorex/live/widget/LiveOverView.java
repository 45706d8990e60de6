/*
 * A panel shown when a live session ends: it starts hidden, is shown by liveOver, and then fetches
 * the viewer count, income and duration for a user from the server. liveOver stores the type, user
 * id and room that follow and share read later, and chooses which parts are visible. A click on
 * one of the six share entries becomes a platform number for ThirdShare, follow posts an add-focus
 * request, and back closes the hosting screen. Server replies change the views only when their
 * code is 0, and share and back need the Context to be an Activity.
 */
package com.belnorex.live.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.CountLiveOverModel;
import com.belnorex.live.model.RoomInfoModel;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.third.ThirdShare;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;

import java.util.HashMap;

/**
 * The widget fields have package visibility so a binder in this package can assign and clear them;
 * initViews also assigns them directly from the inflated layout.
 */
public class LiveOverView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;//正在观看
    @BindView(R.id.tv_profit)
    TextView tvProfit;//主播收益
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;//分享微信
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;//分享朋友圈
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;//分享qq
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQzone;//分享qq空间
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;//分享微博
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;//复制链接
    @BindView(R.id.tv_back_index)
    TextView tvBackIndex;//返回首页
    @BindView(R.id.rl_live_over)
    RelativeLayout rlLiveOver;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Null until liveOver runs; follow and share do nothing while it is null.
     */
    private RoomInfoModel room;
    @BindView(R.id.rl_profit)
    RelativeLayout rlProfit;
    private String user_id;
    /**
     * Set by liveOver; 1 shows the profit row and duration and hides the follow button, any other
     * value does the opposite.
     */
    private int type;


    public LiveOverView(Context context) {
        super(context);
        initViews(context, false);
    }

    /**
     * is_horizontal true inflates live_over_horizontal; every other constructor uses
     * fragment_live_over.
     */
    public LiveOverView(Context context, boolean is_horizontal) {
        super(context);
        initViews(context, is_horizontal);
    }


    public LiveOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, false);
    }

    public LiveOverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, false);
    }

    /**
     * Inflates into this view, so both layouts must contain every id looked up below: a missing id
     * leaves a field null and the setOnClickListener calls throw.
     */
    private void initViews(Context context, boolean is_horizontal) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (is_horizontal) {
            layoutInflater.inflate(R.layout.live_over_horizontal, this);
        } else {
            layoutInflater.inflate(R.layout.fragment_live_over, this);
        }

        tvSeeCount = (TextView) findViewById(R.id.tv_see_count);
        tvProfit = (TextView) findViewById(R.id.tv_profit);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvShareWx = (TextView) findViewById(R.id.tv_share_wx);
        tvShareFriend = (TextView) findViewById(R.id.tv_share_friend);
        tvShareQq = (TextView) findViewById(R.id.tv_share_qq);
        tvShareQzone = (TextView) findViewById(R.id.tv_share_qzone);
        tvShareWeibo = (TextView) findViewById(R.id.tv_share_weibo);
        tvCopyLink = (TextView) findViewById(R.id.tv_copy_link);
        tvBackIndex = (TextView) findViewById(R.id.tv_back_index);
        rlLiveOver = (RelativeLayout) findViewById(R.id.rl_live_over);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        rlProfit = (RelativeLayout) findViewById(R.id.rl_profit);
        tvBackIndex.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);
        tvShareFriend.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareQzone.setOnClickListener(this);
        tvShareWeibo.setOnClickListener(this);
        tvCopyLink.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        // rlLiveOver has no case in onClick; with a listener it becomes clickable and absorbs
        // taps, so they do not reach views behind the panel.
        rlLiveOver.setOnClickListener(this);
        // Hidden from the start, so nothing shows until liveOver makes it visible.
        this.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The six share ids fall through to one call; share then maps the id to a platform number.
        switch (v.getId()) {
            case R.id.tv_share_wx:
            case R.id.tv_share_friend:
            case R.id.tv_share_qq:
            case R.id.tv_share_qzone:
            case R.id.tv_share_weibo:
            case R.id.tv_copy_link:
                share(v.getId());
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.tv_back_index:
                ((Activity) getContext()).finish();
                break;
            default:
                break;
        }
    }

    /**
     * Example: type 1 makes the follow button INVISIBLE, so it still takes up space, and shows
     * profit and duration; type 2 shows follow and removes both with GONE. room and its roominfo
     * must be non-null, because v_isfollow is read without a check.
     */
    public void liveOver(int type, String user_id, RoomInfoModel room) {
        this.type = type;
        this.user_id = user_id;
        this.room = room;
        if (this.type == 1) {
            tvFollow.setVisibility(View.INVISIBLE);
            rlProfit.setVisibility(VISIBLE);
            tvDuration.setVisibility(VISIBLE);
        } else {
            tvFollow.setVisibility(VISIBLE);
            rlProfit.setVisibility(GONE);
            tvDuration.setVisibility(GONE);
        }
        // 0 leaves the button active with "关注主播"; any other value shows "已关注" and disables it so
        // it cannot be pressed again.
        if (this.room.getRoominfo().getV_isfollow() == 0) {
            tvFollow.setText("关注主播");
            tvFollow.setEnabled(true);
        } else {
            tvFollow.setText("已关注");
            tvFollow.setEnabled(false);
        }
        this.setVisibility(VISIBLE);
        // Statistics are requested only after the panel is visible; an empty user_id skips the
        // request and leaves the texts as the layout set them.
        request(this.user_id);
    }

    /**
     * Sends the current user as userid and the room's anchor as friendid, with empty paging
     * values.
     */
    private void follow() {
        if (room != null) {
            // Appending "" converts the anchor id to the String the form map needs.
            String userid = room.getRoominfo().getV_anchor_id() + "";
            HashMap<String, String> ps = new HashMap<>();
            ps.put("userid", AppUtils.getUserId());
            ps.put("friendid", userid);
            ps.put("currpage", "");
            ps.put("pagesize", "");
            // The button changes only when the response body reports code 0.
            OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, ps, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    SingleResult<Object> result = new Gson().fromJson(json, new TypeToken<SingleResult<Object>>() {
                    }.getType());
                    if (result != null && result.getCode() == 0) {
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

    /**
     * Example: tv_share_qq gives platform 3 and tv_copy_link gives 6; an id not listed keeps 0 and
     * nothing is shared.
     */
    private void share(int resId) {
        int platform = 0;
        switch (resId) {
            case R.id.tv_share_wx:
                platform = 1;
                break;
            case R.id.tv_share_friend:
                platform = 2;
                break;
            case R.id.tv_share_qq:
                platform = 3;
                break;
            case R.id.tv_share_qzone:
                platform = 4;
                break;
            case R.id.tv_share_weibo:
                platform = 5;
                break;
            case R.id.tv_copy_link:
                platform = 6;
                break;
        }
        if (platform > 0 && room != null) {
            // The text is built from the anchor's nickname, the link from the anchor id, and the
            // image is the room picture.
            ThirdShare.shareOne(platform, (Activity) getContext(), AppUtils.getShareTitle(), AppUtils.getShareContent(room.getRoominfo().getV_anchor_nick())
                    , AppUtils.getShareUrl(room.getRoominfo().getV_anchor_id() + ""), room.getRoominfo().getV_room_pic());
        }
    }

    /**
     * Sends a GET to COUNT_LIVE_OVER with userid as a query parameter; a reply with code 0 and
     * data fills the viewer count, income and duration, the duration prefixed with "本次时长：".
     */
    private void request(String userid) {
        if (!TextUtils.isEmpty(userid)) {
            OkHttpUtil.downJSON(Contants.Api.COUNT_LIVE_OVER
                    + HttpUtils.makeParams(HttpUtils.make("userid", userid)), new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    SingleResult<CountLiveOverModel> jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<CountLiveOverModel>>() {
                    }.getType());
                    if (jsonBean.getCode() == 0 && jsonBean.getData() != null) {
                        tvSeeCount.setText(jsonBean.getData().getOnline());
                        tvProfit.setText(jsonBean.getData().getIncome());
                        tvDuration.setText("本次时长：" + jsonBean.getData().getZtime());
                    }
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });
        }
    }
}
