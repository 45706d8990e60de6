/*
 * Plays queued entities one at a time as views sliding from beyond the right edge to past the left
 * edge. showBarrage adds to a synchronized queue and posts showNext to the UI thread. showNext
 * does nothing unless the layout is running, no item is on screen and an adapter is set. Each
 * animation's end callback removes its view and calls showNext again, which chains the queue.
 * Entities queued before start wait until start is called, and stop empties the queue and tears
 * down the current item.
 */
package com.belnorex.live.widget.barragelibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * 横幅弹幕：showBarrage 的数据排队，start 之后一条一条从右边飞入、向左飞出屏幕，一条飞完再飞下一条。
 * showBarrage 可以在任意线程调用。
 */
public class BarrageLayout extends FrameLayout {

    /**
     * Every item takes 8 seconds to cross, whatever its width, so wider items move faster.
     */
    private static final long DURATION = 8000;

    /**
     * This is the only state touched off the UI thread, so every access is inside synchronized
     * (mQueue).
     */
    private final LinkedList<Object> mQueue = new LinkedList<>();
    private BarrageAdapter mAdapter;
    private boolean mRunning;
    /**
     * True while an item is on screen, so at most one item animates at a time.
     */
    private boolean mShowing;
    private ObjectAnimator mAnimator;

    public BarrageLayout(Context context) {
        super(context);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BarrageAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void start() {
        mRunning = true;
        // Posting makes showNext run on the UI thread even if start is called elsewhere, and it
        // shows anything queued while stopped.
        post(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        });
    }

    public void stop() {
        // mRunning is cleared before cancel. The cancelled animator still fires onAnimationEnd,
        // whose showNext call then returns at once instead of starting another item.
        mRunning = false;
        synchronized (mQueue) {
            mQueue.clear();
        }
        if (mAnimator != null) mAnimator.cancel();
        removeAllViews();
        mShowing = false;
    }

    public void showBarrage(Object entity) {
        synchronized (mQueue) {
            mQueue.add(entity);
        }
        // One post is made per entity. Extra posts are harmless because showNext returns while an
        // item is showing.
        post(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        });
    }

    private void showNext() {
        if (!mRunning || mShowing || mAdapter == null) return;
        final Object entity;
        synchronized (mQueue) {
            entity = mQueue.poll();
        }
        // An empty queue ends the chain until the next showBarrage or start.
        if (entity == null) return;
        mShowing = true;
        final View view = mAdapter.getViewByEntity(entity);
        mAdapter.refreshView(entity, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The view is measured with no limits so its natural width is known before it is laid out.
        // The end position depends on that width.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Before the first layout the width is 0, so the screen width is used instead.
        int parentWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // The item starts just past the right edge and ends when its right side has left the left
        // edge. For example, a parent 1080 wide and a view 400 wide gives 1480px of travel in 8s.
        mAnimator = ObjectAnimator.ofFloat(view, "translationX", parentWidth, -view.getMeasuredWidth());
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed and the flag cleared before showNext, so the next queued
                // item can start immediately.
                removeView(view);
                mShowing = false;
                showNext();
            }
        });
        mAnimator.start();
    }
}
