/*
 * Registration screen: the user requests an SMS code for a mobile number, then submits the number,
 * password, code and nickname. If registration succeeds, the screen logs in with the same
 * credentials and opens MainActivity. Button clicks reach viewClick, which calls getCode or
 * register; both send GET requests through OkHttpUtil and handle the JSON reply in listeners.
 * After login the user id goes into userId and is posted to the WeakHandler, whose handleMessage
 * sets it as the JPush alias; callback reposts the same message a minute later when the result
 * code is 6002.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BaseResultModel;
import com.belnorex.live.model.LoginUserModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.widget.CountDownButtonHelper;

import java.util.Set;

public class RegisterActivity extends BaseActivity implements WeakHandler.IHandler{

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    private CountDownButtonHelper helper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // The helper drives the get-code button's countdown; getCode starts it only in its success
        // branch.
        helper = new CountDownButtonHelper(btnGetCode, "获取验证码", 60, 1);
        Log.e("ip address", AppUtils.getIPAddress(this));
    }

    /**
     * Delivers MSG_SET_ALIAS messages back to handleMessage on this activity; both the login
     * listener and callback post through it.
     */
    WeakHandler handler=new WeakHandler(this);
    private final int MSG_SET_ALIAS=1001;
    /**
     * Both buttons arrive here; the view id decides which request runs, and any other id is
     * ignored.
     */
    @OnClick({R.id.btn_get_code,R.id.btn_register})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_register:
                register();
                break;
            default:
                break;
        }
    }



    /**
     * 获取验证码
     */
    private void getCode(){
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ViewUtils.toast("请输入手机号码");
            return;
        }
        // Disabling before the request stops a second code request while one is in flight; each
        // failure path below re-enables the button.
        btnGetCode.setEnabled(false);
        String action = "reg";
        String uuid = String.valueOf(System.currentTimeMillis());
        // The action and phoneNum pairs are built by HttpUtils.makeParams and appended directly to
        // the GET_CODE URL.
        String params = HttpUtils.makeParams(HttpUtils.make("action", action),HttpUtils.make("phoneNum",mobile));
        OkHttpUtil.downJSON(Contants.Api.GET_CODE + params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String call, String response) {
                BaseResultModel jsonBean = new Gson().fromJson(response, BaseResultModel.class);
                // Here the code field is a string, and "0" means the code was sent; any other
                // value shows the server's msg and re-enables the button for another try.
                if(jsonBean.getCode().equals("0")){
                    helper.start();
                    ViewUtils.toast("发送验证码成功");

                }else{
                    btnGetCode.setEnabled(true);
                    ViewUtils.toast(jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String call, String errMsg) {
                btnGetCode.setEnabled(true);
                ViewUtils.toast(R.string.network_error);
            }
        });
    }

    /**
     * 提交注册
     */
    private void register(){
        // mobile and password are final because the nested login listener reuses them after
        // registration succeeds.
        final String mobile = etMobile.getText().toString();
        final String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        String nickname = etNickName.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears; the mobile
        // must be non-empty and pass DataUtils.isMobileNum, while the other fields only need to be
        // non-empty.
        if (TextUtils.isEmpty(mobile)) {
            ViewUtils.toast("请输入手机号码");
            return;
        }
        if(!DataUtils.isMobileNum(mobile)){
            ViewUtils.toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ViewUtils.toast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ViewUtils.toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ViewUtils.toast("请输入昵称");
            return;
        }
        // The password is sent as its DuduOtherTools.MD5 value rather than as typed; source is
        // fixed to "5".
        String params = HttpUtils.makeParams(HttpUtils.make("username", mobile),
                HttpUtils.make("password", DuduOtherTools.MD5(password)),HttpUtils.make("code", code),
                HttpUtils.make("source", "5"),
                HttpUtils.make("nickname", nickname));
        OkHttpUtil.downJSON(Contants.Api.REGISTER + params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String call, String response) {
                BaseResultModel jsonBean = new Gson().fromJson(response, BaseResultModel.class);
                if(jsonBean.getCode().equals("0")){
                    // Registration succeeded: log in right away with the same credentials
                    String params = HttpUtils.makeParams(HttpUtils.make("username", mobile),
                            HttpUtils.make("userpasswd", DuduOtherTools.MD5(password)),
                            HttpUtils.make("userip", AppUtils.getIPAddress(RegisterActivity.this)),
                            HttpUtils.make("deviceid", 1),HttpUtils.make("channelid",2));
                    // Second request, made only when registration returned "0"; here the password
                    // key is userpasswd, and the device IP from AppUtils.getIPAddress is sent as
                    // well.
                    OkHttpUtil.downJSON(Contants.Api.LOGIN + params, new OkHttpUtil.OnDownDataListener() {
                        @Override
                        public void onResponse(String call, String response) {
                            LoginUserModel jb = new Gson().fromJson(response, LoginUserModel.class);
                            // LoginUserModel exposes code as a number, unlike BaseResultModel's
                            // string, so the comparison is with the integer 0.
                            if(jb.getCode()==0){
                                LoginUserModel.DataBean userModel = jb.getData();

                                // Stores the logged-in user through AppUtils before MainActivity
                                // opens; userId is kept in the field so callback can resend it on
                                // a retry.
                                AppUtils.setLogin(userModel.getLogin_user());
                                userId=userModel.getLogin_user().getUser_id();
                                handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS,userId));
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

                                startActivity(intent);
                                // finish removes this screen, so pressing back from MainActivity
                                // does not return to registration.
                                finish();
                            }else{
                                // Registration has already succeeded at this point, so a failed
                                // automatic login only asks the user to log in by hand.
                                ViewUtils.toast("注册成功，请登录");
                            }
                        }

                        @Override
                        public void onFailure(String call, String errMsg) {
                            // A network failure on the login request gets the same manual-login
                            // prompt, because the account already exists.
                            ViewUtils.toast("注册成功，请登录");
                        }
                    });
                }else{
                    ViewUtils.toast(jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String call, String errMsg) {
                // Only a network failure of the registration request itself shows the generic
                // network error.
                ViewUtils.toast(R.string.network_error);
            }
        });

    }

    /**
     * Set from the login response and read again when callback schedules a retry, so a retry uses
     * whichever id was stored last.
     */
    private String userId;


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_ALIAS:
                // Sets msg.obj as the alias with no tags; the outcome arrives later in callback.
                JPushInterface.setAliasAndTags(this, (String) msg.obj, null, callback);
                break;

            default:

        }
    }

    private TagAliasCallback callback=new TagAliasCallback() {
        @Override
        public void gotResult(int code, String s, Set<String> set) {
            // Only 0, which is logged, and 6002, which is retried after 1000*60 = 60000 ms, are
            // handled; any other code is dropped with no retry.
            switch (code){
                case 0:
                    Log.i("JPush","成功设置别名");
                    break;
                case 6002:
                    // Retry setting the alias after a minute
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS,userId),1000*60);
                    break;
            }
        }
    };
}
