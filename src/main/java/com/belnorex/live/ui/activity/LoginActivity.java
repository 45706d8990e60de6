/*
 * Login screen. The user signs in with a phone number and password through the login API, or uses
 * third-party login, guest entry, registration, password recovery or the user agreement page. A
 * successful login is stored with AppUtils.setLogin. The screen then either opens MainActivity or,
 * when started with is_jump_main false, posts LOGIN_RESPONSE over EventBus, and in both cases it
 * finishes. Third-party flows report back through onActivityResult, which forwards results to the
 * SDK handlers, and through a WX_LOGIN event that carries a code.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.model.LoginUserModel;
import com.belnorex.live.model.LoginUserModelNew;
import com.belnorex.live.third.ThirdLogin;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_guest_login)
    TextView tvGuestLogin;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.tv_login_weibo)
    TextView tvLoginWeibo;
    @BindView(R.id.tv_login_mobile)
    TextView tvLoginMobile;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private ThirdLogin thirdLogin;
    private String userId;
    /**
     * Read from the intent and defaults to true. It decides whether a successful login opens
     * MainActivity or only posts LOGIN_RESPONSE, and it is also handed to ThirdLogin.
     */
    private boolean is_jump_main;
    /**
     * True when the intent says the account was signed in elsewhere; it only triggers the warning
     * dialog in afterViewsInit.
     */
    private boolean Max_Login=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login1;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        is_jump_main = getIntent().getBooleanExtra("is_jump_main", true);
        Max_Login = getIntent().getBooleanExtra("Max_Login", false);
        tvFindPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        // Created before registering with EventBus, so a WX_LOGIN event always finds it set.
        thirdLogin = new ThirdLogin(this, is_jump_main);
        EventBus.getDefault().register(this);
        if(Max_Login){
            ViewUtils.makeAlert(this, "警告", "您的账户在其他设备登录,请勿重复登录", "", null).show();
        }
    }

    @OnClick({R.id.tv_find_password, R.id.tv_login, R.id.tv_guest_login, R.id.tv_login_qq, R.id.tv_login_wx, R.id.tv_login_weibo, R.id.tv_login_mobile, R.id.tv_agreement})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_password:// 找回密码
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_login:// 登录
                login();
                break;
            // Guest entry opens MainActivity and finishes this screen without storing a login.
            case R.id.tv_guest_login:// 游客登陆
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_login_qq:// qq登陆
                thirdLogin.qqLogin();
                break;
            case R.id.tv_login_wx:// 微信登陆
                thirdLogin.wxLogin();
                break;
            case R.id.tv_login_weibo:// 微博登陆
                thirdLogin.sinaLogin();
                break;
            case R.id.tv_login_mobile:// 手机注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_agreement:// 用户协议
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", Contants.HOST + "/webpage/xieyi.html"));
                break;
        }
    }

    private void login() {
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        // Phone is checked before password. With both empty, the user sees only the phone prompt
        // and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ViewUtils.toast("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            ViewUtils.toast("请输入密码");
        } else {
            // The password is sent as its MD5 digest, together with fixed deviceid and channelid
            // values.
            String params = HttpUtils
                    .makeParams(HttpUtils.make("username", mobile), HttpUtils.make("userpasswd", DuduOtherTools.MD5(password)), HttpUtils.make("deviceid", 1),
                            HttpUtils.make("channelid", 2));
            OkHttpUtil.downJSON(Contants.Api.LOGIN + params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    LoginUserModelNew jsonBean = new Gson().fromJson(json, LoginUserModelNew.class);
                    // Only code 0 counts as success. Any other code shows the server's msg as a
                    // toast and leaves the screen open.
                    if (jsonBean.getCode() == 0) {
                        LoginUserModel.DataBean userModel = jsonBean.getData();
                        AppUtils.setLogin(userModel.getLogin_user());

                        userId = userModel.getLogin_user().getUser_id();
                        if (is_jump_main) {// 是否直接登录后跳转首页
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        } else {
                            EventBus.getDefault().post(new Event(Event.ACTION.LOGIN_RESPONSE, is_jump_main));
                        }
                        // The screen finishes in both success branches, whether it opened
                        // MainActivity or posted the event.
                        finish();
                    } else {
                        ViewUtils.toast(jsonBean.getMsg());
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    // Covers request failures. Nothing is cleared, so the user can retry with the
                    // same inputs.
                    ViewUtils.toast("登录失败，请检查网络后重试");

                }
            });
        }
    }

    @Override
    protected boolean isAddStack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //传递给SSo授权登录，得到accessToken
        if (WhApplication.getInstansce().mSsoHandler != null) {
            // mSsoHandler may be null and is checked, while mTencent is forwarded without a check.
            WhApplication.getInstansce().mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        //获得回调数据
        WhApplication.getInstansce().mTencent.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.action == Event.ACTION.WX_LOGIN) {
            String code = (String) event.data;
            // The code from the event goes to ThirdLogin.accessToken. When the screen was not
            // opened to jump to MainActivity, LOGIN_RESPONSE is posted right after that call.
            thirdLogin.accessToken(code);
            if (!is_jump_main){
                EventBus.getDefault().post(new Event(Event.ACTION.LOGIN_RESPONSE, is_jump_main));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in afterViewsInit, so this screen stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
