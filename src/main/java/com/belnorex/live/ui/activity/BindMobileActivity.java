/*
 * Lets the user request a verification code for a mobile number, then bind that number to the
 * current user. Both steps post form parameters through OkHttpUtils and parse a BaseResult, where
 * code 0 means success. A successful bind stores the number under the mobile preference key and
 * posts BIND_MOBILE_COMPLETE on EventBus before closing. That event is how AccountSecurityActivity
 * refreshes its state.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonGenericsSerializator;
import com.belnorex.live.model.BaseResult;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.GenericsCallback;
import com.belnorex.live.widget.CountDownButtonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_bind)
    TextView btnBind;

    /**
     * Created in afterViewsInit once btnGetCode is bound, and started only after the server
     * accepts a code request.
     */
    private CountDownButtonHelper helper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        helper = new CountDownButtonHelper(btnGetCode, "获取验证码", 60, 1);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_bind})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    /**
     * Only an empty number is rejected here; the format check in bind is not applied. The button
     * is disabled before the request so a second tap cannot send another one. It is enabled again
     * on a network error or a nonzero result code, and on success it is left to helper.start.
     */
    private void getCode() {
        final String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ViewUtils.toast("请输入手机号码");
        } else {
            btnGetCode.setEnabled(false);
            OkHttpUtils
                    .post()
                    .url(Contants.Api.GET_CODE)
                    .addParams("action", "bind")
                    .addParams("phoneNum", mobile)
                    .build()
                    .execute(new GenericsCallback<BaseResult>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            btnGetCode.setEnabled(true);
                        }

                        @Override
                        public void onResponse(BaseResult jsonBean, int id) {
                            if (jsonBean.getCode() == 0) {
                                helper.start();
                                ViewUtils.toast("发送验证码成功");
                            } else {
                                btnGetCode.setEnabled(true);
                                ViewUtils.toast(jsonBean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty number, invalid format per
     * DataUtils.isMobileNum, then empty code. For example, a valid number with an empty code gets
     * the third toast and no request is sent.
     */
    private void bind() {
        final String mobile = etMobile.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ViewUtils.toast("请输入手机号码");
        } else if (!DataUtils.isMobileNum(mobile)) {
            ViewUtils.toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ViewUtils.toast("请输入验证码");
        } else {
            Map<String, String> paramMap = new HashMap<>();
            // The user id comes from AppUtils.getUserId and is sent together with the typed number
            // and code.
            paramMap.put("userid", AppUtils.getUserId());
            paramMap.put("phonenum", mobile);
            paramMap.put("verifycode", code);
            OkHttpUtils
                    .post()
                    .url(Contants.Api.BIND_MOBILE)
                    .params(paramMap)
                    .build()
                    .execute(new GenericsCallback<BaseResult>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ViewUtils.toast("绑定失败，请检查网络");
                        }

                        @Override
                        public void onResponse(BaseResult jsonBean, int id) {
                            if (jsonBean.getCode() == 0) {
                                ViewUtils.toast("绑定成功");
                                // The preference is written before the event is posted because
                                // AccountSecurityActivity rereads it in its event handler.
                                // Reversing the order would show the old state.
                                PreferencesUtils.putString(WhApplication.getInstansce(), "mobile", mobile);
                                // 26: mobile number bound
                                EventBus.getDefault().post(new Event(Event.ACTION.BIND_MOBILE_COMPLETE));
                                // The screen closes only on success. On a network error or a
                                // nonzero code it stays open with the inputs unchanged, so the
                                // user can try again.
                                finish();
                            } else {
                               ViewUtils.toast(jsonBean.getMsg());
                            }
                        }
                    });
        }
    }
}
