/*
 * First step of identity verification: collects name, phone, SMS code and bank card details and
 * passes them on. onClick serves both buttons. The code button checks the phone, disables itself
 * and calls GET_CODE; on success it starts the countdown, and on any failure it turns the button
 * back on. The next button checks that every field is filled and the phone is valid, then packs
 * the values into extras, opens the next step and finishes.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BaseResultModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CountDownButtonHelper;

/**
 * 身份认证, step 1: name, phone with its SMS code and the bank account. "下一步" hands them to
 * UpdateNextMessageActivity, which adds the ID number and photos and submits.
 */
public class UpdateMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName, etPhone, etCode, etCardNum, etBank, etProvince, etCity, etBranch;
    private Button btnGetCode;
    private CountDownButtonHelper helper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_message;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstanceState) {
        setTitle("身份认证");
        etName = (EditText) findViewById(R.id.et_auth_name);
        etPhone = (EditText) findViewById(R.id.et_auth_phone);
        etCode = (EditText) findViewById(R.id.et_auth_code);
        etCardNum = (EditText) findViewById(R.id.et_auth_card_num);
        etBank = (EditText) findViewById(R.id.et_auth_bank);
        etProvince = (EditText) findViewById(R.id.et_auth_province);
        etCity = (EditText) findViewById(R.id.et_auth_city);
        etBranch = (EditText) findViewById(R.id.et_auth_branch);
        btnGetCode = (Button) findViewById(R.id.btn_auth_code);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_auth_next).setOnClickListener(this);
        // Created once here; start() is called only after the server confirms that the code was
        // sent.
        helper = new CountDownButtonHelper(btnGetCode, "获取验证码", 60, 1);
    }

    @Override
    public void onClick(View v) {
        // Read before branching, because both the code request and the final check need it.
        String phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.btn_auth_code) {
            if (!DataUtils.isMobileNum(phone)) {
                ViewUtils.toast("请输入正确的手机号码");
                return;
            }
            // Disabled before the request so a second tap cannot send another code; each failure
            // path below enables it again.
            btnGetCode.setEnabled(false);
            String params = HttpUtils.makeParams(HttpUtils.make("action", "auth"), HttpUtils.make("phoneNum", phone));
            OkHttpUtil.downJSON(Contants.Api.GET_CODE + params, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    BaseResultModel jsonBean = new Gson().fromJson(json, BaseResultModel.class);
                    // Only code "0" starts the countdown; any other code shows the server's msg
                    // and re-enables the button.
                    if (jsonBean.getCode().equals("0")) {
                        helper.start();
                        ViewUtils.toast("发送验证码成功");
                    } else {
                        btnGetCode.setEnabled(true);
                        ViewUtils.toast(jsonBean.getMsg());
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    // A network failure re-enables the button without showing any message.
                    btnGetCode.setEnabled(true);
                }
            });
            return;
        }
        // Every field, including the code, must be non-blank; the first empty field stops the
        // check with a single shared toast.
        EditText[] fields = {etName, etPhone, etCode, etCardNum, etBank, etProvince, etCity, etBranch};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                ViewUtils.toast("请填写完整的认证信息");
                return;
            }
        }
        // The next button checks the format again, because the code button may never have been
        // pressed.
        if (!DataUtils.isMobileNum(phone)) {
            ViewUtils.toast("请输入正确的手机号码");
            return;
        }
        Bundle bundle = new Bundle();
        // These keys must match exactly what UpdateNextMessageActivity reads, including user_nmae.
        bundle.putString("user_nmae", etName.getText().toString().trim());
        bundle.putString("user_phoneNum", phone);
        bundle.putString("verifycode", etCode.getText().toString().trim());
        bundle.putString("user_cardNum", etCardNum.getText().toString().trim());
        bundle.putString("user_bank", etBank.getText().toString().trim());
        bundle.putString("province", etProvince.getText().toString().trim());
        bundle.putString("city", etCity.getText().toString().trim());
        // The branch field is sent under the key user_bankName.
        bundle.putString("user_bankName", etBranch.getText().toString().trim());
        startActivity(new Intent(this, UpdateNextMessageActivity.class).putExtras(bundle));
        // finish() removes this step from the back stack, so going back from the next step does
        // not return here.
        finish();
    }
}
