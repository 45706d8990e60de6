/*
 * Turns a step's remaining seconds into a ProgressButton fill ratio and label. The special values
 * -1, -2 and 0 are checked before the countdown branch.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.belnorex.live.utils.PreferencesUtils;

/**
 * 领U豆每一步的进度按钮。setProgressRation(time)：time 为这一步剩余的秒数时显示倒计时，
 * 进度为已看时长占本步总时长(偏好 "maxtime")的比例；0 可领取，-1 已领取，-2 还没轮到。
 */
public class MyProgress extends ProgressButton {

    public MyProgress(Context context) {
        super(context);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressRation(int time) {
        if (time == -1) {
            setRatio(1, "已领取");
        } else if (time == -2) {
            setRatio(0, "未开始");
        } else if (time == 0) {
            setRatio(1, "领取");
        } else {
            // For example, maxtime 300 and time 120 give (300 - 120) / 300 = 0.6 and the label
            // 02:00. A missing or zero maxtime gives ratio 0, and a time larger than max is
            // clamped to 0.
            int max = PreferencesUtils.getInt(getContext(), "maxtime", 0);
            float ratio = max > 0 ? (float) (max - time) / max : 0;
            setRatio(Math.max(0, ratio), String.format("%02d:%02d", time / 60, time % 60));
        }
    }

    /**
     * 文字大小(像素)
     */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
