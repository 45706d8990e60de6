/*
 * Builds ObjectAnimators for a gift banner's entry, count pop and exit. None of them is started
 * here, so callers add listeners and then call start().
 */
package com.belnorex.live.manager.gift;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * 礼物横幅和进场横幅用的动画
 */
public class GiftAnimationUtil {

    private GiftAnimationUtil() {
    }

    /**
     * 沿 x 方向从 start 平移到 end(如从屏幕左外侧 -800 飞到 0)
     */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration, TimeInterpolator interpolator) {
        // Animates translationX, so the view's layout position is untouched and only its drawn
        // offset changes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 连击数字放大再缩回
     */
    public static ObjectAnimator scaleGiftNum(View target) {
        // The scale goes from 1.6 to 0.8 to 1 over 300 ms, so the number ends at normal size after
        // dipping below it.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.6f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.6f, 0.8f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setDuration(300);
        return animator;
    }

    /**
     * 向上移动并淡出
     */
    public static ObjectAnimator createFadeAnimator(View target, float translationY, int duration) {
        // A negative translationY moves the view up, while alpha falls from 1 to 0 over the same
        // time.
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("translationY", 0, translationY);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, y, alpha);
        animator.setDuration(duration);
        return animator;
    }
}
