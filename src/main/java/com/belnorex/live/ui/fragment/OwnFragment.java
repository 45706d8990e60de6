/*
 * Shows the signed-in user's profile page and routes taps on its entries to other screens. After
 * the views are bound, afterViewsInit registers with EventBus, attaches click listeners and loads
 * the profile through initJson. That call fills both the views and the cached profile fields.
 * onResume calls getMoney, which refreshes only the income and gold texts. onEvent reloads the
 * profile when action 35, 27 or 36 is posted. onClick reads the cached fields that the last
 * successful initJson stored, passing them in Intents.
 */
package com.belnorex.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.CashprofiModel;
import com.belnorex.live.model.UserInfoModel;
import com.belnorex.live.ui.BaseFragment;
import com.belnorex.live.ui.activity.ContributionActivity;
import com.belnorex.live.ui.activity.OwnCraftActivity;
import com.belnorex.live.ui.activity.OwnInfoActivity;
import com.belnorex.live.ui.activity.OwnLevelActivity;
import com.belnorex.live.ui.activity.OwnLiveActivity;
import com.belnorex.live.ui.activity.OwnSettingActivity;
import com.belnorex.live.ui.activity.UserFansActivity;
import com.belnorex.live.ui.activity.UserFocusActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.activity.VoucherCenterActivity;
import com.belnorex.live.ui.im.HomeActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.FrescoUtil;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.GameLevel;
import com.belnorex.live.widget.LevelView;
import com.belnorex.live.yenum.JsonType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OwnFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.geren_home)
    RelativeLayout gerenHome;
    @BindView(R.id.geren_edit)
    ImageView gerenSousuo;
    @BindView(R.id.genren_xinxi)
    ImageView genrenXinxi;
    @BindView(R.id.user_focus)
    LinearLayout userFocus;
    @BindView(R.id.user_fans)
    LinearLayout userFans;
    @BindView(R.id.geren_myzhibo)
    LinearLayout gerenMyzhibo;
    @BindView(R.id.geren_mydengji)
    LinearLayout gerenMydengji;
    @BindView(R.id.geren_myshouyi)
    LinearLayout gerenMyshouyi;
    @BindView(R.id.geren_myzhanghu)
    LinearLayout gerenMyzhanghu;
    @BindView(R.id.geren_yingpiao)
    RelativeLayout gerenYingpiao;
    @BindView(R.id.geren_shezhi)
    RelativeLayout gerenShezhi;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_uu_num)
    TextView userUuNum;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.user_province)
    TextView userProvince;
    @BindView(R.id.user_city)
    TextView userCity;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.view_level)
    LevelView viewLevel;
    @BindView(R.id.view_game_level)
    GameLevel viewGameLevel;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.showcount)
    TextView showcount;
    @BindView(R.id.income)
    TextView income;

    @BindView(R.id.gold)
    TextView gold;

    /**
     * Stays null until the first profile response parses. The geren_home tap passes whatever value
     * it holds at that moment.
     */
    private UserInfoModel userInfoModel;

    // 个人信息

    private String user_icon;// 头像地址
    private String user_name;// 昵称
    private String user_uu_num;// UU号
    private int user_sex;// 0 女 1 男
    private String user_sign;// 个性签名
    private String birthday;
    private String user_province;
    private String user_city;

    public OwnFragment() {
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above.
        return R.layout.fragment_own;
    }

    @Override
    protected void afterViewsInit() {
        // Registering here, after binding, means event handlers touch views that already exist.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initListener();
        initJson();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the register in afterViewsInit.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (35 == event.action) {
            //刷新 用户信息
            initJson();
        } else if (27 == event.action) {
            initJson();
            long money = PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0L);
            gold.setText(DataUtils.m2(money / 100.00));
        } else if (36 == event.action) {
            initJson();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refetches income and gold.
        getMoney();
    }

    /**
     * Sends a GET to GET_U_MONEY with the current user id as "userid". The callback parses the
     * reply into a CashprofiModel and writes only the income and gold texts. On error the
     * exception is logged and both texts keep their previous values.
     */
    public void getMoney() {
        String useId = AppUtils.getUserId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", useId);
        OkHttpUtils.get()
                .url(Contants.Api.GET_U_MONEY)
                .params(params)
                .build()
                .execute(new GenericsCallback<CashprofiModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse(CashprofiModel response, int id) {
                        // The reply can arrive after the views were unbound and set to null, so
                        // each view is checked before use.
                        if (income != null) {
                            // Income is shown as floor(cashprofit * 0.4) as an int. For example,
                            // 257 gives 102.8, which becomes 102.
                            income.setText((int) Math.floor(response.getCashprofit() * 0.4) + "");// 收益
                        }

                        if (gold != null) {
                            // Gold is divided by 100.00 before formatting: 12345 becomes 123.45,
                            // the same rule the action-27 branch applies.
                            gold.setText(DataUtils.m2(response.getGold() / 100.00));// 金币
                        }

                    }
                });
    }

    /**
     * Requests GET_USERINFO with the user id as a query parameter. A reply whose JSON type is an
     * object is parsed into userInfoModel, and from it the profile fields, three preference
     * entries and most views are set. Any other reply, and any failure, leaves the fields and
     * views as they were.
     */
    private void initJson() {
        String id = AppUtils.getUserId();
        String url = Contants.Api.GET_USERINFO + HttpUtils.makeParams(HttpUtils.make("userid", id));
        OkHttpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("获取个人信息json=", json);
                Log.i("获取个人信息url=", url);
                // Only a JSON object is parsed. An array or non-JSON reply skips the whole update.
                if (JsonUtils.getJSONType(json).equals(JsonType.JSON_TYPE_OBJECT)) {
                    userInfoModel = new Gson().fromJson(json, UserInfoModel.class);
                    user_icon = userInfoModel.getHeadimg();
                    user_name = userInfoModel.getNickname();
                    user_sex = userInfoModel.getSex();
                    String userPhone = userInfoModel.getPhonenumber();
                    // Writes the phone number, nickname and head-image value into preferences
                    // under "mobile", "user_name" and "user_header", before any view is touched.
                    PreferencesUtils.putString(WhApplication.getInstansce(), "mobile", userPhone);
                    PreferencesUtils.putString(WhApplication.getInstansce(), "user_name", user_name);
                    PreferencesUtils.putString(WhApplication.getInstansce(), "user_header", userInfoModel.getHeadimg());
                    user_sign = userInfoModel.getSignature();
                    user_province = userInfoModel.getProvince();
                    user_city = userInfoModel.getCity();
                    birthday = userInfoModel.getBirthday();

                    userName.setText(user_name);

                    // The avatar shown comes from AppUtils.getAvatar(), not from the headimg value
                    // parsed just above.
                    FrescoUtil.imageViewBind(AppUtils.getAvatar(), userIcon);

                    // Only 0 selects the female icon; any other value shows the male icon.
                    if (user_sex == 0) {
                        userSex.setImageResource(R.drawable.main_sex_femal);
                    } else {
                        userSex.setImageResource(R.drawable.main_sex_male);
                    }

                    // A null or empty signature shows the default introduction string instead.
                    if (user_sign != null && !"".equals(user_sign)) {
                        userSign.setText(user_sign);
                    } else {
                        userSign.setText(R.string.user_introduce);
                    }

                    // The location is judged by province alone. When it is empty or null, a
                    // placeholder is shown and city is cleared. Otherwise city is shown as
                    // received, even if it is null.
                    if ("".equals(user_province) || user_province == null) {
                        userProvince.setText(R.string.user_location);
                        userCity.setText("");
                    } else {
                        userProvince.setText(user_province);
                        userCity.setText(user_city);
                    }
                    // The number shown is the id used for the request, not a value taken from the
                    // reply.
                    userUuNum.setText("UU号：" + id);

                    userLevel.setText(userInfoModel.getUserlevel() + "");
                    viewLevel.setNum(userInfoModel.getUserlevel());
                    viewGameLevel.setText(userInfoModel.getGame_level() + "");
                    focusNum.setText(userInfoModel.getFollows() + "");
                    fansNum.setText(userInfoModel.getFans() + "");
                    // income_now arrives as a string. It goes through DataUtils.str2Long and then
                    // the same floor(x * 0.4) rule as getMoney: "500" gives 200.
                    income.setText((int) Math.floor(DataUtils.str2Long(userInfoModel.getIncome_now()) * 0.4) + "");// 收益
                    // getGold returns a boxed number. When it is absent, the gold text keeps
                    // whatever getMoney or the last event set.
                    if (userInfoModel.getGold() != null) {
                        gold.setText(DataUtils.m2(userInfoModel.getGold().longValue() / 100.00));// 金币
                    }
                    showcount.setText(userInfoModel.getShowcount() + "");// 秀币
                }
            }

            @Override
            public void onFailure(String url, String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.genren_xinxi://消息
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
            // Sends the cached profile fields as extras. Before the first profile response they
            // are still their defaults: null for strings and 0 for user_sex.
            case R.id.geren_edit: {
                Bundle bundle = new Bundle();
                bundle.putString("user_name", user_name);
                bundle.putString("user_uu_num", user_uu_num);
                bundle.putInt("user_sex", user_sex);
                bundle.putString("user_sign", user_sign);
                bundle.putString("user_province", user_province);
                bundle.putString("user_city", user_city);
                bundle.putString("birthday", birthday);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), OwnInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.user_focus://关注
                intent.setClass(getActivity(), UserFocusActivity.class);
                startActivity(intent);
                break;
            case R.id.user_fans://粉丝
                intent.setClass(getActivity(), UserFansActivity.class);
                startActivity(intent);
                break;
            case R.id.geren_myzhibo://我的直播
                intent.setClass(getActivity(), OwnLiveActivity.class);
                startActivity(intent);
                break;
            case R.id.geren_mydengji://我的等级
                intent.setClass(getActivity(), OwnLevelActivity.class);
                startActivity(intent);
                break;
            case R.id.geren_myshouyi://我的收益
                intent.setClass(getActivity(), OwnCraftActivity.class);
                startActivity(intent);
                break;
            case R.id.geren_myzhanghu://我的账户
                intent.setClass(getActivity(), VoucherCenterActivity.class);
                startActivity(intent);
                break;
            // Starts its own Intent, which carries "roomid" from AppUtils.getRoomId().
            case R.id.geren_yingpiao://贡献排行榜
                intent.setClass(getActivity(), ContributionActivity.class);
                startActivity(new Intent(getActivity(), ContributionActivity.class)
                        .putExtra("roomid", AppUtils.getRoomId()));
                break;
            case R.id.geren_home: {//个人主页
                Bundle useInfoBundle = new Bundle();
                // Passes the whole parsed model under "user". putSerializable requires
                // UserInfoModel to be Serializable.
                useInfoBundle.putSerializable("user", userInfoModel);
                intent.putExtras(useInfoBundle);
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.geren_shezhi://设置
                intent.setClass(getActivity(), OwnSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Attaches this fragment as the click listener on 12 bound views. It must run after binding,
     * since every field here is dereferenced. onClick then tells the views apart by id.
     */
    private void initListener() {
        gerenSousuo.setOnClickListener(this);
        genrenXinxi.setOnClickListener(this);
        gerenHome.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        userFocus.setOnClickListener(this);
        userFans.setOnClickListener(this);
        gerenMyzhibo.setOnClickListener(this);
        gerenMydengji.setOnClickListener(this);
        gerenMyshouyi.setOnClickListener(this);
        gerenMyzhanghu.setOnClickListener(this);
        gerenYingpiao.setOnClickListener(this);
        gerenShezhi.setOnClickListener(this);
    }

}
