/*
 * Resets a password by phone number. getCode asks the server to send a verification code, and
 * findPassword validates the form and submits the phone number, the code and an MD5 hash of the
 * new password. Clicks on both buttons arrive through viewClick. The code button is disabled while
 * a request is in flight and re-enabled only when the request fails or the server refuses; on
 * success the countdown helper is started instead. A successful reset closes the activity.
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

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.BaseResult;
import com.belnorex.live.model.BaseResultModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.CountDownButtonHelper;

public class FindPasswordActivity extends BaseActivity {
	@BindView(R.id.et_mobile)
	EditText etMobile;
	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.et_re_password)
	EditText etRePassword;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.btn_get_code)
	Button btnGetCode;
	@BindView(R.id.btn_ok)
	TextView btnOk;

	/**
	 * Created in afterViewsInit, and started only after the server accepts a code request.
	 */
	private CountDownButtonHelper helper;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_find_password;
	}

	@Override
	protected void afterViewsInit(Bundle savedInstancesState) {

		// Arguments are the button, its label text, 60 and 1.
		helper = new CountDownButtonHelper(btnGetCode, "获取验证码", 60, 1);
	}

	@OnClick({ R.id.btn_get_code, R.id.btn_ok })
	public void viewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_get_code:
			getCode();
			break;
		case R.id.btn_ok:
			findPassword();
			break;
		}

	}

	private void findPassword() {
		String mobile = etMobile.getText().toString();
		String password = etPassword.getText().toString();
		String rePassword = etRePassword.getText().toString();
		String code = etCode.getText().toString();
		// Checks run in order and stop at the first failure, so only one toast shows. For example,
		// mismatched passwords are reported only if both are non-empty and the first passes the
		// length check.
		if (TextUtils.isEmpty(mobile)) {
			ViewUtils.toast("请输入手机号码");
		} else if (!DataUtils.isMobileNum(mobile)) {
			ViewUtils.toast("请输入正确的手机号码");
		} else if (TextUtils.isEmpty(password)) {
			ViewUtils.toast("请输入密码");
		} else if (TextUtils.isEmpty(rePassword)) {
			ViewUtils.toast("请再次输入密码");
		} else if (!DataUtils.validatePasswordLength(password)) {
			ViewUtils.toast("密码长度为6-16位");
		} else if (!password.equals(rePassword)) {
			ViewUtils.toast("两次输入的密码不一致");
		} else if (TextUtils.isEmpty(code)) {
			ViewUtils.toast("请输入验证码");
		} else {
			// Only the hash of the password goes into the query string; the plain text and
			// rePassword are not sent.
			String params = HttpUtils.makeParams(HttpUtils.make("phonenum", mobile),
					HttpUtils.make("code", code),
					HttpUtils.make("pwd", DuduOtherTools.MD5(password)));

			OkHttpUtil.downJSON(
					Contants.Api.RESET_PASSWORD + params, new OkHttpUtil.OnDownDataListener() {
						@Override
						public void onResponse(String url, String json) {
							Gson gson = new Gson();
							BaseResult jsonBean = gson.fromJson(json, BaseResult.class);
							// Code 0 is success. Any other code shows the server's msg and leaves
							// the form open for another try.
							if (jsonBean.getCode() == 0) {
								ViewUtils.toast("修改成功");
								finish();
							} else {
								ViewUtils.toast(jsonBean.getMsg());
							}

						}

						@Override
						public void onFailure(String url, String error) {
							ViewUtils.toast("网络请求失败，请稍后重试");
						}
					});
		}
	}

	private void getCode() {
		String mobile = etMobile.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			ViewUtils.toast("请输入手机号码");
		} else {
			// Disabled before the request to block a second send while waiting; each failure path
			// below re-enables it.
			btnGetCode.setEnabled(false);
			String type = "resetpwd";
			String ts = String.valueOf(System.currentTimeMillis());
			// The signature is computed but not sent with the request
			String signclear = type + mobile + ts + "SIGN_SECRET_PLACEHOLDER";
			String sign = DuduOtherTools.MD5(signclear);
			// The request carries only action and phoneNum.
			String params = HttpUtils.makeParams(HttpUtils.make("action", type), HttpUtils.make("phoneNum", mobile));
			OkHttpUtil.downJSON(Contants.Api.GET_CODE + params, new OkHttpUtil.OnDownDataListener() {
				@Override
				public void onResponse(String url, String json) {
					Gson gson = new Gson();
					BaseResultModel jsonBean = gson.fromJson(json, BaseResultModel.class);
					// Here the code is a string compared with "0", unlike BaseResult's numeric
					// code in findPassword.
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
					btnGetCode.setEnabled(true);
					ViewUtils.toast("网络请求失败，请稍后重试");
				}
			});

		}

	}

}
