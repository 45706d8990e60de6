/*
 * Lets a horizontal swipe slide an offset between 0 and the view width toward the clear side,
 * reports it through the position callback, and settles it on release. A move is intercepted from
 * children only after it passes the touch slop and is more horizontal than vertical. From then on
 * onTouchEvent follows the finger relative to the offset at the start of the drag. On release,
 * animateTo runs a 200ms animation either to the full width (cleared) or to 0 (recovered). Only an
 * animation that finishes without being cancelled updates isCleared and fires the clear or
 * recovery event.
 */
package com.belnorex.live.widget.clearscreenhelper.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.belnorex.live.widget.clearscreenhelper.Constants;
import com.belnorex.live.widget.clearscreenhelper.IClearEvent;
import com.belnorex.live.widget.clearscreenhelper.IClearRootView;
import com.belnorex.live.widget.clearscreenhelper.IPositionCallBack;

/**
 * 清屏根布局：横向滑动时把位置回调给 ClearScreenHelper，松手后超过三分之一宽度就滑到底(清屏)，否则滑回(恢复)。
 * 清屏方向由 setClearSide 设定，默认向右。setCanTouch(false) 时不响应滑动(如键盘弹出时)。
 */
public class RelativeRootView extends RelativeLayout implements IClearRootView {

    /**
     * This is the system's scaled distance in pixels a finger must move before the motion counts
     * as a drag.
     */
    private final int mTouchSlop;
    private Constants.Orientation mOrientation = Constants.Orientation.RIGHT;
    private IClearEvent mIClearEvent;
    private IPositionCallBack mIPositionCallBack;
    private boolean canTouch = true;
    private boolean isCleared;
    private boolean isDragging;
    private float downX;
    private float downY;
    /**
     * offset is how far the content has slid toward the clear side and always lies between 0 and
     * the width. startOffset keeps its value when a drag begins, so a new drag continues from
     * where the last one or an interrupted animation left it.
     */
    private int startOffset;
    private int offset;
    private ValueAnimator mAnimator;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public void setClearSide(Constants.Orientation orientation) {
        this.mOrientation = orientation;
    }

    @Override
    public void setIClearEvent(IClearEvent iClearEvent) {
        this.mIClearEvent = iClearEvent;
    }

    @Override
    public void setIPositionCallBack(IPositionCallBack iPositionCallBack) {
        this.mIPositionCallBack = iPositionCallBack;
    }

    /**
     * For left-side clearing this flips both finger movement and the reported position, so offset
     * stays positive toward the clear side in either direction.
     */
    private int sign() {
        return mOrientation == Constants.Orientation.LEFT ? -1 : 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While touch is disabled nothing is intercepted, so children receive every event.
        if (!canTouch) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // For example, with a slop of 16, a move of dx 30 and dy 10 is taken over. dx 30
                // and dy 40 is left to a child that may scroll vertically.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on DOWN keeps the later MOVE and UP events for this view when no
                // child consumed the touch.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // On this path only the horizontal distance is checked, so any sideways move past
                // the slop starts a drag.
                if (!isDragging && Math.abs(event.getX() - downX) > mTouchSlop) {
                    startDrag();
                }
                if (isDragging) {
                    int move = (int) ((event.getX() - downX) * sign());
                    // For example, with a width of 1080 and clearing to the right, moving the
                    // finger 300px right from offset 0 gives 300. Moving it left gives a negative
                    // value, which is clamped to 0.
                    setOffset(Math.max(0, Math.min(getWidth(), startOffset + move)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // The threshold depends on the state. From shown, more than a third of the
                    // width clears (360 of 1080). From cleared, the offset must stay above two
                    // thirds (720), so dragging back more than a third recovers.
                    boolean clear = isCleared ? offset > getWidth() * 2 / 3 : offset > getWidth() / 3;
                    animateTo(clear ? getWidth() : 0, clear);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startDrag() {
        isDragging = true;
        startOffset = offset;
        // A running settle animation is cancelled so it stops moving the views under the finger.
        // Its cancel flag keeps it from firing events.
        if (mAnimator != null) mAnimator.cancel();
        // Asks ancestors such as a pager not to take over the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void setOffset(int value) {
        offset = value;
        // The callback gets the signed offset, so left-side clearing yields negative x values. y
        // is always 0.
        if (mIPositionCallBack != null) mIPositionCallBack.onPositionChange(offset * sign(), 0);
    }

    private void animateTo(int target, final boolean clear) {
        mAnimator = ValueAnimator.ofInt(offset, target);
        // The duration is fixed, so a short and a long settle both take 200ms.
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // onAnimationEnd also fires after cancel, and this flag tells the two cases apart.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (canceled) return;
                // isCleared changes only when a settle completes, so a drag that starts
                // mid-animation still uses the previous state's threshold.
                isCleared = clear;
                if (mIClearEvent != null) {
                    if (clear) mIClearEvent.onClearEnd();
                    else mIClearEvent.onRecovery();
                }
            }
        });
        mAnimator.start();
    }
}
