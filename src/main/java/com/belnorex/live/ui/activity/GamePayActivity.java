/*
 * Shows a payment screen with an amount, a radio group offering two payment options and a pay
 * icon. Its views are filled by the generated binder, and the close icon finishes the activity.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

public class GamePayActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.group_pay_method)
    RadioGroup groupPayMethod;
    @BindView(R.id.iv_pay)
    ImageView ivPay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_pay;
    }

    /**
     * Nothing is set up here, so the amount text and the selected option keep what the layout
     * defines.
     */
    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {

    }


    @OnClick({R.id.iv_close, R.id.iv_pay})
    public void viewClick(View view) {
        // Dispatch is by view id, because one handler serves both bound click targets.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_pay:

                break;
        }
    }
}
