/*
 * Queues big gift animations and plays them one at a time. addGift enqueues a model once per unit
 * of its count. A timer thread checks the queue every second and posts FLAG_SHOW_BIG_GIFT to the
 * WeakHandler while gifts wait. handleMessage starts the next gift only when the layout is empty,
 * loading its Gif record through a cache and passing it to GiftAnmManager. destroy ends the loop
 * and drops pending messages.
 */
package com.belnorex.live.manager.gift;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.yan.bsrgift.BSRGiftLayout;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.utils.handler.WeakHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class BigGiftControl implements WeakHandler.IHandler {

    private final static int FLAG_GET_GIFT = 3;
    private final static int FLAG_SHOW_BIG_GIFT = 4;
    private WeakHandler handler;
    /**
     * This flag is volatile because the timer thread reads it in its loop while destroy sets it.
     * Timer.cancel alone does not end a task that is already running.
     */
    private volatile boolean is_cancel = false;
    private BSRGiftLayout mBigGiftLayout;
    private LinkedBlockingQueue<GiftModel> bigQueue;
    private GiftAnmManager manager;
    Timer timer;

    public BigGiftControl(Context mContext, BSRGiftLayout mBigGiftLayout) {
        handler = new WeakHandler(this);
        this.mBigGiftLayout = mBigGiftLayout;
        bigQueue = new LinkedBlockingQueue<GiftModel>();
        manager = new GiftAnmManager(mBigGiftLayout, mContext);
        showBigGift();
    }

    public void showBigGift() {
        TimerTask task = new TimerTask() {
            public void run() {
                // A single task runs this loop, starting one second after construction. It posts a
                // message each second while the queue is not empty, even when the layout is still
                // busy.
                while (!is_cancel) {
                    if (bigQueue.size() > 0) {
                        handler.sendEmptyMessage(FLAG_SHOW_BIG_GIFT);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        timer = new Timer();
        timer.schedule(task, 1000);
    }

    /**
     * 增加礼物
     *
     * @param model
     */
    public void addGift(GiftModel model) {
        // The same model is added num times, so a count of 3 plays the animation three times in a
        // row. A count of 0 or less adds nothing.
        for (int i = 0; i < model.getNum(); i++) {
            bigQueue.add(model);
        }
    }




    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FLAG_SHOW_BIG_GIFT:
                // Any child in the layout means an animation is still showing. In that case the
                // gift stays queued and is retried on the next tick.
                if (mBigGiftLayout.getChildCount() == 0) {
                    GiftModel m = bigQueue.poll();
                    if (m != null) {
                        donghua(m.getGift_id());
                    }
                }
                break;
        }
    }

    private void donghua(String gift_id) {
        mBigGiftLayout.setVisibility(View.VISIBLE);
        manager.showBigGif(getGif(gift_id));
    }

    Map<String, Gif> gifCache = new HashMap<>();

    private Gif getGif(String gift_id) {
        Gif gif = null;
        if (gifCache.containsKey(gift_id)) {
            gif = gifCache.get(gift_id);
        } else {
            gif = DbHelper.getInstance().getGifById(gift_id);
            // Only found records are cached, so a missing id is looked up in the database again on
            // every attempt.
            if (gif != null) {
                gifCache.put(gift_id, gif);
            }
        }
        return gif;
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
            is_cancel = true;
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
