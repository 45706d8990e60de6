package com.belnorex.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity the WeChat SDK launches with the result of a payment. It hands the result to
 * VoucherCenterActivity as Event 2: 0 paid, 1 failed, any other value cancelled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhApplication.getInstansce().mWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WhApplication.getInstansce().mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {//微信支付回调
            // errCode 0 paid, -1 failed, -2 cancelled by the user.
            EventBus.getDefault().post(new Event(Event.ACTION.WX_PAY, resp.errCode == -1 ? 1 : resp.errCode));
        }
        finish();
    }
}
