/*
 * Settings screen: its rows start AccountSecurityActivity, BlackNameActivity,
 * OwnPushMessageActivity, a WebViewActivity page and AboutMyActivity. A label shows the cache size
 * and clears the cache on tap, and an exit text logs the user out after a confirmation.
 * afterViewsInit registers the single click listener, shows exit only when logged in, measures the
 * cache into dataSize and shows the app version. onClick dispatches on view id, and the cache case
 * reads and rewrites dataSize, the only state the two methods share.
 */
package com.belnorex.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belnorex.live.constants.Contants;
import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.AppManager;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.DataCleanManager;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.utils.WhApplication;

import io.rong.imkit.RongIM;

import java.util.Set;

public class OwnSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.myshezhi_anquan)
    RelativeLayout myshezhiAnquan;
    @BindView(R.id.myshezhi_heimingdang)
    RelativeLayout myshezhiHeimingdang;
    @BindView(R.id.myshezhi_xiaoxi)
    RelativeLayout myshezhiXiaoxi;
    @BindView(R.id.myshezhi_huancun_shuju)
    TextView myshezhiHuancunShuju;
    @BindView(R.id.myshezhi_fankui)
    RelativeLayout myshezhiFankui;
    @BindView(R.id.myshezhi_guanyu)
    RelativeLayout myshezhiGuanyu;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_setting;
    }

    public void setListener() {
        myshezhiAnquan.setOnClickListener(this);
        myshezhiHeimingdang.setOnClickListener(this);
        myshezhiXiaoxi.setOnClickListener(this);
        myshezhiFankui.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        myshezhiGuanyu.setOnClickListener(this);
        // The cache label is a TextView, but it takes clicks the same way the rows do.
        myshezhiHuancunShuju.setOnClickListener(this);
    }

    /**
     * Holds the last cache size text from DataCleanManager, or null if it was never measured. Both
     * "OK" and "0K" count as an empty cache and are shown as "0".
     */
    String dataSize = null;

    @Override
    public void onClick(View v) {
        // One blank intent is reused by the setClass cases. The help row replaces it with a new
        // intent that carries url and title extras for WebViewActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.myshezhi_fankui:
                intent = new Intent(this, WebViewActivity.class);
                // The page address is HOST followed by /webpage/help.html.
                intent.putExtra("url", Contants.HOST + "/webpage/help.html");
                intent.putExtra("title", "帮助");
                startActivity(intent);
                break;
            case R.id.myshezhi_anquan:
                intent.setClass(OwnSettingActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_heimingdang:
                intent.setClass(OwnSettingActivity.this, BlackNameActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_xiaoxi:
                intent.setClass(OwnSettingActivity.this, OwnPushMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_huancun_shuju:
                // dataSize is still null here if the size lookup in afterViewsInit threw; the cache
                // is cleared then too.
                if (dataSize == null || (!dataSize.equals("OK") && !dataSize.equals("0K"))) {
                    DataCleanManager.clearAllCache(this);
                    try {
                        dataSize = DataCleanManager.getTotalCacheSize(UIUtils.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The toast reports completion even if re-measuring threw. In that case
                    // dataSize keeps its earlier value and the label is not updated.
                    if (dataSize != null) {
                        myshezhiHuancunShuju.setText(dataSize.equals("OK") || dataSize.equals("0K") ? "0" : dataSize);
                    }
                    showToast("清理完毕!");
                } else {
                    showToast("没有缓存");
                }
                break;
            case R.id.myshezhi_guanyu:
                intent.setClass(OwnSettingActivity.this, AboutMyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                exitLogin();
                break;
        }
    }

    @Override
    public void afterViewsInit(Bundle savedInstancesState) {
        setTitle("设置");
        setListener();
        // The exit text is offered only while a user is logged in.
        if (AppUtils.isLogin()) {
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvExit.setVisibility(View.GONE);
        }
        try {
            // A failed measurement leaves dataSize null and the cache label at its layout text.
            dataSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvAppVersion.setText("版本：V" + AppUtils.getVersionName(WhApplication.getInstansce()));
        if (dataSize != null) {
            myshezhiHuancunShuju.setText(dataSize.equals("OK") || dataSize.equals("0K") ? "0" : dataSize);
        }
    }

    // 退出登录
    private void exitLogin() {
        // Only the positive button logs out. It clears all preferences, logs out of RongIM, starts
        // LoginActivity and calls AppManager's finishAllActivity. It then sends JPush an empty
        // alias with null tags and ignores the result; the negative callback does nothing.
        ViewUtils.makeConfirm(OwnSettingActivity.this, "确定要退出吗？", null, null, new ViewUtils.ButtonCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                PreferencesUtils.clear(WhApplication.getInstansce());
                RongIM.getInstance().logout();
                startActivity(new Intent(OwnSettingActivity.this, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();
                JPushInterface.setAliasAndTags(OwnSettingActivity.this, "", null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            }

            @Override
            public void onNegative(Dialog dialog) {

            }
        }).show();
    }
}
