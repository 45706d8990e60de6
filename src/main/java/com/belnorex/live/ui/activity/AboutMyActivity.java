/*
 * Shows the about page and, when one of four rows is tapped, opens WebViewActivity with a page
 * under Contants.HOST. The activity itself is the click listener for all four rows, attached in
 * afterViewsInit after ButterKnife has filled the fields. Each branch passes the page address as
 * the url extra, and three of the four also pass a title extra.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.constants.Contants;
import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

public class AboutMyActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gerenziliao_qianming)
    RelativeLayout gerenziliaoQianming;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;
    @BindView(R.id.rl_relation_own)
    RelativeLayout rlRelationOwn;
    /**
     * Reused across clicks. Each branch overwrites it with a new Intent before starting it.
     */
    Intent intent = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_my;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        // setTitle goes through BaseActivity.onTitleChanged into the toolbar title view.
        setTitle("关于我们");
        setListener();
    }

    private void setListener() {
        gerenziliaoQianming.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlServer.setOnClickListener(this);
        rlRelationOwn.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. A tap on any other view that reaches this listener matches no
     * case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gerenziliao_qianming:
                // 公约
                intent = new Intent(AboutMyActivity.this, WebViewActivity.class);
                intent.putExtra("url", Contants.HOST + "/webpage/private.html");
                intent.putExtra("title", "公约");
                startActivity(intent);
                break;
            case R.id.rl_privacy:
                // 隐私政策
                intent = new Intent(AboutMyActivity.this, WebViewActivity.class);
                intent.putExtra("url", Contants.HOST + "/webpage/private.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.rl_server:
                // 服务条款
                intent = new Intent(AboutMyActivity.this, WebViewActivity.class);
                intent.putExtra("url", Contants.HOST + "/webpage/xieyi.html");
                intent.putExtra("title", "服务条款");
                startActivity(intent);
                break;
            // Unlike the other three rows, this branch sends only the url extra and no title.
            case R.id.rl_relation_own:
                //联系我们
                startActivity(new Intent(AboutMyActivity.this, WebViewActivity.class)
                        .putExtra("url",Contants.HOST + "/webpage/contact.html"));
                break;
        }
    }
}
