/*
 * Settings screen. afterViewsInit sets the title and registers this activity as click listener on
 * all eight bound views. onClick routes each id either to another activity through a fresh Intent,
 * to a short toast, or to a spin of the cache text view. That spin hides the text, rotates it, and
 * animationListener shows it again with new text when the animation ends.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;
import com.belnorex.live.ui.activity.OwnContactActivity;
import com.belnorex.live.ui.activity.OwnTicklingActivity;

public class MySettingAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.myshezhi_anquan)
    RelativeLayout mSetSafeRL;
    @BindView(R.id.myshezhi_heimingdang)
    RelativeLayout mSetBlackNameRL;
    @BindView(R.id.myshezhi_xiaoxi)
    RelativeLayout mSetMsgRL;
    @BindView(R.id.myshezhi_huancun_shuju)
    TextView mSetCacheTv;
    @BindView(R.id.myshezhi_fankui)
    RelativeLayout mSetBackRL;
    @BindView(R.id.myshezhi_guanyu)
    RelativeLayout mSetCareRL;
    @BindView(R.id.myshezhi_tuichu)
    RelativeLayout mSetLoginOutRL;
    @BindView(R.id.colse_num)
    RelativeLayout mColseNum;

    /**
     * All eight bound fields are dereferenced here, so this method must run after binding, as it
     * does in afterViewsInit.
     */
    public void setListener() {
        mSetSafeRL.setOnClickListener(this);
        mSetBlackNameRL.setOnClickListener(this);
        mSetMsgRL.setOnClickListener(this);
        mSetCacheTv.setOnClickListener(this);
        mSetBackRL.setOnClickListener(this);
        mSetCareRL.setOnClickListener(this);
        mSetLoginOutRL.setOnClickListener(this);
        mColseNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on every click, and each navigating case sets only the target
        // class before starting it.
        Intent intent = new Intent();
        // Ids without a case here are ignored.
        switch (v.getId()) {
            case R.id.myshezhi_fankui:
                intent.setClass(MySettingAct.this, OwnTicklingActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_anquan:
                intent.setClass(MySettingAct.this, com.belnorex.live.ui.activity.AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_heimingdang:
                intent.setClass(MySettingAct.this, com.belnorex.live.ui.activity.BlackNameActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_huancun_shuju:
                // The cache row starts the rotation instead of opening a screen.
                animation();

                break;
            case R.id.colse_num:
                intent.setClass(MySettingAct.this, com.belnorex.live.ui.activity.OwnPushMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_guanyu:
                intent.setClass(MySettingAct.this, OwnContactActivity.class);
                startActivity(intent);
                break;
            case R.id.myshezhi_tuichu:

                // The logout row only shows a toast and does not start an activity.
                Toast.makeText(getApplicationContext(), "退出登入", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private Animation an;

    /**
     * One listener instance is shared by every animation built in animation().
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {//动画监听事件
        @Override
        public void onAnimationStart(Animation animation) {
            // onAnimationStart shows a short toast.
            Toast.makeText(getApplicationContext(), "开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Toast.makeText(getApplicationContext(), "结束", Toast.LENGTH_SHORT).show();
            // The text was made invisible when the animation started, so it is shown again here
            // before its text is replaced.
            mSetCacheTv.setVisibility(View.VISIBLE);
            mSetCacheTv.setText("0k");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // With a repeat count of 3, this fires three times per run.
            Toast.makeText(getApplicationContext(), "从复", Toast.LENGTH_SHORT).show();
        }
    };

    private boolean isshuju = false;

    /**
     * A new animation is built on every tap. With a 500 ms duration and a repeat count of 3, it
     * plays 1 + 3 = 4 times, about 2000 ms in all, before onAnimationEnd runs.
     */
    private void animation() {
        // The view is hidden during the spin and shown again in onAnimationEnd.
        mSetCacheTv.setVisibility(View.INVISIBLE);
        //从0度转到360度，轴点为自身中心
        an = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setDuration(500);//设置动画持续时间
        an.setRepeatCount(3);//设置重复次数
        // fillAfter keeps the end transform, and a full 360-degree turn leaves the view upright.
        an.setFillAfter(true);
        an.setAnimationListener(animationListener);
        mSetCacheTv.startAnimation(an);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("设置");
        // The listeners are registered here, after the views are bound.
        setListener();

    }

}
