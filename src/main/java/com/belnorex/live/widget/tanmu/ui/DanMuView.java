/*
 * Custom view that runs bullet comments. add and jumpQueue queue comments from any thread. Each
 * onDraw moves comments from the queue into the first free channel, then has the painter move and
 * draw every placed comment and drops the dead ones. Frames are scheduled again while anything is
 * waiting or alive. prepare must be called before anything is drawn. Channels are rebuilt from the
 * view's size, whenever that size is known.
 */
package com.belnorex.live.widget.tanmu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belnorex.live.widget.tanmu.control.dispatcher.IDanMuDispatcher;
import com.belnorex.live.widget.tanmu.control.speed.RandomSpeedController;
import com.belnorex.live.widget.tanmu.control.speed.SpeedController;
import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;
import com.belnorex.live.widget.tanmu.model.painter.L2RPainter;
import com.belnorex.live.widget.tanmu.model.utils.DimensionUtil;
import com.belnorex.live.widget.tanmu.view.IDanMuParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕视图：把视图按高度分成若干通道，等待中的弹幕进入第一条空闲的通道，每一帧移动并绘制。
 * add 可以在任意线程调用。
 */
public class DanMuView extends View implements IDanMuParent {

    /**
     * Guards waitingList, touchList and the channels with their model lists, all of which are
     * shared between callers on any thread and the drawing thread.
     */
    private final Object lock = new Object();
    /**
     * The first element is the next comment to be placed; jumpQueue and resizes insert at the
     * front.
     */
    private final LinkedList<DanMuModel> waitingList = new LinkedList<>();
    /**
     * Touch-enabled comments, hit-tested in insertion order on ACTION_DOWN. add registers a
     * comment here while it is still waiting.
     */
    private final List<DanMuModel> touchList = new ArrayList<>();
    /**
     * Stays null until the view is prepared and has a size.
     */
    private DanMuChannel[] channels;

    private final L2RPainter painter = new L2RPainter();
    private final SpeedController speedController = new RandomSpeedController();
    private final IDanMuDispatcher dispatcher = new IDanMuDispatcher() {
        @Override
        public void dispatch(DanMuModel danMuModel, DanMuChannel[] channels) {
            // Channels are tried top row first. A chosen comment gets a fresh speed from the
            // controller. If every channel is busy, the comment is left unplaced.
            for (DanMuChannel channel : channels) {
                if (channel.isFree()) {
                    danMuModel.setSpeed(speedController.getSpeed());
                    channel.add(danMuModel);
                    return;
                }
            }
        }
    };

    /**
     * Set by prepare and cleared by release. Drawing and channel building both wait for it.
     */
    private boolean prepared;
    private boolean drawLocked;
    private boolean sleeping;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始工作：有了尺寸后建立通道并开始逐帧绘制
     */
    public void prepare() {
        // If the view has no size yet, onSizeChanged builds the channels once layout provides one.
        prepared = true;
        if (getWidth() > 0 && getHeight() > 0) {
            initChannels(getWidth(), getHeight());
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (prepared) {
            initChannels(w, h);
        }
    }

    private void initChannels(int w, int h) {
        synchronized (lock) {
            // For example, at density 2 each channel is 100 px. A 450 px tall view then gets 4
            // channels, with the leftover 50 px unused, and a view shorter than one channel still
            // gets 1.
            int channelHeight = DimensionUtil.dpToPx(getContext(), 50);
            int count = Math.max(1, h / channelHeight);
            // Comments still on screen are collected before the channel array is replaced, so they
            // are not lost.
            List<DanMuModel> shown = new ArrayList<>();
            if (channels != null) {
                for (DanMuChannel c : channels) shown.addAll(c.getModels());
            }
            channels = new DanMuChannel[count];
            for (int i = 0; i < count; i++) {
                DanMuChannel channel = new DanMuChannel();
                channel.width = w;
                channel.height = channelHeight;
                channel.topY = i * channelHeight;
                // That is 20 dp of minimum spacing between consecutive comments in a row.
                channel.space = DimensionUtil.dpToPx(getContext(), 20);
                channels[i] = channel;
            }
            // 尺寸变化时正在显示的弹幕重新排队
            waitingList.addAll(0, shown);
            // The speed controller receives the new width, which the speeds it hands out may
            // depend on.
            speedController.setWidthPixels(w);
            painter.requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasMore;
        synchronized (lock) {
            // Returning here schedules no further frame; forceWake or another invalidate restarts
            // drawing.
            if (!prepared || channels == null || drawLocked) return;
            Iterator<DanMuModel> waiting = waitingList.iterator();
            // Comments are placed in queue order. The loop stops at the first one that fits
            // nowhere, so later ones cannot overtake it.
            while (waiting.hasNext()) {
                DanMuModel model = waiting.next();
                // Measuring is deferred until the comment is about to be placed, which runs on the
                // drawing thread.
                if (model.getWidth() == 0) model.measure();
                dispatcher.dispatch(model, channels);
                // The dispatcher returns nothing, so channel membership is the only way to tell
                // whether the comment was placed.
                if (isInChannel(model)) {
                    waiting.remove();
                } else {
                    break;
                }
            }
            // Another frame is needed while comments wait or while any placed comment is still
            // alive.
            hasMore = !waitingList.isEmpty();
            for (DanMuChannel channel : channels) {
                Iterator<DanMuModel> it = channel.getModels().iterator();
                while (it.hasNext()) {
                    DanMuModel model = it.next();
                    // execute moves the comment first, so a comment that expires during this frame
                    // is removed in the same pass.
                    painter.execute(canvas, model, channel);
                    if (!model.isAlive()) {
                        it.remove();
                        touchList.remove(model);
                        model.release();
                    } else {
                        hasMore = true;
                    }
                }
            }
        }
        // The next frame is requested outside the lock. forceSleep stops the chain, and forceWake
        // starts it again.
        if (hasMore && !sleeping) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * A linear search through every channel's list. It is only called while the lock is held.
     */
    private boolean isInChannel(DanMuModel model) {
        for (DanMuChannel channel : channels) {
            if (channel.getModels().contains(model)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is hit-tested. The first comment that claims the point consumes the
        // event; otherwise the view's default handling runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN && hasCanTouchDanMus()) {
            synchronized (lock) {
                for (DanMuModel model : touchList) {
                    if (model.onTouch(event.getX(), event.getY())) return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void add(DanMuModel danMuView) {
        add(-1, danMuView);
    }

    @Override
    public void add(int position, DanMuModel danMuView) {
        synchronized (lock) {
            // A negative or too-large position appends to the end; add(model) uses -1 for exactly
            // this.
            if (position < 0 || position > waitingList.size()) {
                waitingList.add(danMuView);
            } else {
                waitingList.add(position, danMuView);
            }
            // Touch registration happens at enqueue time and depends on the flag's value right
            // now.
            if (danMuView.isEnableTouch()) touchList.add(danMuView);
        }
        postInvalidate();
    }

    /**
     * 插队：这些弹幕排在等待队列的最前面
     */
    @Override
    public void jumpQueue(List<DanMuModel> danMuViews) {
        synchronized (lock) {
            // The given comments keep their own order, ahead of everything already waiting.
            waitingList.addAll(0, danMuViews);
        }
        // Unlike add, this path skips comments that are already registered for touch.
        addAllTouchListener(danMuViews);
        postInvalidate();
    }

    @Override
    public void remove(DanMuModel danMuView) {
        // The comment is removed wherever it is: waiting, touchable or placed in a channel.
        synchronized (lock) {
            waitingList.remove(danMuView);
            touchList.remove(danMuView);
            if (channels != null) {
                for (DanMuChannel channel : channels) channel.getModels().remove(danMuView);
            }
        }
        postInvalidate();
    }

    @Override
    public void clear() {
        synchronized (lock) {
            waitingList.clear();
            touchList.clear();
            if (channels != null) {
                for (DanMuChannel channel : channels) channel.getModels().clear();
            }
        }
        postInvalidate();
    }

    /**
     * 停止绘制，直到 forceWake
     */
    @Override
    public void lockDraw() {
        // Takes effect at the next onDraw, which then returns without drawing.
        drawLocked = true;
    }

    @Override
    public boolean hasCanTouchDanMus() {
        synchronized (lock) {
            return !touchList.isEmpty();
        }
    }

    @Override
    public void forceWake() {
        // Clears both flags and posts a frame, so the animation chain starts again.
        drawLocked = false;
        sleeping = false;
        postInvalidate();
    }

    /**
     * 画完当前帧后不再刷新，弹幕停在原处
     */
    @Override
    public void forceSleep() {
        // Any later invalidate, such as one posted by add, still draws a single frame. Layout runs
        // as part of that frame.
        sleeping = true;
    }

    @Override
    public void release() {
        synchronized (lock) {
            // Touch listeners are released while the list still holds the comments; clear drops
            // the list afterwards.
            for (DanMuModel model : touchList) model.release();
        }
        clear();
        // Nothing is drawn again until prepare is called.
        prepared = false;
    }

    @Override
    public void hideNormalDanMuView(boolean shouldHide) {
        // Only painting is affected. Queued and placed comments are kept and keep moving.
        painter.hideNormal(shouldHide);
        postInvalidate();
    }

    @Override
    public void hideAllDanMuView(boolean shouldHide) {
        painter.hideAll(shouldHide);
        postInvalidate();
    }

    @Override
    public void addAllTouchListener(List<DanMuModel> danMuViews) {
        synchronized (lock) {
            for (DanMuModel model : danMuViews) {
                // The contains check stops the same comment being registered twice, for example
                // after add followed by jumpQueue.
                if (model.isEnableTouch() && !touchList.contains(model)) touchList.add(model);
            }
        }
    }
}
