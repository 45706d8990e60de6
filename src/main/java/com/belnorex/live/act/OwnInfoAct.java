/*
 * Shows the profile screen from activity_own_info, and one onClick serves eight rows. Some rows
 * open other activities, one shows a toast, and the avatar, age and hometown rows open popups at
 * the bottom of the screen. The age and hometown popups dim the window to half alpha and register
 * this activity as their dismiss listener, and onDismiss restores full alpha. The avatar popup
 * never dims the window.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.base.BaseFragmentActivity;
import com.belnorex.live.ui.activity.OwnSexActivity;
import com.belnorex.live.widget.other.AgePop;
import com.belnorex.live.widget.other.FeelingPop;
import com.belnorex.live.widget.other.HomePop;
import com.belnorex.live.widget.other.WxPop;

public class OwnInfoAct extends BaseFragmentActivity implements View.OnClickListener, PopupWindow.OnDismissListener{

    @BindView(R.id.gerenziliao_touxiang)
    LinearLayout gerenziliaoTouxiang; //头像
    @BindView(R.id.gerenziliao_nicheng)
    LinearLayout gerenziliaoNicheng; //昵称
    @BindView(R.id.gerenziliao_qianming)
    LinearLayout gerenziliaoQianming; //签名
    @BindView(R.id.gerenziliao_yingkehao)
    LinearLayout gerenziliaoYingkehao; //盈客号
    @BindView(R.id.gerenziliao_xingbie)
    LinearLayout gerenziliaoXingbie; //性别
    @BindView(R.id.gerenziliao_nianling)
    LinearLayout gerenziliaoNianling; //年龄
    @BindView(R.id.gerenziliao_jiaxiang)
    LinearLayout gerenziliaoJiaxiang; //家乡
    @BindView(R.id.gerenziliao_message)
    LinearLayout gerenziliaoMessage; //我的信息
    private FeelingPop feelingPop;

    @Override
    protected int getViewId() {
        return R.layout.activity_own_info;
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    /**
     * Registers this activity on all eight rows, and onClick has a case for each of these ids.
     */
    private void setListener() {
        gerenziliaoTouxiang.setOnClickListener(this);
        gerenziliaoNicheng.setOnClickListener(this);
        gerenziliaoYingkehao.setOnClickListener(this);
        gerenziliaoXingbie.setOnClickListener(this);
        gerenziliaoQianming.setOnClickListener(this);
        gerenziliaoNianling.setOnClickListener(this);
        gerenziliaoJiaxiang.setOnClickListener(this);
        gerenziliaoMessage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One Intent is created per click. The navigation cases use it, and the popup and toast
        // cases leave it unused.
        Intent intent = new Intent();

        switch (v.getId()){

            case R.id.gerenziliao_touxiang ://头像
                WxPop pop = new WxPop(OwnInfoAct.this, 1);
                pop.showAtLocation(gerenziliaoTouxiang, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.gerenziliao_qianming ://签名
                intent.setClass(OwnInfoAct.this, com.belnorex.live.ui.activity.OwnSignActivity.class);
                startActivity(intent);
                break;

            case R.id.gerenziliao_nicheng : //昵称
                intent.setClass(OwnInfoAct.this, OwnNickAct.class);
                startActivity(intent);
                break;
            case R.id.gerenziliao_yingkehao : //盈客号
                // A plain click only shows a toast hint; this class attaches no long-click
                // handler.
                Toast.makeText(getApplicationContext(),"长按则复制",Toast.LENGTH_SHORT).show();
                break;

            case R.id.gerenziliao_xingbie ://性别
                intent.setClass(OwnInfoAct.this, OwnSexActivity.class);
                startActivity(intent);
                break;

            case R.id.gerenziliao_nianling ://年龄

                AgePop nianLingPopupWindow = new AgePop(OwnInfoAct.this);
                // Any view in this window works as the anchor, because bottom-centre gravity with
                // zero offsets places the popup relative to the screen.
                nianLingPopupWindow.showAtLocation((View) findViewById(R.id.gerenziliao_jiaxiang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // This registration is the only path back to alpha 1, through onDismiss, after the
                // dimming below.
                nianLingPopupWindow.setOnDismissListener(this);
                backgroundAlpha(0.5f);
                Toast.makeText(getApplication(),"您高寿？？贵庚？？芳年几何？♂",Toast.LENGTH_LONG).show();
                break;
            case R.id.gerenziliao_jiaxiang ://家乡

                HomePop jiaXiangPopupWindow = new HomePop(OwnInfoAct.this);
                jiaXiangPopupWindow.showAtLocation((View) findViewById(R.id.gerenziliao_jiaxiang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                jiaXiangPopupWindow.setOnDismissListener(this);
                backgroundAlpha(0.5f);
                break;

        }

    }


    @Override
    public void onDismiss() {

        // Undoes the 0.5 dim applied when the age or hometown popup opened.
        backgroundAlpha(1f);
    }

    /**
     * Changes the alpha of the whole activity window: 0.5f makes it half transparent behind the
     * popup, and 1f restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.icon)
    ImageView icon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after super.onCreate returns.
        // setListener dereferences them, so it works only once they are bound.
        ButterKnife.bind(this);
    }
}
