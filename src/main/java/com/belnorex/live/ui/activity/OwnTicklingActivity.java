/*
 * Shows the help and feedback screen, a set of rows and two text links that all share one onClick
 * handler. afterViewsInit sets the title and registers this activity as the click listener.
 * onClick then dispatches by view id to one of several actions: a customer-service chat opened
 * through the RongIM library, a call that stops a custom service session, a switch to
 * SeaQueryActivity, or a toast naming the topic.
 */
package com.belnorex.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.utils.L;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * 内容：帮助
 */
public class OwnTicklingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myshezhi_fankui)
    RelativeLayout myshezhiFankui;
    @BindView(R.id.rl_how_shengsu)
    RelativeLayout rlHowShengsu;
    @BindView(R.id.rl_shagn_renmen)
    RelativeLayout rlShagnRenmen;
    @BindView(R.id.rl_zhibo_renshao)
    RelativeLayout rlZhiboRenshao;
    @BindView(R.id.rl_qita)
    RelativeLayout rlQita;
    @BindView(R.id.rl_chongzhi_wenti)
    RelativeLayout rlChongzhiWenti;
    @BindView(R.id.rl_zhibo_wenti)
    RelativeLayout rlZhiboWenti;
    @BindView(R.id.rl_zhanghao_ti)
    RelativeLayout rlZhanghaoTi;
    @BindView(R.id.rl_shengxu_wenti)
    RelativeLayout rlShengxuWenti;
    @BindView(R.id.tv_fenghao_chaxun)
    TextView tvFenghaoChaxun;
    @BindView(R.id.tv_yijian_fankui)
    TextView tvYijianFankui;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_tickling;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("帮助与反馈");

        setListener();


    }

    private void setListener() {
        myshezhiFankui.setOnClickListener(this);
        rlHowShengsu.setOnClickListener(this);
        rlShagnRenmen.setOnClickListener(this);
        rlZhiboRenshao.setOnClickListener(this);
        rlChongzhiWenti.setOnClickListener(this);
        rlZhiboWenti.setOnClickListener(this);
        // rlQita is registered but has no case in onClick, so its clicks fall to default and do
        // nothing.
        rlQita.setOnClickListener(this);
        rlZhanghaoTi.setOnClickListener(this);
        tvYijianFankui.setOnClickListener(this);
        tvFenghaoChaxun.setOnClickListener(this);
        rlShengxuWenti.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The log entry is written as soon as the chat start call returns, whatever the chat's
            // outcome.
            case R.id.myshezhi_fankui:
                initCustomService();
                L.i("启动客服：", "成功");
                break;
            case R.id.rl_how_shengsu:
                // This row ends a custom service session through RongIMClient with the id given
                // here rather than opening a screen.
                RongIMClient.getInstance().stopCustomService("666666");
                L.i("结束客服：", "成功");
                break;
            case R.id.rl_shagn_renmen:
                showToast("上热门");
                break;
            case R.id.rl_zhibo_renshao:
                showToast("看直播的人少");
                break;
            case R.id.rl_chongzhi_wenti:
                showToast("充值问题");
                break;
            case R.id.rl_zhibo_wenti:
                showToast("直播问题");
                break;
            case R.id.rl_zhanghao_ti:
                showToast("账号问题");
                break;
            case R.id.rl_shengxu_wenti:
                showToast("申诉问题");
                break;
            case R.id.tv_fenghao_chaxun:
                // Uses the startActivity overload taking a class, which comes from BaseActivity
                // rather than Activity.
                startActivity(SeaQueryActivity.class);
                break;
            case R.id.tv_yijian_fankui:
                showToast("意见反馈问题");
                break;
            default:
                break;
        }

    }


    private void initCustomService() {
        // Builds the visitor info with a nickname only, then starts the chat with this activity as
        // context, the service id given here and a title.
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
        RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID","客服",csInfo);
    }

}
