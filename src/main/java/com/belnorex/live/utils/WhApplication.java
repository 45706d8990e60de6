/*
 * Sets up process-wide services once, when the app process starts, and keeps a static reference to
 * itself so other code can reach the QQ, WeChat and Weibo handles. onCreate publishes the instance
 * first. It then starts the image loader, the database helper and the shared HTTP client; the
 * first initClient call fixes that client for the whole process. The IM and push SDKs come next.
 * Last, the QQ, WeChat and Weibo objects are created, and only the WeChat and Weibo ones are
 * registered.
 */
package com.belnorex.live.utils;

import android.app.Application;

import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;

/**
 * The Application: starts Fresco, the database, the HTTP client, IM and push, and holds the
 * QQ, WeChat and Weibo handles used by login and share.
 */
public class WhApplication extends Application {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Set in onCreate, so getInstansce() returns null if called before the Application has been
     * created.
     */
    private static WhApplication instance;

    /**
     * All but mSsoHandler are assigned in onCreate; mSsoHandler is never assigned in this class
     * and stays null until other code sets it.
     */
    public Tencent mTencent;
    public IWXAPI mWXAPI;
    public AuthInfo mAuthInfo;
    public SsoHandler mSsoHandler;
    public IWeiboShareAPI mWeiboShareAPI;

    public static WhApplication getInstansce() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK initializations, so any code they run that calls getInstansce()
        // sees this instance rather than null.
        instance = this;
        Fresco.initialize(this);
        DbHelper.init();
        // initClient keeps the first client it is given, so these timeouts apply to every request
        // made through OkHttpUtils, but only if no getInstance() call has created the default
        // client first.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build());
        RongIM.init(this);
        JPushInterface.init(this);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
        // The last argument asks the WeChat API to check the app signature; registerApp then
        // registers this app id before login or share code uses mWXAPI.
        mWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXAPI.registerApp(WX_APP_ID);
        mAuthInfo = new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, "");
        // mAuthInfo above only holds the key and redirect URL; of the Weibo objects, only the
        // share API is registered with Weibo.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);
        mWeiboShareAPI.registerApp();
    }

    /**
     * Distribution channel sent with pay requests.
     */
    public String getChannelId() {
        return "1";
    }

    public String getSubChannelId() {
        return "0";
    }
}
