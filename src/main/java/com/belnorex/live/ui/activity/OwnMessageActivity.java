/*
 * Shows the user's anchor application screen and switches between the application form (apply) and
 * the waiting panel by the state the server returns for the user id. afterViewsInit wires the two
 * click targets and then queries the state. The reply decides which panel is visible and may show
 * the server's reason as a toast. Tapping message_renzheng opens UpdateMessageActivity and closes
 * this screen.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.SelectResultModel;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.OkHttpUtil;

import java.util.HashMap;

public class OwnMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.message_renzheng)
    TextView messageRenzheng;
    @BindView(R.id.zhifubao_rezheng)
    TextView zhifubaoRezheng;
    @BindView(R.id.activity_own_message)
    LinearLayout activityOwnMessage;
    @BindView(R.id.apply)
    ScrollView apply;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.waiting_audit)
    LinearLayout waitingAudit;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_message;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        initListener();
        select_result();
    }

    private void initListener() {
        messageRenzheng.setOnClickListener(this);
        zhifubaoRezheng.setOnClickListener(this);
        // setFlags replaces all of the paint's flags with the underline flag, which also clears
        // anti-aliasing. That is why anti-aliasing is switched back on in the next step.
        messageRenzheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        messageRenzheng.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhifubao_rezheng:
                showToast("敬请期待！");

                break;
            case R.id.message_renzheng:
                startActivity(new Intent(OwnMessageActivity.this, UpdateMessageActivity.class));
                // Finishing right after starting the next screen removes this one from the back
                // stack, so Back does not return to it.
                finish();
                break;
        }
    }
    /**
     * 查询主播申请状态:
     * state = -1 显示申请页
     * state = 0 申请待审核
     * state = 1 审核通过
     * state = 2 申请未通过,重新显示申请页
     */
    private void select_result() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AppUtils.getUserId());
        OkHttpUtil.postSubmitForm(Contants.Api.CHECK_ANCHOR_STATUS, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("查询主播申请结果url", url);
                Log.i("查询主播申请结果json", json);
                SelectResultModel model = new Gson().fromJson(json, SelectResultModel.class);
                // On a non-zero code only the form is made visible, and the waiting panel keeps
                // whatever visibility it had.
                if (model.getCode()==0){
                    int state = model.getData().getState();
                if (state==-1){
                    apply.setVisibility(View.VISIBLE);
                    waitingAudit.setVisibility(View.GONE);
                }else if (state==0){
                    apply.setVisibility(View.GONE);
                    waitingAudit.setVisibility(View.VISIBLE);
                }else if (state==1){
                    apply.setVisibility(View.GONE);
                    waitingAudit.setVisibility(View.VISIBLE);
                    String message = model.getData().getReason();
                    showToast(message);
                    hintTv.setText("实名认证已成功");
                }else if(state==2) {
                    String message = model.getData().getReason();
                    showToast(message);
                    apply.setVisibility(View.VISIBLE);
                    waitingAudit.setVisibility(View.GONE);
                }
                }else {
                    apply.setVisibility(View.VISIBLE);
                }

            }

            // Failures are ignored, so both panels keep their layout visibility.
            @Override
            public void onFailure(String url, String error) {

            }
        });

    }

}
