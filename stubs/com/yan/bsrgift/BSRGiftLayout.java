// Stand-in for the BSRGift library's BSRGiftLayout: the big-gift layer. A path added with addChild has its
// gift view moved along the path (see BSRPathView), then removed, and the path's end listeners are told.
package com.yan.bsrgift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plays a path's gift view once over the path's duration, placing it each frame at the path point
 * scaled by this layout's size and fading it past its alpha trigger, then removes it and tells the
 * path's end listeners.
 */
public class BSRGiftLayout extends FrameLayout {

    public BSRGiftLayout(Context context) {
        super(context);
    }

    public BSRGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChild(final BSRPathView path) {
        final BSRGiftView view = path.child;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(path.during);
        animator.setInterpolator(path.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                float[] p = path.pointAt(fraction);
                view.setTranslationX(p[0] * getWidth());
                view.setTranslationY(p[1] * getHeight());
                float trigger = view.getAlphaTrigger();
                if (trigger >= 0 && trigger < 1 && fraction > trigger) {
                    view.setAlpha(1 - (fraction - trigger) / (1 - trigger));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                path.notifyEnd();
            }
        });
        animator.start();
    }
}
