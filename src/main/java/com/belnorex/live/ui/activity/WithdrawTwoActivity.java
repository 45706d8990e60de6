/*
 * Shows the second withdrawal step and lets the user request an SMS code and then submit the
 * withdrawal. It reads an account info model and an amount string from the launching intent, then
 * fills the amount, phone and bank labels. getCode sends the model's phone number and the user id
 * to the SMS endpoint, and starts the countdown helper only on success. The commit listener checks
 * the typed code and upSy in that order, posts code, user id and amount to the withdrawal
 * endpoint, and shows the server's reply as a toast.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.AppinfoModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.L;
import com.belnorex.live.utils.StringUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.builder.PostFormBuilder;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.CountDownButtonHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提现详情
 */
public class WithdrawTwoActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_receive_rmb)
    TextView tvReceiveRmb;
    @BindView(R.id.tv_shengyup)
    TextView tvShengyup;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.activity_receive)
    LinearLayout activityReceive;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_idcord)
    TextView tvBankIdcord;
    @BindView(R.id.tv_shuihou_money)
    TextView tvShuihouMoney;
    /**
     * Created at the end of afterViewsInit and started only when the SMS request succeeds.
     */
    private CountDownButtonHelper helper;
    private AppinfoModel appinfoModel;
    /**
     * Amount after the tax rate, shown in tvShengyup; the withdrawal request sends upSy, not this
     * value.
     */
    private Double moeny;
    /**
     * Amount string from the intent's "upSy" extra; it is sent unchanged as the "amount"
     * parameter.
     */
    private String upSy;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_two;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("提现申请");
        appinfoModel = (AppinfoModel) getIntent().getSerializableExtra("apyModel");
        upSy = getIntent().getStringExtra("upSy");
        // tvReceiveRmb is filled with the current user id.
        tvReceiveRmb.setText(AppUtils.getUserId());
        // Without the model or a non-empty amount, the labels keep their layout text and moeny
        // stays null.
        if (appinfoModel != null && StringUtils.noEmpty(upSy)) {
            // The amount is parsed as an integer and multiplied by the model's tax rate. For
            // example, upSy "100" with a tax rate of 0.8 gives 100 * 0.8 = 80.0, which
            // DataUtils.m2 turns into the label text.
            moeny = DataUtils.str2Integer(upSy) * Double.valueOf(appinfoModel.getData().getTaxrate());
            tvShengyup.setText(DataUtils.m2(moeny));
            // This is the same phone number that getCode sends the SMS to.
            tvPhoneNum.setText("手机号:" + appinfoModel.getData().getPhonenumber());
            tvBankName.setText(appinfoModel.getData().getBankname());
            tvBankIdcord.setText(appinfoModel.getData().getBankcard());
        }
        initEvent();
        helper = new CountDownButtonHelper(btnGetCode, "获取验证码", 60, 1);
    }


    protected void initEvent() {
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops the submit first, then an empty amount; only after both
                // checks is the request built.
                String code = etInput.getText().toString().trim();
                if (!StringUtils.noEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (!StringUtils.noEmpty(upSy + "")) {
                    showToast("没有提现余额");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("userid", AppUtils.getUserId());
                params.put("amount", upSy + "");

                PostFormBuilder post = OkHttpUtils.post();
                post.url(Contants.Api.APP_WITHDRAWh).params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        String msg = JsonUtils.getString(response, "msg");
                        // Only a "code" of "0" counts as success; any other reply shows the
                        // server's msg text. Network errors are only passed to L.i, so the user
                        // sees no toast for them.
                        if (JsonUtils.getString(response, "code").equals("0")) {
                            showToast("提现成功,等待审核");
                        } else {
                            showToast(msg);
                        }
                    }
                });
            }
        });
    }

    private void getCode() {
        // Disabled before the request so repeated taps don't send several SMS requests. It is
        // re-enabled here when the server refuses or the request fails; on success the countdown
        // helper takes over the button.
        btnGetCode.setEnabled(false);
        // Sends the model's phone number and the current user id; the reply's "code" decides
        // whether the countdown starts or the button is re-enabled.
        OkHttpUtils.post().url(Contants.Api.APP_SMS).addParams("phoneNum", appinfoModel.getData().getPhonenumber()).addParams("userid", AppUtils.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.i(e.toString());
                btnGetCode.setEnabled(true);
                ViewUtils.toast(R.string.network_error);
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                String code = JsonUtils.getString(response, "code");
                String msg = JsonUtils.getString(response, "msg");
                if (code.equals("0")) {
                    // On success the button stays disabled and the helper's countdown drives it
                    // from here.
                    helper.start();
                    ViewUtils.toast("发送验证码成功");
                } else {
                    btnGetCode.setEnabled(true);
                    ViewUtils.toast(msg);
                }
            }
        });
    }
}
