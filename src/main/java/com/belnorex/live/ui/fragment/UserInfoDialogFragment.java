/*
 * Builds a dialog fragment that shows one user's profile card in a live room, along with the
 * actions the viewer may take on it. getInstace packs the ids, the orientation flag and the list
 * checked by IS_GUANLI into arguments, and onCreate reads them back. onViewCreated then binds the
 * views by id and calls init, which picks the visible button rows, wires the click listeners and
 * starts the user-info and ban requests. downloadMessage fills the card and then calls isFocus,
 * while isBan writes the text of jinyan_tv, which the jinyan listener later compares, so that
 * label doubles as state. Several actions only post an Event on EventBus and then dismiss the
 * dialog.
 */
package com.belnorex.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.IsBanModel;
import com.belnorex.live.model.UserInfoModel;
import com.belnorex.live.ui.activity.GuanLiAcitivity;
import com.belnorex.live.ui.activity.LoveActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.GameLevel;
import com.belnorex.live.widget.LevelView;

import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播与观众端个人微详细信息对话框
 */

public class UserInfoDialogFragment extends BaseDialogFragment {
    /**
     * Read from arguments in onCreate. hostId is compared as text (hostId + "") with the signed-in
     * id and with userId, so an id matches only when it is hostId's decimal string.
     */
    int hostId;
    /**
     * isBan overwrites this field with the host id when isHost is set, so after init the report
     * listener, which reads this field, reports the host in that case.
     */
    String userId;
    String roomId;
    private String user_icon;
    /**
     * Copied from the response in downloadMessage; user_name becomes the chat title in the
     * tv_sixin listener, which cannot run before the response because it checks userInfoModel
     * first.
     */
    private String user_name;
    private int user_sex;
    private String user_province;
    private String user_city;
    private String user_sign;
    private String user_uu_num;
    /**
     * When true the card describes the host: downloadMessage, isBan, the private chat and the
     * tv_zhuye page all use hostId instead of userId.
     */
    boolean isHost = false;

    ImageView cancel;
    CircleImageView userIcon;
    TextView userName;
    ImageView userSex;
    LevelView userLevel;
    TextView userSignature;
    TextView uuNum;
    TextView userAddress;
    TextView focus_num;
    TextView fans_num;
    TextView upiao_num;
    TextView tv_focus;
    TextView tv_sixin;
    TextView tv_huifu;
    TextView tv_zhuye;
    TextView tvLoveList;
    TextView jinyan_tv;
    LinearLayout dialog_bottom;
    TextView mine_zhuye;
    TextView set_guanli;
    TextView jubao;
    LinearLayout jinyan;
    /**
     * Holds the instance last built by getInstace and is cleared in onDestroy; since it is static,
     * each getInstace call replaces it.
     */
    static UserInfoDialogFragment fragment;
    /**
     * Stays null until downloadMessage gets a response, and most click listeners test it first, so
     * they do nothing before the card is filled. isFocus, addFocus and cancelfocus write its
     * follow flag.
     */
    UserInfoModel userInfoModel;
    LinearLayout zhubo_guanli;
    TextView guanli_list;
    GameLevel viewGameLevel;
    /**
     * Ids tested by IS_GUANLI; it is null when the arguments carry no list, which IS_GUANLI treats
     * the same as an empty list.
     */
    List<String> list;
    /**
     * Chooses the layout in getLayoutResId and the dialog width in onResume. It also decides which
     * views exist: set_guanli, guanli_list and zhubo_guanli are looked up only when it is false.
     */
    private boolean is_horizontal = false;

    @Override
    protected int getLayoutResId() {
        // Both layouts must contain every id that onViewCreated looks up unconditionally, since
        // init calls methods on those views without null checks.
        return is_horizontal ? R.layout.dialog_message_hor : R.layout.dialog_user_message;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // This runs on every resume, so the size and the undimmed background are reapplied each
        // time the dialog comes back.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //去掉背景
        params.dimAmount = 0f;
        // Both sizes come from the screen width. On a 1080-pixel-wide display width is 972 and
        // height is 540, so portrait gets 972 and landscape 540 as the dialog width.
        int width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        int height = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.5);
        if (!is_horizontal) {
            params.width = width;
        } else {
            params.width = height;
        }
        // Only the width is fixed; the height follows the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置居中
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
        fragment = null;
    }

    @Subscribe
    public void onEvent(Event event) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //是竖屏幕的时候才会用到
        if (!is_horizontal) {
            // These three views exist only in the portrait layout; in landscape they stay null,
            // and init touches them only in its portrait branch.
            set_guanli = (TextView) view.findViewById(R.id.set_guanli);
            guanli_list = (TextView) view.findViewById(R.id.guanli_list);
            zhubo_guanli = (LinearLayout) view.findViewById(R.id.zhubo_guanli);
        }
        jubao = (TextView) view.findViewById(R.id.jubao);
        jinyan = (LinearLayout) view.findViewById(R.id.jinyan);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        userName = (TextView) view.findViewById(R.id.user_name);
        userSex = (ImageView) view.findViewById(R.id.user_sex);
        userLevel = (LevelView) view.findViewById(R.id.user_level);
        userSignature = (TextView) view.findViewById(R.id.user_signature);
        uuNum = (TextView) view.findViewById(R.id.uu_num);
        userAddress = (TextView) view.findViewById(R.id.user_address);
        focus_num = (TextView) view.findViewById(R.id.focus_num);
        fans_num = (TextView) view.findViewById(R.id.fans_num);
        upiao_num = (TextView) view.findViewById(R.id.upiao_num);
        tv_focus = (TextView) view.findViewById(R.id.tv_focus);
        tv_sixin = (TextView) view.findViewById(R.id.tv_sixin);
        tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
        tv_zhuye = (TextView) view.findViewById(R.id.tv_zhuye);
        jinyan_tv = (TextView) view.findViewById(R.id.tv_jinyan);
        tvLoveList = (TextView) view.findViewById(R.id.tv_love_list);
        dialog_bottom = (LinearLayout) view.findViewById(R.id.dialog_bottom);
        mine_zhuye = (TextView) view.findViewById(R.id.mine_zhuye);
        viewGameLevel = (GameLevel) view.findViewById(R.id.view_game_level);

        // init runs only after every view is bound, because it sets visibility and listeners on
        // them and its network callbacks write into them.
        init(hostId, userId, isHost);
        EventBus.getDefault().register(this);
        Log.e("is_horizontal", "" + is_horizontal);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here must match the ones getInstace writes; without arguments every field
        // keeps its Java default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hostId = bundle.getInt("hostId");
            userId = bundle.getString("userId");

            roomId = bundle.getString("roomId");
            isHost = bundle.getBoolean("isHost");
            list = bundle.getStringArrayList("list");
            is_horizontal = bundle.getBoolean("is_horizontal");
        }

    }

    /**
     * The portrait branch tests its cases top to bottom and the first match wins. For example, a
     * host opening their own card with isHost true hits the first case, even though later
     * conditions could also hold.
     */
    private void init(int hostId, final String userid, boolean isHost) {
        //横屏幕的状态
        if(is_horizontal){
            // Landscape has no zhubo_guanli or set_guanli, so only three groups are toggled: the
            // viewer's own card shows mine_zhuye only, a viewer found in list also gets jinyan,
            // and anyone else sees dialog_bottom alone.
            if(userid.equals(AppUtils.getUserId()) ){
                dialog_bottom.setVisibility(View.GONE);
                mine_zhuye.setVisibility(View.VISIBLE);
                jinyan.setVisibility(View.GONE);
            }else if(IS_GUANLI(AppUtils.getUserId())){
                dialog_bottom.setVisibility(View.VISIBLE);
                mine_zhuye.setVisibility(View.GONE);
                jinyan.setVisibility(View.VISIBLE);
            }else {
                dialog_bottom.setVisibility(View.VISIBLE);
                mine_zhuye.setVisibility(View.GONE);
                jinyan.setVisibility(View.GONE);
            }
        }else {
            // With isHost set the card is the host's. The host viewing it gets mine_zhuye, anyone
            // else gets dialog_bottom, and neither sees zhubo_guanli or jinyan.
            if (isHost && AppUtils.getUserId().equals(hostId + "")) {
                mine_zhuye.setVisibility(View.VISIBLE);
                dialog_bottom.setVisibility(View.GONE);
                zhubo_guanli.setVisibility(View.GONE);
                jinyan.setVisibility(View.GONE);
            } else if (isHost && !AppUtils.getUserId().equals(hostId + "")) {
                mine_zhuye.setVisibility(View.GONE);
                dialog_bottom.setVisibility(View.VISIBLE);
                zhubo_guanli.setVisibility(View.GONE);
                jinyan.setVisibility(View.GONE);
            } else if (AppUtils.getUserId().equals(userid) || (isHost && AppUtils.getUserId().equals("hostId"))) {
                mine_zhuye.setVisibility(View.VISIBLE);
                dialog_bottom.setVisibility(View.GONE);
                zhubo_guanli.setVisibility(View.GONE);
                jinyan.setVisibility(View.GONE);
            } else if (AppUtils.getUserId().equals(hostId + "") && !isHost) {
                dialog_bottom.setVisibility(View.VISIBLE);
                mine_zhuye.setVisibility(View.GONE);
                zhubo_guanli.setVisibility(View.VISIBLE);
                jinyan.setVisibility(View.VISIBLE);
            } else if (IS_GUANLI(AppUtils.getUserId()) && !userid.equals(hostId + "")) {
                dialog_bottom.setVisibility(View.VISIBLE);
                mine_zhuye.setVisibility(View.GONE);
                zhubo_guanli.setVisibility(View.GONE);
                jinyan.setVisibility(View.VISIBLE);
            } else {
                dialog_bottom.setVisibility(View.VISIBLE);
                mine_zhuye.setVisibility(View.GONE);
                zhubo_guanli.setVisibility(View.GONE);
                jinyan.setVisibility(View.GONE);
            }
            // The label reflects whether the target is already in list. The click handler tests
            // list again rather than reading this label.
            if (IS_GUANLI(userid)) {
                set_guanli.setText("解除管理员");
            } else {
                set_guanli.setText("设置管理员");
            }

            set_guanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userInfoModel != null) {
                        if (AppUtils.isTouch()) {
                            // Only the label is flipped and an Event is posted; list itself is not
                            // changed here, and the dialog closes right after.
                            if (IS_GUANLI(userid)) {
                                set_guanli.setText("设置管理员");
                                EventBus.getDefault().post(new Event(Event.ACTION.REMOVE_GUANLI, userid));
                            } else {
                                set_guanli.setText("解除管理员");
                                EventBus.getDefault().post(new Event(Event.ACTION.SET_GUANLI, userid));
                            }
                            dismiss();
                        }
                    }
                }
            });
            guanli_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the room id under the key "data" and closes the dialog. Unlike most
                    // listeners, it does not wait for userInfoModel.
                    Intent intent = new Intent(getActivity(), GuanLiAcitivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", roomId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dismiss();
                }
            });


            tvLoveList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener is wired only in portrait, while downloadMessage sets
                    // tvLoveList's visibility in both orientations.
                    if (userInfoModel != null) {
                        startActivity(new Intent(getActivity(), LoveActivity.class)
                                .putExtra("roomid", userInfoModel.getRoomid())
                                .putExtra("nick", userInfoModel.getNickname()));
                    }
                }
            });
        }
        //下载用户个人信息
        downloadMessage(userid, isHost);

        //判断是否被禁言
        isBan();

        // Reports the userId field rather than the userid parameter, and isBan has already
        // replaced that field with the host id when isHost is set. ViewUtils.reportUser supplies
        // the position that reportUser maps to a reason.
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        ViewUtils.reportUser(getContext(), new ViewUtils.ReportUserListener() {
                            @Override
                            public void select(Dialog dialog, int position) {
                                reportUser(dialog, position,UserInfoDialogFragment.this.userId);
                            }
                        });
                    }
                }
            }
        });

        //禁止发言
        jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        // The action depends on the text isBan wrote: "禁言" posts type 1 and "解除禁言"
                        // posts type 0. Any other text, such as "已禁言", posts nothing but still
                        // dismisses the dialog.
                        if (jinyan_tv.getText().toString().equals("禁言")) {
                            Event event = new Event(Event.ACTION.JINYAN, userid);
                            event.type = 1;
                            EventBus.getDefault().post(event);
                        } else if (jinyan_tv.getText().toString().equals("解除禁言")) {
                            Event event = new Event(Event.ACTION.JINYAN, userid);
                            event.type = 0;
                            EventBus.getDefault().post(event);
                        }
                        dismiss();
                    }
                }
            }
        });
        //离开对话框
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTouch()) {
                    dismiss();
                }
            }
        });


        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        // The model's follow flag decides which request is sent. isFocus and
                        // earlier add or cancel responses keep that flag current; before isFocus
                        // answers, the value parsed from the user-info response is used.
                        if (userInfoModel.isFocus()) {
                            cancelfocus(userid);
                        } else {
                            addFocus(userid);
                        }
                    }
                }

            }
        });
        tv_sixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        // With isHost the chat target is the host id, matching the card that
                        // downloadMessage loaded; RongIM receives user_name as the chat title.
                        if (isHost) {
                            RongIM.getInstance().startPrivateChat(getActivity(), hostId + "", user_name);
                        } else {
                            RongIM.getInstance().startPrivateChat(getActivity(), userid, user_name);
                        }
                    }
                }
            }
        });
        tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        // Dismisses first and then posts the whole loaded model, so the receiver
                        // gets the full profile rather than just the id.
                        dismiss();
                        EventBus.getDefault().post(new Event(Event.ACTION.HUIFU, userInfoModel));
                    }
                }

            }
        });
        tv_zhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Uses the same host substitution as downloadMessage, so the opened page
                        // belongs to the user shown on the card.
                        if (isHost) {
                            bundle.putString("userId", hostId + "");
                        } else {
                            bundle.putString("userId", userid);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }
        });
        mine_zhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("userid===", userid);
                if (userInfoModel != null) {
                    if (AppUtils.isTouch()) {
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Always opens the signed-in user's own page, whichever card is shown.
                        // init makes this button visible only where the viewer's id matches userid
                        // or, with isHost, the host id.
                        bundle.putString("userId", AppUtils.getUserId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }
        });
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // underline.
        tv_focus.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        jubao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * With isHost, both the request and the uuNum text use the host id. The callback returns early
     * when the fragment has no context, leaving the views untouched after detach. isFocus starts
     * only once the model exists, because its callback writes into it.
     */
    private void downloadMessage(String userId, boolean isHost) {

        if (isHost) {
            userId = hostId + "";
        }
        // The parameter may be reassigned above, so the anonymous callback needs a final copy.
        final String finalUserId = userId;
        OkHttpUtil.downJSON(Contants.Api.GET_USERINFO + HttpUtils.makeParams(HttpUtils.make("userid", userId)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("获取个人信息json=", json);
                Log.i("获取个人信息url=", url);
                if (getContext() == null) {
                    return;
                }
                userInfoModel = new Gson().fromJson(json, UserInfoModel.class);
                // Runs in both orientations, although only portrait gives tvLoveList a click
                // listener.
                if (DataUtils.str2Integer(userInfoModel.getRoomid()) > 0) {
                    tvLoveList.setVisibility(View.VISIBLE);
                } else {
                    tvLoveList.setVisibility(View.GONE);
                }
                user_icon = userInfoModel.getHeadimg();
                user_name = userInfoModel.getNickname();
                user_sex = userInfoModel.getSex();
                user_sign = userInfoModel.getSignature();
                user_province = userInfoModel.getProvince();
                user_city = userInfoModel.getCity();

                focus_num.setText(userInfoModel.getFollows() + "");
                fans_num.setText(userInfoModel.getFans() + "");
                upiao_num.setText(userInfoModel.getIncome() + "");
                userName.setText(user_name);
                Picasso.with(getContext()).load(AppUtils.getImageUrl(userInfoModel.getHeadimg())).resize(250, 250).into(userIcon);
                // Sex 0 picks main_sex_femal, and every other value picks the male image.
                if (user_sex == 0) {
                    userSex.setImageResource(R.drawable.main_sex_femal);
                } else {
                    userSex.setImageResource(R.drawable.main_sex_male);
                }
                // The number shown is the id that was requested, not a field from the response.
                uuNum.setText(finalUserId);
                // A null or empty signature falls back to the user_introduce string, and the "签名："
                // prefix is kept in both cases.
                if (user_sign == null || "".equals(user_sign)) {
                    userSignature.setText("签名：" + WhApplication.getInstansce().getResources().getString(R.string.user_introduce));
                } else {
                    userSignature.setText("签名：" + user_sign);
                }
                // Only the province decides between the user_location string and province and city
                // joined by two spaces.
                if ("".equals(user_province) || user_province == null) {
                    userAddress.setText(R.string.user_location);
                } else {
                    userAddress.setText(user_province + "  " + user_city);
                }
                userLevel.setNum(userInfoModel.getUserlevel());
                viewGameLevel.setText(userInfoModel.getGame_level() + "");
                isFocus(finalUserId);
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure the card stays unfilled and userInfoModel stays null, so every button
                // that checks the model stays inert.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends userid and roomid to IS_BAN. A non-zero code or a network error leaves jinyan_tv as it
     * was. For a banned user only the host sees "解除禁言", and everyone else sees "已禁言", which the
     * jinyan listener does not act on.
     */
    private void isBan() {
        if (isHost) {
            userId = hostId + "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("roomid", roomId);

        OkHttpUtils.get().url(Contants.Api.IS_BAN).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                IsBanModel jsonBean = new Gson().fromJson(response, IsBanModel.class);
                if (jsonBean.getCode() == 0) {
                    if (jsonBean.getIsBan() == 0) {
                        jinyan_tv.setText("禁言");
                    } else {
                        if (AppUtils.getUserId().equals(hostId + "")) {
                            jinyan_tv.setText("解除禁言");
                        } else {
                            jinyan_tv.setText("已禁言");
                        }
                    }
                }
            }
        });

    }


    /**
     * The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList or null; any
     * other List type throws ClassCastException here.
     */
    public static UserInfoDialogFragment getInstace(int hostId, String userId, String roomId, boolean isHost, List<String> list, boolean is_horizontal) {
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", hostId);
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("is_horizontal", is_horizontal);
        bundle.putStringArrayList("list", (ArrayList<String>) list);
        fragment = new UserInfoDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Any response without an error code counts as an unfollow. Event 36 then follows, and event
     * 37 with 0 only when the target is the host.
     */
    private void cancelfocus(String userid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AppUtils.getUserId());
        map.put("friendid", userid);
        map.put("currpage", "");
        map.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.CANCEL_FOCUS, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("取消关注的URL", url);
                Log.i("取消关注的JSON", json);
                try {
                    // optInt defaults to 0, so {} passes as well as {"code":0}, while {"code":1}
                    // stops here. A body that is not JSON throws, the exception is swallowed, and
                    // execution continues to the update below.
                    if (new JSONObject(json).optInt("code", 0) != 0) {
                        return;
                    }
                } catch (JSONException ignored) {
                }
                tv_focus.setText("+关注");
                // userInfoModel is non-null here because the tv_focus listener checks it before
                // calling this method.
                userInfoModel.setFocus(false);
                tv_focus.setTextColor(WhApplication.getInstansce().getResources().getColor(R.color.colorPrimary));
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
                if (userid.equals(hostId + "")) {
                    EventBus.getDefault().post(new Event(Event.ACTION.ADD_FOCUS, 0));
                }
            }

            // On failure nothing changes, so the label and the model flag keep their previous
            // state.
            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * Mirror of cancelfocus. Any response without an error code counts as a follow, and event 37
     * with 1 is sent only when the target is the host.
     */
    private void addFocus(String userid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AppUtils.getUserId());
        map.put("friendid", userid);
        map.put("currpage", "");
        map.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.ADD_FOCUS, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("添加关注的URL", url);
                Log.i("添加关注的JSON", json);
                try {
                    if (new JSONObject(json).optInt("code", 0) != 0) {
                        return;
                    }
                } catch (JSONException ignored) {
                }
                userInfoModel.setFocus(true);
                tv_focus.setText("已关注");
                EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_INFO, ""));
                // The hint color marks the followed state, and colorPrimary marks not followed, in
                // cancelfocus and isFocus as well.
                tv_focus.setTextColor(WhApplication.getInstansce().getResources().getColor(R.color.hint_color));
                if (userid.equals(hostId + "")) {
                    EventBus.getDefault().post(new Event(Event.ACTION.ADD_FOCUS, 1));
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * usertype is "1" when the reported id equals the host id and "0" otherwise. Positions 0 to 4
     * each map to one fixed reason, URL-encoded before it goes into the form; position 2, for
     * example, sends the encoding of "未成年人".
     */
    private void reportUser(final Dialog dialog, int i, String userId) {
        String usertype = "0";
        if (userId.equals(hostId + "")) {
            usertype = "1";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("reporter", AppUtils.getUserId());
        map.put("userid", userId);
        String reason = null;
        switch (i) {
            case 0:
                reason = URLencode("政治谣言");
                break;
            case 1:
                reason = URLencode("色情低俗");
                break;
            case 2:
                reason = URLencode("未成年人");
                break;
            case 3:
                reason = URLencode("驾驶吸烟");
                break;
            case 4:
                reason = URLencode("其他");
                break;
            default:
                dialog.dismiss();
                break;
        }

        map.put("reason", reason);
        map.put("usertype", usertype);

        OkHttpUtil.postSubmitForm(Contants.Api.REPORT_USER, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("json=====", json);
                Log.i("url=====", url);
                // Any response counts as success: the body is only logged, and both the chooser
                // and this dialog close.
                dialog.dismiss();
                UserInfoDialogFragment.this.dismiss();
                Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String url, String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "举报失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the catch does not fire in practice
     * and the encoded text is returned. For example, a space becomes "+".
     */
    private String URLencode(String string) {
        String url = null;
        try {
            url = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Asks IS_FOLLOW whether the signed-in user follows userid and mirrors the answer into the
     * label, its color and the model. downloadMessage calls it only after userInfoModel has been
     * set.
     */
    private void isFocus(String userid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AppUtils.getUserId());
        map.put("friendid", userid);
        map.put("currpage", "");
        map.put("pagesize", "");
        OkHttpUtil.postSubmitForm(Contants.Api.IS_FOLLOW, map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("是否关注的URL", url);
                Log.i("是否关注的JSON", json);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // data 1 means already followed, written into the model as the follow flag. A
                    // body without an integer "data" throws, which is caught, and the label is left
                    // as it was.
                    int data = jsonObject.getInt("data");
                    if (data == 1) {
                        tv_focus.setText("已关注");
                        userInfoModel.setFocus(true);
                        tv_focus.setTextColor(WhApplication.getInstansce().getResources().getColor(R.color.hint_color));
                    } else {
                        tv_focus.setText("+关注");
                        tv_focus.setTextColor(WhApplication.getInstansce().getResources().getColor(R.color.colorPrimary));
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
     * Linear search of list by string equality, where a null list gives false. userId must be
     * non-null whenever list has entries, or equals throws.
     */
    public boolean IS_GUANLI(String userId) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (userId.equals(list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }


}
