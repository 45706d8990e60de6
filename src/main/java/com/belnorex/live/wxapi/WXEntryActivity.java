/*
 * Receives callbacks from the WeChat SDK by feeding each incoming intent to the application's
 * shared API object, which calls back onReq or onResp. A successful login is turned into an
 * access-token request URL that is posted on EventBus. A share result posts a completion event and
 * shows a toast, and the activity then closes.
 */
package com.belnorex.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhApplication.getInstansce().mWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        WhApplication.getInstansce().mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are ignored, because the switch has only a default branch.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The outer switch has only a default branch, so every response reaches the type switch
        // below.
        switch (resp.errCode) {
            default:
                switch (resp.getType()) {
                    case 1://微信授权回调
                        // Only a successful authorization posts WX_LOGIN; a failed or cancelled
                        // one posts nothing.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            SendAuth.Resp rp = (SendAuth.Resp) resp;
                            String code = rp.code;
                            // Builds the OAuth access-token request URL from the app credentials
                            // and the returned code.
                            String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
                            EventBus.getDefault().post(new Event(Event.ACTION.WX_LOGIN,GetCodeRequest));
                        }
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.setAction("share");
                        intent.putExtra("type", "wx");
                        // The completion event is posted before the result is checked, so it fires
                        // for success, cancel and failure alike.
                        EventBus.getDefault().post(new Event(Event.ACTION.SHARE_COMPLETE));
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            ViewUtils.toast("分享成功");
                        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                            ViewUtils.toast("取消了分享");
                        } else {
                            ViewUtils.toast("分享失败");
                        }
                        break;
                    default:
                        break;
                }
                // Closes the activity after any response type, including types that neither case
                // handles.
                finish();
                break;
        }
    }

}
