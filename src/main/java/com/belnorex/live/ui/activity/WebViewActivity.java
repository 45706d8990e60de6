/*
 * Activity that shows a web page in a ProgressWebView, taking the URL, an optional title and
 * optional request headers from the starting Intent. afterViewsInit reads the extras, enables
 * JavaScript with a bridge object named "android", chooses where the toolbar title comes from,
 * loads the page and then wires the bottom bar. The bar opens SeaQueryActivity or a RongIM
 * customer-service chat. It is made visible only when the title equals one specific literal.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.widget.JavaScriptinterface;
import com.belnorex.live.widget.ProgressWebView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys: callers must supply EXTRA_URL, while the title and headers are optional.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEADERS = "headers";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.tv_fenghao_chaxun)
    TextView tvFenghaoChaxun;
    @BindView(R.id.tv_yijian_fankui)
    TextView tvYijianFankui;
    @BindView(R.id.rl_yout)
    LinearLayout rlYout;

    private String url;
    private String title;
    /**
     * Null unless the Intent carried EXTRA_HEADERS. It is read with an unchecked cast, so the
     * extra must be a serialized HashMap of String to String.
     */
    private HashMap<String, String> headers;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {

        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);

        if (getIntent().hasExtra(EXTRA_HEADERS)) {
            headers = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_HEADERS);
        }

        webview.getSettings().setJavaScriptEnabled(true);
        // Pages loaded here can call the public bridge methods of JavaScriptinterface through the
        // global JavaScript name "android".
        webview.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        // An explicit title wins; only when there is none is a chrome client installed to take the
        // title from the page itself.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Page titles that are just part of the URL are ignored. For example, with url
                    // "page/faq", a reported title "faq" is skipped and the toolbar keeps its
                    // previous text.
                    if (!TextUtils.isEmpty(title) && !url.contains(title)) {
                        setTitle(title);
                    }
                }
            });
        }

        // The check runs after the clients are configured but before any load, so an empty or
        // missing URL ends setup with an exception.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is empty");
        }
        // Headers, when present, are passed with this initial load.
        if (headers != null) {
            webview.loadUrl(url, headers);
        } else {
            webview.loadUrl(url);
        }

        // Runs after loading starts and relies on title having already been read from the Intent.
        initListener();
    }

    public void initListener(){

        // The bar keeps its layout visibility unless the Intent title is exactly this literal. A
        // title taken later from the page does not affect it.
        if ("帮助".equals(title)){
            rlYout.setVisibility(View.VISIBLE);
        }

        tvFenghaoChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SeaQueryActivity.class);
            }
        });
        tvYijianFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCustomService();
            }
        });
    }

    /**
     * 客服
     * */
    private void initCustomService() {
        // Builds the visitor profile shown to the service desk with a fixed nickname, then opens
        // the chat under the given service ID and screen title.
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
        RongIM.getInstance().startCustomerServiceChat(this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);
    }
}
