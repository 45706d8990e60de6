// Stand-in for the Weibo SDK's SsoHandler (sign-in): plays a Weibo whose user cancels, so
// authorizeClientSso answers onCancel and no identity is made up.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        listener.onCancel();
    }

    /** No Weibo screen is ever opened, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
