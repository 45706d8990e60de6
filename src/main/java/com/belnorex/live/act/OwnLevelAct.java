/*
 * Moves a level progress bar toward 900. A background thread advances progressStatus one step
 * about every 10 ms and sends message 0x111. A main-thread Handler then updates the bar and the
 * remaining amount. afterViewsInit sets the title, looks up both views, and starts the loop.
 */
package com.belnorex.live.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.live.R;
import com.belnorex.live.ui.BaseActivity;

public class OwnLevelAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mydenji_jindutiao)
    ProgressBar mProBarProgress;

    @BindView(R.id.mydenji_dangqianjindu)
    TextView mLevelTv;

    private Handler handler;
    // 定义表示当前进度的变量
    int progressStatus = 0;
    // 记录处理界面拿到的随机数后的处理状态
    int hasData = 0;
    // 保存业务线程生成的随机状态
    private int[] data = new int[900];

    private void initData() {
        // 1、初始化数据
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //换值
                if (msg.what == 0x111) {
                    // The remaining amount is 900 minus the step: at progressStatus 300 the text
                    // shows 还差600.
                    int needExp = 900 - progressStatus;
                    mLevelTv.setText("还差" + needExp);
                    mProBarProgress.setProgress(
                            progressStatus);
                }
            }
        };
        new Thread() {
            public void run() {
                // doWork returns the number of slots written, so progressStatus goes 1, 2, … and
                // the loop ends after exactly 900 calls, filling data[0..899].
                while (progressStatus < 900) {
                    progressStatus = doWork();
                    // 发送消息到Handler
                    Message m = new Message();
                    m.what = 0x111;
                    handler.sendMessage(m);
                }
            }
        }.start();
    }

    // 模拟一个执行耗时的方法
    private int doWork() {
        // Stores a random value from 0 to 899 in the next slot. Only the slot count drives the
        // progress, not the value.
        data[hasData++] = (int) (Math.random() * 900);
        try {

            Thread.sleep(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasData;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_own_login;
    }

    @Override
    protected void afterViewsInit(Bundle savedInstancesState) {
        setTitle("我的等级");
        mProBarProgress = (ProgressBar) findViewById(R.id.mydenji_jindutiao);
        mLevelTv = (TextView) findViewById(R.id.mydenji_dangqianjindu);
        initData();
    }
}
