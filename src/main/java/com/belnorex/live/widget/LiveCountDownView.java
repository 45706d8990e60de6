/*
 * Plays a 3-2-1 countdown on a single image view. startAnim schedules a handler message after one
 * second; handleMessage runs one NumAnim step and schedules the next a second later, so steps keep
 * arriving every second. Each NumAnim step swaps the digit image and plays a 500 ms scale-down
 * with overshoot. The view becomes visible when the "3" step starts and is hidden 500 ms after the
 * "1" step ends.
 */
package com.belnorex.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.belnorex.live.R;
import com.belnorex.live.utils.handler.WeakHandler;

public class LiveCountDownView extends ImageView implements WeakHandler.IHandler{

    /**
     * One instance lives as long as the view, so its counter is never reset and a later startAnim
     * does not replay the digits.
     */
    NumAnim anim = new NumAnim();
    /**
     * Delivers the delayed messages back to this view's handleMessage.
     */
    WeakHandler handler = new WeakHandler(this);
    /**
     * Every constructor starts the view hidden; it only appears when the first countdown step's
     * animation starts.
     */
    public LiveCountDownView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public LiveCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public LiveCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void startAnim(){
        // Each call starts another self-rescheduling chain, because handleMessage posts again;
        // handleMessage does not read the message code.
        handler.sendEmptyMessageDelayed(291, 1000);
    }

    @Override
    public void handleMessage(Message msg) {
        anim.start(this);
        // Reposting is unconditional, so steps keep arriving after the countdown ends. From then
        // on, start only ends the last animator again and lowers the counter further.
        handler.sendEmptyMessageDelayed(291, 1000);
    }


    public class NumAnim{
        private int max_num = 3;
        private Animator lastAnimator = null;
        public void start(final View view) {
            // Listeners are removed first so that forcing the previous step's animator to finish
            // does not run its callbacks.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }
            if (max_num == 3){
               setImageResource(R.drawable.ic_live_countdown_3);
            }else if (max_num == 2){
                setImageResource(R.drawable.ic_live_countdown_2);
            }else if (max_num == 1){
                setImageResource(R.drawable.ic_live_countdown_1);
            }
            // Post-decrement: the test uses the old value, while the listeners see the new one. In
            // the trace, the "3" step tests 3 and leaves 2, so onAnimationStart sees 2 and shows
            // the view. The "1" step leaves 0, so onAnimationEnd sees 0 and schedules the hide.
            // From the fourth call on the test fails and no animation runs.
            if (max_num-- > 0) {
                // Each digit shrinks from double size to normal on both axes at once.
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 2.0f, 1.0f);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 2.0f, 1.0f);

                AnimatorSet animSet = new AnimatorSet();
                lastAnimator = animSet;
                animSet.setDuration(500);
                animSet.setInterpolator(new OvershootInterpolator());
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (max_num == 2) {
                            setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (max_num <= 0){
                            // The last digit stays on screen for 500 ms after its animation ends,
                            // then the view is hidden.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setVisibility(GONE);
                                }
                            }, 500);

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animSet.playTogether(anim1, anim2);
                animSet.start();
            }
        }
    }


}
