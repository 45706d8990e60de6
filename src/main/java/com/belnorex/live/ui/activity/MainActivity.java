/*
 * Hosts the app's two main tabs and the background tasks started with them. afterViewsInit opens
 * any youyulive deep link, registers for EventBus events, connects to RongIM when logged in and
 * shows the first tab. It also schedules a version check two seconds later, may request
 * phone-state permission for device activation, and syncs GIF entries from the server. Tab
 * switching goes through showFragment, which keeps one fragment per radio id in fragments and
 * hides the previous one. A login from another device or an EXIT_LOGIN event both route to
 * exitLogin, which clears preferences and restarts at LoginActivity.
 */
package com.belnorex.live.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.json.JsonUtils;
import com.belnorex.live.model.BaseResult;
import com.belnorex.live.model.CheckAnchorModel;
import com.belnorex.live.model.ContentMessageModel;
import com.belnorex.live.model.ListResult;
import com.belnorex.live.model.SingleResult;
import com.belnorex.live.model.VersionModel;
import com.belnorex.live.service.DownloadGifService;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.fragment.IndexFragment;
import com.belnorex.live.ui.fragment.OwnFragment;
import com.belnorex.live.utils.AppManager;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataUtils;
import com.belnorex.live.utils.DuduOtherTools;
import com.belnorex.live.utils.FileUtils;
import com.belnorex.live.utils.HttpUtils;
import com.belnorex.live.utils.OkHttpUtil;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.TestActivityManager;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.FileCallBack;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.belnorex.live.widget.view.NestRadioGroup;
import com.belnorex.live.yenum.JsonType;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The permissions library pairs startGetImei, showRationale and showDeniedForLive through these
 * annotations and MainActivityPermissionsDispatcher.
 */
@RuntimePermissions//快速集成运行时权限申请
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_gif)
    SimpleDraweeView ivGif;


    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.tab0)
    RadioButton tab0;
    @BindView(R.id.tab1)
    RadioButton tab1;

    @BindView(R.id.tab)
    NestRadioGroup tab;

    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Keyed by tab radio-button id; a fragment is built the first time its tab is shown and reused
     * afterwards.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * 0 means no fragment has been shown yet; otherwise it holds the id of the visible tab.
     */
    private int currentTab = 0;
    private FragmentManager manager;
    /**
     * Set from the latest version response so the onPositive callback in update knows whether to
     * finish the activity.
     */
    private boolean is_force;
    private MyObserver myObserver = new MyObserver();
    /**
     * Becomes true only when the IM connection reports a login from another device; exitLogin
     * passes it to LoginActivity.
     */
    private boolean Max_Login = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to an already running instance take the same path as the launch intent
        // in afterViewsInit.
        openRoom(intent.getData());
    }

    /**
     * Only links with scheme youyulive and a non-empty roomid query parameter open a room; any
     * other uri, including null, is ignored.
     */
    private void openRoom(final Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme))
                return;
            if (scheme.equals("youyulive")) {
                final String room_id = uri.getQueryParameter("roomid");
                if (TextUtils.isEmpty(room_id))
                    return;
                mainContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Commas are stripped from the id, so roomid=12,345 opens room 12345; the
                        // start is posted 500 ms later on mainContent's handler.
                        startActivity(new Intent(MainActivity.this, LivePlayerActivity.class)
                                .putExtra("room_id", room_id.replace(",", "")));
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        Uri uri = getIntent().getData();
        openRoom(uri);
        // Registered here and unregistered in onDestroy; onEvent receives the login and logout
        // events.
        EventBus.getDefault().register(this);
        //获取融云token并连接
        if (AppUtils.isLogin())
            getToken();
        // Installed whatever the login state and cleared in onDestroy; only the kicked-offline
        // status acts, see MyConnectionStatusListener.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        manager = getSupportFragmentManager();
        // The listener below isn't registered yet, so tab0's fragment is shown by the explicit
        // call that follows.
        tab.check(R.id.tab0);
        showFragment(R.id.tab0);
        tab.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Opening tab1 needs a login: without one the selection is put back on tab0 and
                // the login screen opens.
                if (checkedId == R.id.tab1)
                    if (AppUtils.isLogin()) {
                        showFragment(checkedId);
                    } else {
                        tab.check(R.id.tab0);
                        AppUtils.jumpLogin();
                    }
                else
                    showFragment(checkedId);
            }
        });
        // The version check runs on an io worker thread two seconds after startup; update itself
        // only issues a request.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                update();
            }
        }, 2, TimeUnit.SECONDS);
        getImei();
        getGif();
    }

    private void getImei() {
        // The uuid preference is written only when a random id replaces the IMEI, so the
        // permission path runs whenever that key is empty, including on devices whose IMEI was
        // read before; is_active in startGetImei keeps activation from repeating after a success.
        String imei = PreferencesUtils.getString(WhApplication.getInstansce(), "uuid", "");

        if (TextUtils.isEmpty(imei)) {
            MainActivityPermissionsDispatcher.startGetImeiWithCheck(this);
        }
    }

    /**
     * Fetches the server's GIF list and starts DownloadGifService once for each entry that has no
     * local copy with the same gift id and hash; network errors are dropped.
     */
    private void getGif() {
        OkHttpUtils
                .get()
                .url(Contants.Api.GIF_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ListResult<Gif> jsonBean = new Gson().fromJson(response, new TypeToken<ListResult<Gif>>() {
                        }.getType());
                        // Only code 0 is acted on; the local list is read once and compared
                        // against every server entry.
                        if (jsonBean.getCode() == 0) {
                            List<Gif> list = DbHelper.getInstance().getAllGif();
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                                for (Gif gif : jsonBean.getData()) {
                                    if (list != null && list.size() > 0) {
                                        // 本地没有相同 id 和 hash 的动画时才下载
                                        int cnt = list.size();
                                        for (Gif g : list) {
                                            if (g.getGiftId().equals(gif.getGiftId()) && g.getHash().equals(gif.getHash())) {
                                                break;
                                            } else {
                                                cnt--;
                                                if (cnt == 0)
                                                    startService(new Intent(MainActivity.this, DownloadGifService.class).putExtra("gif", gif));
                                            }

                                        }
                                    } else {
                                        // With no local entries at all, every server entry is
                                        // downloaded.
                                        startService(new Intent(MainActivity.this, DownloadGifService.class).putExtra("gif", gif));
                                    }
                                }
                            }


                        }
                    }
                });

    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    public void startGetImei() {
        // Runs only before a successful activation; after that neither the IMEI nor activation is
        // touched.
        if (!PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_active", false)) {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // An empty device id falls back to a random UUID, which is saved as uuid so the next
            // launch skips the permission request.
            String i_mei = TelephonyMgr.getDeviceId();
            if (TextUtils.isEmpty(i_mei)) {
                i_mei = UUID.randomUUID().toString();//取不到IMEI，就存自己生成的
                PreferencesUtils.putString(this, "uuid", i_mei);//把自己生成的IMEI存本地，以后用
            }
            appActive(i_mei);
        }
    }

    /**
     * The APK is saved as belnorex.apk in the store path. The dialog cannot be cancelled, so it stays
     * up until progress reaches 1 or the download fails.
     */
    void startUpdate(VersionModel data) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle("正在下载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
        OkHttpUtils
                .get()
                .url(data.getUrl())
                .build()
                .execute(new FileCallBack(FileUtils.getStoreSDPath(), "/belnorex.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ViewUtils.toast("下载失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(File response, int id) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress is a fraction: 0.456 becomes 45 on the dialog's default 0 to
                        // 100 scale.
                        int p = (int) (progress * 100);
                        dialog.setProgress(p);
                        // At exactly 1 the dialog closes and the APK is installed only if its
                        // package name and signatures match this app; otherwise the file is
                        // deleted.
                        if (progress == 1) {
                            dialog.dismiss();
                            File apk = new File(FileUtils.getStoreSDPath() + "/belnorex.apk");
                            if (isSignedLikeThisApp(apk)) {
                                AppUtils.install(MainActivity.this, apk);
                            } else {
                                apk.delete();
                            }
                        }
                    }
                });
    }

    /**
     * Returns false when the archive can't be parsed, carries no signatures, or this app's own
     * info can't be read; otherwise both the package name and the full signature array, in order,
     * must be equal.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationale(PermissionRequest request) {
        // No rationale is shown; the request goes straight on to the permission prompt.
        request.proceed();
    }

    /**
     * On denial a random UUID is used as the device id and stored as uuid, so the next launch
     * doesn't ask again.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showDeniedForLive() {

        if (!PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_active", false)) {
            String i_mei = UUID.randomUUID().toString();//取不到IMEI，就存自己生成的
            PreferencesUtils.putString(this, "uuid", i_mei);//把自己生成的IMEI存本地，以后用
            appActive(i_mei);
        }

    }

    /**
     * 激活
     *
     * @param i_mei 设备标识
     */
    private void appActive(String i_mei) {
        // Sends version, channel, device id, OS and model as request parameters; only a response
        // with code 0 sets is_active, and network errors or unparsable bodies leave it false.
        Map<String, String> params = new HashMap<>();
        params.put("appversion", AppUtils.getVersionName(WhApplication.getInstansce()));
        params.put("channelid", WhApplication.getInstansce().getChannelId());
        params.put("subchannelid", WhApplication.getInstansce().getSubChannelId());
        params.put("mserial", i_mei);
        params.put("os", "Android");
        params.put("osversion", "" + Build.VERSION.RELEASE);
        params.put("mmodel", Build.MODEL);
        OkHttpUtils
                .get()
                .url(Contants.Api.APP_ACTIVE)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseResult jsonBean = new Gson().fromJson(response, BaseResult.class);
                            if (jsonBean.getCode() == 0) {
                                PreferencesUtils.putBoolean(WhApplication.getInstansce(), "is_active", true);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the result to startGetImei or showDeniedForLive.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called and any android:fragments entry is removed, so fragment state isn't
        // written here; after recreation showFragment builds the tabs anew from the empty
        // fragments map.
        outState.remove("android:fragments");
    }

    /**
     * Shows the fragment for a tab id and hides the current one; the id already shown returns
     * early. With currentTab 0 there is nothing to hide, so the first fragment is only added. For
     * tab1 while tab0 is current, OwnFragment is built, tab0's fragment is hidden and the new one
     * added in one transaction; later visits only hide and show.
     */
    public void showFragment(int tab) {

        if (currentTab == tab)
            return;

        if (!fragments.containsKey(tab)) {
            Fragment f = buildFragment(tab);
            fragments.put(tab, f);
            if (currentTab == 0)
                manager.beginTransaction().add(R.id.main_content, f).commit();
            else

                manager.beginTransaction().hide(fragments.get(currentTab)).add(R.id.main_content, f).commit();

        } else {
            manager.beginTransaction().hide(fragments.get(currentTab)).show(fragments.get(tab)).commit();
        }
        // Updated after the commit so the next call hides this tab.
        currentTab = tab;
    }

    /**
     * Ids other than tab0 and tab1 yield null.
     */
    private Fragment buildFragment(int tab) {
        Fragment fragmnet = null;
        switch (tab) {
            case R.id.tab0:
                fragmnet = new IndexFragment();
                break;
            case R.id.tab1:
                fragmnet = new OwnFragment();
                break;
        }

        return fragmnet;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * if no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void connect(String token) {

        // Connects only in the process named after the package, so the app's other processes skip
        // the IM connection.
        if (getApplicationContext().getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

            /**
             * IMKit SDK调用第二步,建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误，需要重新获取 Token
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("onTokenIncorrect", "onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.i("成功登陆融云服务器:userid=", userid);
                    // The unread counter is registered only after a successful connection, for
                    // private, group, discussion and system conversations; onDestroy removes it.
                    RongIM.getInstance().addUnReadMessageCountChangedObserver(myObserver, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("errorCode===", errorCode + "");
                }
            });
        }


    }

    /**
     * Requests an IM token for the logged-in user, passing the user id and name, and hands
     * data.token from the JSON reply to connect; parse errors are printed and network failures
     * ignored.
     */
    private void getToken() {
        //获取用户ID
        String userid = AppUtils.getUserId();
        String nickname = null;
        try {
            nickname = URLEncoder.encode(AppUtils.getUserName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        String s = AppUtils.getUserId() + nickname + timestamp//签名：用户ID + 昵称 + 时间戳 + 固定密钥 的md5
                + "YOUR_SIGN_KEY";//md5的固定密钥
        DuduOtherTools.MD5(s);


        String tokenUrl = Contants.Api.GET_TOKEN +
                HttpUtils.makeParams(
                        HttpUtils.make("userid", userid),
                        HttpUtils.make("nickname", AppUtils.getUserName()));

        OkHttpUtil.downJSON(tokenUrl, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {

                Log.i("获取融云token的url", url);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject dataObj = object.getJSONObject("data");
                    final String token = dataObj.getString("token");
                    connect(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * Acts only on a JSON object reply with code 0 whose versioncode, parsed as an integer,
     * exceeds the installed one: 42 against 41 shows the update dialog, while 41 or less does
     * nothing. An isforce of 1 makes the dialog forced and, through is_force, makes onPositive
     * finish the activity; onNegative starts the download.
     */
    private void update() {
        OkHttpUtil.downJSON(Contants.Api.VERSION, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (JsonUtils.getJSONType(json).equals(JsonType.JSON_TYPE_OBJECT)) {
                    SingleResult<VersionModel> jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<VersionModel>>() {
                    }.getType());
                    if (jsonBean.getCode() == 0) {
                        int version_code = AppUtils.getVersionCode(MainActivity.this);
                        is_force = jsonBean.getData().getIsforce() == 1 ? true : false;
                        if (DataUtils.str2Integer(jsonBean.getData().getVersioncode()) > version_code) {
                            ViewUtils.makeUpdate(MainActivity.this,
                                    "发现新版本" + jsonBean.getData().getVersionname(),
                                    jsonBean.getData().getInfo(),
                                    "暂不升级",
                                    "马上升级",
                                    jsonBean.getData().getIsforce() == 1,
                                    new ViewUtils.ButtonCallback() {
                                        @Override
                                        public void onPositive(Dialog d) {
                                            if (is_force) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onNegative(Dialog d) {
                                            //开始下载
                                            startUpdate(jsonBean.getData());
                                        }
                                    }).show();


                        }
                    }

                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }


    /**
     * Clears all preferences, logs out of IM, opens LoginActivity with the Max_Login flag and asks
     * AppManager to finish all activities; it ends by passing an empty alias and null tags to
     * JPush.
     */
    private void exitLogin() {
        PreferencesUtils.clear(WhApplication.getInstansce());
        RongIM.getInstance().logout();
        startActivity(new Intent(this, LoginActivity.class).putExtra("Max_Login", Max_Login));
        AppManager.getAppManager().finishAllActivity();
        JPushInterface.setAliasAndTags(this, "", null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the observer, listener and EventBus registrations made during startup and in
        // connect.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(myObserver);
        RongIM.setConnectionStatusListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs each connection status; only KICKED_OFFLINE_BY_OTHER_CLIENT acts, setting Max_Login
     * before exitLogin so LoginActivity receives true.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        /**
         * @param connectionStatus
         */
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            switch (connectionStatus) {

                case CONNECTED://连接成功。

                    Log.i("融云：", "连接成功");
                    break;
                case DISCONNECTED://断开连接。

                    Log.i("融云：", "断开连接");
                    break;
                case CONNECTING://连接中。
                    Log.i("融云：", "连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    Log.i("融云：", "网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线

                    Log.i("融云：", "用户账户在其他设备登录");
                    TestActivityManager.getInstance().getCurrentActivity();
                    Max_Login = true;
                    exitLogin();
                    break;

            }
        }

    }


    /**
     * Stores the new unread total as the string preference messageNum and posts it as a
     * MAIN_MESSAGE event; for 3 unread messages the preference becomes 3.
     */
    private class MyObserver implements IUnReadMessageObserver {

        /**
         * 当未读消息数改变时，会执行此方法。
         *
         * @param i
         */
        @Override
        public void onCountChanged(int i) {

            Log.i("i======", "" + i);
            PreferencesUtils.putString(WhApplication.getInstansce(), "messageNum", "" + i);
            EventBus.getDefault().post(new Event(Event.ACTION.MAIN_MESSAGE, i));


        }
    }

    @OnClick({R.id.fl_0, R.id.fl_1, R.id.iv_publish})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_0:
                tab0.performClick();
                break;
            case R.id.fl_1:
                tab1.performClick();
                break;
            case R.id.iv_publish:
                if (AppUtils.isLogin()) {
                    if (DataUtils.str2Integer(AppUtils.getRoomId()) > 0)
                        startActivity(new Intent(this, LivePrepareActivity.class));
                    else
                        checkAnchor();
                } else {
                    AppUtils.jumpLogin();
                }

                break;
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.action) {
            case Event.ACTION.LOGIN_COMPLTETE:
                if (AppUtils.isLogin()) {
                    getToken();
                }

                break;
            case Event.ACTION.EXIT_LOGIN:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exitLogin();
                    }
                });
                break;
        }
    }

    /**
     * State 1 saves the returned room id and opens LivePrepareActivity. States -1 (never applied)
     * and 2 (rejected) offer a dialog whose onNegative opens UpdateMessageActivity, and state 0
     * shows a pending-review alert. Other states do nothing, a non-zero code toasts the server
     * message, and failures are ignored.
     */
    private void checkAnchor() {
        OkHttpUtil.downJSON(Contants.Api.CHECK_ANCHOR_STATUS + HttpUtils.makeParams(HttpUtils.make("userid", AppUtils.getUserId())), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                SingleResult<CheckAnchorModel> jsonBean = new Gson().fromJson(json, new TypeToken<SingleResult<CheckAnchorModel>>() {
                }.getType());
                if (jsonBean.getCode() == 0) {
                    if (jsonBean.getData().getState() == 1) {
                        PreferencesUtils.putString(WhApplication.getInstansce(), "room_id", jsonBean.getData().getRoomid());
                        startActivity(new Intent(MainActivity.this, LivePrepareActivity.class));
                    } else if (jsonBean.getData().getState() == -1 || jsonBean.getData().getState() == 2) {
                        String msg, button;
                        if (jsonBean.getData().getState() == -1) {
                            msg = "你还没有申请身份认证，不能开播";
                            button = "去申请";
                        } else {
                            msg = "你申请的身份认证被审核未通过";
                            button = "重新申请";
                        }
                        ViewUtils.makeConfirm(MainActivity.this, msg, "取消", button, new ViewUtils.ButtonCallback() {
                            @Override
                            public void onPositive(Dialog d) {

                            }

                            @Override
                            public void onNegative(Dialog d) {
                                startActivity(new Intent(MainActivity.this, UpdateMessageActivity.class));
                            }
                        }).show();
                    } else if (jsonBean.getData().getState() == 0) {
                        ViewUtils.makeAlert(MainActivity.this, null, "你提交的身份认证正在审核中，审核通过才能开播", null, null).show();
                    }

                } else {
                    ViewUtils.toast(jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * Set by the first back press and cleared two seconds later on an io worker; a second press
     * inside that window goes to the default back handling.
     */
    private boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                ViewUtils.toast(R.string.tip_exit_app);
                Schedulers.io().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        isExit = false;
                    }
                }, 2, TimeUnit.SECONDS);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // The first back press and all non-back keys are consumed here.
        return true;
    }

    // 推送
    public static boolean isForeground = false;

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }


    /**
     * Posts the user id as a form. A reply with code 0 is broadcast as UPDATE_CONTENT_MESSAGE
     * carrying the parsed model, any other code shows its message as a toast, and failures are
     * ignored.
     */
    public void getSystemMsg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppUtils.getUserId() + "");
        OkHttpUtil.postSubmitForm(Contants.Api.GET_SYSTEMMSG, params, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.e("获取系统消息Msg的Json", json);
                ContentMessageModel msgModel = new Gson().fromJson(json, ContentMessageModel.class);
                if (msgModel.getCode() == 0)
                    EventBus.getDefault().post(new Event(Event.ACTION.UPDATE_CONTENT_MESSAGE, msgModel));
                else
                    showToast(msgModel.getMsg());
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

}
