/*
 * Shows one user's profile: header details, a feed of posts and an image album, plus follow,
 * private-chat and block actions for other users. afterViewsInit picks the target id and loads the
 * profile. It then wires the click and tab listeners, builds both lists and requests the feed.
 * Network callbacks fill the shared fields, and the profile response stores userInfoModel, which
 * later follow and block toggles read and update. EventBus registration lasts until onDestroy and
 * lets a posted DIANZ_ACTION event reload the feed.
 */
package com.belnorex.live.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.ImageListModel;
import com.belnorex.live.model.TwListModel;
import com.belnorex.live.model.UserInfoModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.activity.friendgrop.PublishFriendGropActivity;
import com.belnorex.live.ui.adapter.FriendDynAdapter;
import com.belnorex.live.ui.adapter.FrindImageListAdapter;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.GameLevel;
import com.belnorex.live.widget.LevelView;
import com.belnorex.live.widget.itemdecorator.GridSpacingItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable widget it wires in initListen. It also acts as the
 * AppBarLayout offset listener while resumed.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.listView_message)
    RecyclerView listViewMessage;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_focus)
    TextView userFocus;
    @BindView(R.id.user_fans)
    TextView userFans;

    @BindView(R.id.listView_ImageMessage)
    RecyclerView listViewImageMessage;
    @BindView(R.id.ly_puish_message)
    LinearLayout lyPushMsg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_dcy)
    RadioButton rbDcy;
    @BindView(R.id.rb_content_fragment_no_mode)
    RadioButton rbContentFragmentNoMode;
    @BindView(R.id.rg_content_fragment)
    RadioGroup rgContentFragment;
    @BindView(R.id.tv_guangz)
    TextView tvGuangz;
    @BindView(R.id.tv_sixin)
    TextView tvSixin;
    @BindView(R.id.tv_lai_hei)
    TextView tvLaiHei;
    @BindView(R.id.ly_other)
    LinearLayout lyOther;
    @BindView(R.id.user_level)
    LevelView userLevel;
    @BindView(R.id.focus_layout)
    LinearLayout focusLayout;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.view_game_level)
    GameLevel viewGameLevel;

    /**
     * Log tag used by the feed request callbacks.
     */
    String TAG = "TW";

    private FrindImageListAdapter frindImageListAdapter;

    /**
     * The profile being shown. It comes from the "userId" intent extra and falls back to the
     * signed-in user's id when blank or absent. All requests on this screen use it.
     */
    private String userId;
    //头像
    private String user_icon;
    //昵称
    private String user_name;
    //性别
    private int user_sex;
    //签名
    private String user_sign;
    //省
    private String user_province;
    //市
    private String user_city;
    //等级
    private int user_level;


    /**
     * 动态数据
     */
    private FriendDynAdapter adapter;
    /**
     * Local copy of the feed items. getFriendInfo replaces its contents on each successful
     * response.
     */
    List<TwListModel.DataBean> twListBean;


    /**
     * Null until the profile request succeeds. onClick checks it before the follow, block and love
     * actions, and the focus and block callbacks read and write its flags.
     */
    private UserInfoModel userInfoModel;

    @Override
    public void onClick(View view) {
        // user_focus and focus_layout open the same list, and user_fans and fans_layout likewise,
        // so the number and its surrounding row both respond to taps.
        switch (view.getId()) {
            //请求关注列表
            case R.id.user_focus:
            case R.id.focus_layout:
                // The target screen receives the shown user's id under "userId", not the signed-in
                // user's.
                Intent focus = new Intent(UserInfoActivity.this, UserFocusActivity.class);
                Bundle focusExtras = new Bundle();
                focusExtras.putString("userId", userId);
                focus.putExtras(focusExtras);
                startActivity(focus);
                break;
            //请求粉丝列表
            case R.id.user_fans:
            case R.id.fans_layout:
                Intent fans = new Intent(UserInfoActivity.this, UserFansActivity.class);
                Bundle fansExtras = new Bundle();
                fansExtras.putString("userId", userId);
                fans.putExtras(fansExtras);
                startActivity(fans);
                break;
            //发表说说
            case R.id.ly_puish_message:
                startActivity(new Intent(UserInfoActivity.this, PublishFriendGropActivity.class));
                break;
            case R.id.tv_guangz:
                // The current follow state comes from userInfoModel, so the button toggles.
                // Followed leads to cancelfocus, otherwise to addFocus. Taps before the profile
                // loads do nothing.
                if (userInfoModel == null) {
                    break;
                }
                if (userInfoModel.isFocus()) {
                    cancelfocus(userId);
                } else {
                    addFocus(userId);
                }
                break;
            case R.id.tv_sixin:
                // Opens a private conversation with the shown user, titled with the nickname from
                // the last profile response.
                RongIM.getInstance().startPrivateChat(this, userId, user_name);
                break;
            case R.id.tv_lai_hei:
                if (userInfoModel == null) {
                    break;
                }
                if (userInfoModel.isBlack()) {
                    removeBlack(userId);
                } else {
                    addToBlack(userId);
                }
                break;
            case R.id.tv_love:
                if (userInfoModel != null) {
                    // The love screen gets the profile's room id and nickname. The button is
                    // visible only when getUserInfo parsed a positive room id.
                    startActivity(new Intent(UserInfoActivity.this, LoveActivity.class)
                            .putExtra("roomid", userInfoModel.getRoomid())
                            .putExtra("nick", userInfoModel.getNickname()));
                }
                break;

        }
    }

    /**
     * Must run after the views are bound. It is called from afterViewsInit, after the bindings are
     * in place.
     */
    private void initListen() {
        tvGuangz.setOnClickListener(this);
        tvSixin.setOnClickListener(this);
        tvLaiHei.setOnClickListener(this);

        userFocus.setOnClickListener(this);
        userFans.setOnClickListener(this);
        lyPushMsg.setOnClickListener(this);

        focusLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        tvLove.setOnClickListener(this);

        // The feed tab is checked before the change listener is attached. The initial state
        // therefore fires no callback, and the feed list stays visible with no album request.
        rbDcy.setChecked(true);

        /**
         * 给RadioGroup设置切换动态列表和相册列表的监听
         */
        rgContentFragment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Exactly one of the two lists is visible at a time.
                switch (checkedId) {

                    case R.id.rb_dcy:
                        listViewMessage.setVisibility(View.VISIBLE);
                        listViewImageMessage.setVisibility(View.GONE);
                        break;
                    case R.id.rb_content_fragment_no_mode:
                        listViewImageMessage.setVisibility(View.VISIBLE);
                        listViewMessage.setVisibility(View.GONE);
                        // The album is requested anew on every switch to the album tab. It is
                        // never cached.
                        getImgList(userId);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void afterViewsInit(Bundle savedInstancesState) {

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        //是否显示发布说说按钮，和私信按钮
        userId = getIntent().getStringExtra("userId");
        // Blank, missing and own ids all mean "my profile". That view shows the publish row and
        // hides the follow, chat and block row. Any other id shows the reverse. The null check
        // comes after the "".equals test, which itself tolerates null.
        if ("".equals(userId) || userId == null || userId.equals(AppUtils.getUserId())) {
            userId = AppUtils.getUserId();
            lyPushMsg.setVisibility(View.VISIBLE);
            lyOther.setVisibility(View.GONE);
        } else {
            lyPushMsg.setVisibility(View.GONE);
            lyOther.setVisibility(View.VISIBLE);
        }

        // The profile request goes out before initListen runs, but its callback can only arrive
        // later, so the listeners are already in place when it does.
        getUserInfo(userId);

        initListen();

        initListView_Message();
        getFriendInfo(userId);
    }

    /**
     * Creates both adapters here. getFriendInfo and getImgList assume they exist.
     */
    private void initListView_Message() {


        /**
         * 动态数据
         */
        listViewMessage.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so the feed shows nothing until the first response.
        twListBean = new ArrayList<>();
        adapter = new FriendDynAdapter(this);
        adapter.addAll(twListBean);
        listViewMessage.setAdapter(adapter);

        /**
         * 相册数据
         */
        frindImageListAdapter = new FrindImageListAdapter();

        listViewImageMessage.setHasFixedSize(true);
        // The album is a 3-column grid with 7dp spacing converted to pixels, both horizontally and
        // vertically.
        listViewImageMessage.setLayoutManager(new GridLayoutManager(
                UIUtils.getContext(), 3));
        listViewImageMessage.addItemDecoration(new GridSpacingItemDecoration(
                3, DensityUtils.dip2px(UIUtils.getContext(), 7),
                DensityUtils.dip2px(UIUtils.getContext(), 7), false));
        listViewImageMessage.setAdapter(frindImageListAdapter);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Combines an opacity from 0 to 1 with the RGB of baseColor. For example, alpha 0.5 gives
     * (int)127.5 = 127, and 127 << 24 = 0x7F000000. With baseColor 0xFF112233, the mask keeps
     * 0x112233, so the result is 0x7F112233. The addition acts like a bitwise OR because the two
     * parts share no bits.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        // Alpha values outside 0..1 clamp to 0 or 255. Shifting 255 left by 24 yields a negative
        // int, which is the normal packed ARGB form.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops feed reload events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only between onResume and onPause.
        appbar.addOnOffsetChangedListener(this);
        //重新获取动态
        getFriendInfo(userId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the add in onResume so the listener is never registered twice.
        appbar.removeOnOffsetChangedListener(this);
    }

    /**
     * 请求用户的动态消息
     *
     * @param userId
     */
    public void getFriendInfo(String userId) {
        // Posts userid and type "list" to the feed endpoint. It is called from afterViewsInit,
        // from every onResume and from the DIANZ_ACTION event, so returning to the screen always
        // refreshes the feed.
        String type = "list";
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("type", type);
        OkHttpUtils.post().url(Contants.upTWURL)
                .params(params)
                .build()
                .execute(new GenericsCallback<TwListModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i(TAG, e.toString());

                    }

                    @Override
                    public void onResponse(TwListModel response, int i) {
                        Log.i(TAG, response.toString());
                        // Only a code of 0 with non-null data replaces the list. Errors and empty
                        // responses leave the previous items shown.
                        if (response.getCode() == 0) {
                            if (response.getData() != null) {
                                twListBean.clear();
                                twListBean.addAll(response.getData());
                                adapter.reset(response.getData());
                            }
                        }
                    }
                });
    }


    //收到刷新事件后重新获取动态列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DzEventBus(Event bus) {
        // Only DIANZ_ACTION triggers a reload. Because of the MAIN thread mode, the request starts
        // from the UI thread.
        if (bus.action == Event.ACTION.DIANZ_ACTION) {
            getFriendInfo(userId);
        }
    }



    /**
     * 动态相册
     */
    public void getImgList(String userid) {
        // Fetches the shown user's album with the same userid and type "list" parameters as the
        // feed.
        String type = "list";
        String result = DuduOtherTools.MD5(type + userid + DataUtils.getCurTime("yyyyMMddHHmmss") + "YOUR_API_SECRET");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("type", type);
        OkHttpUtils.post().url(Contants.Api.API_FRIND_SHOW_IMG)
                .params(params)
                .build()
                .execute(new GenericsCallback<ImageListModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(ImageListModel response, int i) {
                        // A code of 0 with non-null data replaces the grid contents. Anything else
                        // keeps what was shown.
                        if (response.getCode() == 0) {
                            if (response.getData() != null) {
                                frindImageListAdapter.reset(response.getData());
                            }
                        }
                    }

                    // A loading dialog covers the request from start to finish. onAfter closes it
                    // whatever the outcome.
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog("");
                    }

                    public void onAfter(int id) {
                        super.onAfter(id);
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * 获取个人信息
     *
     * @param userId
     */
    private void getUserInfo(final String userId) {
        // Requests the profile with userid as a query parameter. Its callback fills the header and
        // caches every field, then looks up follow and block status when the profile is someone
        // else's.
        OkHttpUtil.downJSON(Contants.Api.GET_USERINFO + HttpUtils.makeParams(
                HttpUtils.make("userid", userId)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("获取个人信息json=", json);
                Log.i("获取个人信息url=", url);
                // Replaces userInfoModel. The later follow and block toggles act on this instance.
                userInfoModel = new Gson().fromJson(json, UserInfoModel.class);
                // A room id that converts to a positive integer shows the love button. Zero,
                // negative or non-numeric values hide it, depending on what str2Integer returns
                // for them.
                if (DataUtils.str2Integer(userInfoModel.getRoomid()) > 0) {
                    tvLove.setVisibility(View.VISIBLE);
                } else {
                    tvLove.setVisibility(View.GONE);
                }
                user_icon = userInfoModel.getHeadimg();
                user_name = userInfoModel.getNickname();
                setTitle(user_name);
                user_sex = userInfoModel.getSex();
                user_sign = userInfoModel.getSignature();
                user_province = userInfoModel.getProvince();
                user_city = userInfoModel.getCity();
                user_level = userInfoModel.getUserlevel();
                userName.setText(user_name);

                // The toolbar shows the user id from the response, not the userId field.
                toolbarTitle.setText("UU号：" + userInfoModel.getUserid());
                Picasso.with(userIcon.getContext()).load(AppUtils.getImageUrl(
                        userInfoModel.getHeadimg()))
                        .resize(250, 250)
                        .into(userIcon);
                // Sex 0 shows the female icon. Every other value shows the male icon.
                if (user_sex == 0) {
                    userSex.setImageResource(R.drawable.main_sex_femal);
                } else {
                    userSex.setImageResource(R.drawable.main_sex_male);
                }
                // An empty or missing signature falls back to the default introduction string.
                if (user_sign == null || "".equals(user_sign)) {
                    userSignature.setText(R.string.user_introduce);
                } else {
                    userSignature.setText(user_sign);
                }

                // Only the province decides the fallback. If the province is set but the city is
                // missing, the city part reads "null".
                if ("".equals(user_province) || user_province == null) {
                    userAddress.setText(R.string.user_location);
                } else {
                    userAddress.setText(user_province + "  " + user_city);
                }
                // Appending "" turns the numeric counts into text, so setText uses the string
                // overload rather than the resource-id overload.
                userFocus.setText(userInfoModel.getFollows() + "");
                userFans.setText(userInfoModel.getFans() + "");
                userLevel.setNum(user_level);
                viewGameLevel.setText(userInfoModel.getGame_level() + "");
                //获取关注状态
                if (!userId.equals(AppUtils.getUserId())) {
                    // Follow and block status are fetched only for other users. On one's own
                    // profile their row is hidden and the flags keep their parsed values.
                    getFocusList(userId);
                    getBlackList(userId);
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });

    }


    /**
     * 取消关注
     */
    private void cancelfocus(String userid) {
        // Sends the signed-in user as userid and the shown user as friendid. On an accepted
        // response it resets the button label, clears the follow flag and posts UPDATE_INFO so
        // other screens can refresh.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", userid);
        params.put("currpage", "");
        params.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.CANCEL_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("取消关注的URL", url);
                Log.i("取消关注的JSON", json);
                // A body that isOkResponse rejects leaves the label and flag unchanged.
                if (!isOkResponse(json)) {
                    return;
                }
                tvGuangz.setText("关注");
                userInfoModel.setFocus(false);
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });

    }

    /**
     * Decides whether a follow or unfollow succeeded. The request counts as accepted when "code"
     * is 0 or absent, because optInt defaults to 0. A body that is not valid JSON is also treated
     * as accepted.
     */
    private boolean isOkResponse(String json) {
        try {
            return new JSONObject(json).optInt("code", 0) == 0;
        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * 添加关注
     *
     * @param userid
     */
    private void addFocus(String userid) {
        // Mirror of cancelfocus against the add endpoint. Success sets the label to followed, sets
        // the flag and posts UPDATE_INFO.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", userid);
        params.put("currpage", "");
        params.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("添加关注的URL", url);
                Log.i("添加关注的JSON", json);
                if (!isOkResponse(json)) {
                    return;
                }
                tvGuangz.setText("已关注");
                userInfoModel.setFocus(true);
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param userId
     */
    private void addToBlack(String userId) {
        // Blocks through the RongIM client, not the app server. The label and userInfoModel flag
        // change only in onSuccess, so a failed call leaves both as they were.
        RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("加入黑名单", "成功");
                tvLaiHei.setText("已拉黑");
                userInfoModel.setBlack(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 从黑名单移除
     *
     * @param userId
     */
    private void removeBlack(String userId) {
        // Reverses addToBlack through the same client. On success it restores the block label and
        // clears the flag.
        RongIM.getInstance().removeFromBlacklist(userId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("移除黑名单", "成功");
                tvLaiHei.setText("拉黑");
                userInfoModel.setBlack(false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 查询是否关注了
     */
    private void getFocusList(String userid) {
        // Asks the server whether the signed-in user follows the shown one. The result sets both
        // the follow button text and the flag that onClick uses to choose follow or unfollow.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId());
        params.put("friendid", userid);
        params.put("currpage", "");
        params.put("pagesize", "100");
        OkHttpUtil.postSubmitForm(Contants.Api.IS_FOLLOW, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("关注的URL", url);
                Log.i("关注的JSON", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A "data" value of 1 means followed. Any other integer means not followed. A
                    // missing or non-integer value throws, so the label and flag stay unchanged.
                    int data = jsonObject.getInt("data");
                    if (data == 1) {
                        tvGuangz.setText("已关注");
                        userInfoModel.setFocus(true);
                    } else {
                        tvGuangz.setText("关注");
                        userInfoModel.setFocus(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * 获取是否拉黑
     */
    private void getBlackList(String companyId) {
        // Fetches the whole block list from the RongIM client and scans it for the shown id.
        final String targerId = companyId;
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] blackListIds) {
                if (blackListIds != null) {
                    for (int i = 0; i < blackListIds.length; i++) {
                        if (targerId.equals(blackListIds[i])) {
                            // A match only ever sets the flag to true. Without a match the flag
                            // keeps the value it had.
                            userInfoModel.setBlack(true);
                        }
                    }
                    // The label follows the flag after the scan. A null list skips both the scan
                    // and the label update.
                    if (userInfoModel.isBlack()) {
                        tvLaiHei.setText("解除拉黑");
                    } else {
                        tvLaiHei.setText("拉黑");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
