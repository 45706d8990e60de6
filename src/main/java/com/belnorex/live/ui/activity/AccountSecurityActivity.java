/*
 * Shows whether a mobile number is stored in preferences, and lets the bind row open
 * BindMobileActivity only when no number is stored. init draws one of two states from the stored
 * value and sets can_click to match. It runs once after binding, and again whenever a
 * BIND_MOBILE_COMPLETE event arrives on the default EventBus, which the activity is registered
 * with from afterViewsInit until onDestroy.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountSecurityActivity extends BaseActivity {


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    /**
     * True only while no mobile number is stored. viewClick checks it, so an account that is
     * already bound cannot reopen the bind screen.
     */
    private boolean can_click;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // init runs before registering, so the screen is filled even if no event ever arrives.
        init();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_bind})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind:
                if (can_click) {
                    startActivity(new Intent(this, BindMobileActivity.class));
                }
                break;
        }
    }


    /**
     * Other event actions are ignored. BindMobileActivity writes the mobile preference before it
     * posts this event, so the re-run of init reads the new number and switches to the bound
     * state.
     */
    @Subscribe
    public void onEvent(Event event) {
        // 26: mobile number bound
        if (event.action == Event.ACTION.BIND_MOBILE_COMPLETE) {
            init();
        }
    }

    private void init() {
        // The default is an empty string, so a missing key and a stored empty value both count as
        // unbound and take the first branch.
        String mobile = PreferencesUtils.getString(WhApplication.getInstansce(), "mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            //未绑定手机号，可绑定
            can_click = true;
            ivIcon.setImageResource(R.drawable.ic_account_lower);
            tvLevel.setText("安全级别：低");
            tvLevel.setTextColor(Color.parseColor("#f2f64141"));
            tvTip.setVisibility(View.VISIBLE);
            tvMobile.setText("未绑定");
            tvMobile.setTextColor(Color.parseColor("#f2f64141"));
            tvMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bind_arrow, 0);
        } else {
            //已绑定手机号，不可绑定
            can_click = false;
            ivIcon.setImageResource(R.drawable.ic_account_higher);
            tvLevel.setText("安全级别：高");
            tvLevel.setTextColor(Color.parseColor("#f262c90a"));
            tvTip.setVisibility(View.INVISIBLE);
            tvMobile.setText(mobile);
            tvMobile.setTextColor(Color.parseColor("#f262c90a"));
            tvMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * This pairs with the register call in afterViewsInit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
