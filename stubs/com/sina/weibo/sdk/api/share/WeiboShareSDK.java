// Stand-in for the Weibo SDK's WeiboShareSDK and the IWeiboShareAPI it makes (share). It plays a Weibo
// whose user cancels: sendRequest keeps a cancelled answer (WBConstants.ErrorCode.ERR_CANCEL), and the
// next handleWeiboResponse hands it to the handler.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private BaseResponse pending;

            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                pending = new BaseResponse();
                pending.errCode = WBConstants.ErrorCode.ERR_CANCEL;
                pending.transaction = request.transaction;
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (pending == null) {
                    return false;
                }
                BaseResponse response = pending;
                pending = null;
                handler.onResponse(response);
                return true;
            }
        };
    }
}
