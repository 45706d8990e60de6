/*
 * Wraps one CountDownTimer, made in the constructor, so every start() uses the same max and
 * interval. start disables the button before the countdown; onFinish re-enables it and restores
 * the saved text.
 */
package com.belnorex.live.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：start 后按钮不可点，文字为剩余秒数，如 "59秒后重发"；结束后恢复原文字并可再点。
 */
public class CountDownButtonHelper {

    private final TextView mButton;
    private final String mDefaultText;
    private final CountDownTimer mTimer;

    /**
     * @param max      倒计时总秒数
     * @param interval 每次刷新的间隔秒数
     */
    public CountDownButtonHelper(final TextView button, final String defaultText, int max, int interval) {
        this.mButton = button;
        this.mDefaultText = defaultText;
        // 多加一点时间，使第一次 onTick 显示的是 max 秒
        mTimer = new CountDownTimer(max * 1000L + 50, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, for example 59950 ms left shows 59.
                mButton.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mDefaultText);
            }
        };
    }

    public void start() {
        mButton.setEnabled(false);
        mTimer.start();
    }
}
