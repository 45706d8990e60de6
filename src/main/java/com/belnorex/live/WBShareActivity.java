package com.belnorex.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Weibo share callback. ThirdShare opens it before sending the share request; the Weibo SDK
 * delivers the result to it, which is reported like the WeChat share (Event 28 and a toast).
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhApplication.getInstansce().mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WhApplication.getInstansce().mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        EventBus.getDefault().post(new Event(Event.ACTION.SHARE_COMPLETE));
        if (baseResp.errCode == WBConstants.ErrorCode.ERR_OK) {
            ViewUtils.toast("分享成功");
        } else if (baseResp.errCode == WBConstants.ErrorCode.ERR_CANCEL) {
            ViewUtils.toast("取消了分享");
        } else {
            ViewUtils.toast("分享失败");
        }
        finish();
    }
}
