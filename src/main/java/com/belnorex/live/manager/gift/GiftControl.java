/*
 * Feeds GiftModels to the banners passed to setGiftLayout. Each banner reports back through
 * onGiftFinish, which pulls the next queued gift. Gifts wait in mGiftQueue in arrival order.
 */
package com.belnorex.live.manager.gift;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物横幅队列：两条横幅(GiftFrameLayout)轮流显示排队的礼物。
 * 同一个人送的同一种礼物：正在显示就在那条横幅上连击累加，还在排队就加到排队的那条上。
 */
public class GiftControl implements GiftFrameLayout.OnGiftFinishListener {

    private final LinkedList<GiftModel> mGiftQueue = new LinkedList<>();
    private final List<GiftFrameLayout> mLayouts = new ArrayList<>();
    private GiftFrameLayout.HeaderClickListener mListener;

    public GiftControl(Context context) {
    }

    public void setListener(GiftFrameLayout.HeaderClickListener listener) {
        this.mListener = listener;
        // Layouts already set get the new listener too, so setListener and setGiftLayout can be
        // called in either order.
        for (GiftFrameLayout layout : mLayouts) layout.setHeaderClickListener(listener);
    }

    public void setGiftLayout(GiftFrameLayout... layouts) {
        mLayouts.clear();
        for (GiftFrameLayout layout : layouts) {
            layout.setHeaderClickListener(mListener);
            layout.setOnGiftFinishListener(this);
            mLayouts.add(layout);
        }
        // Gifts loaded before any layout was set start showing here.
        showNext();
    }

    public void loadGift(GiftModel model) {
        for (GiftFrameLayout layout : mLayouts) {
            // A banner that is fading out still counts as showing, so a matching gift revives it
            // instead of being queued.
            if (layout.isShowing() && model.isSameGift(layout.getGift())) {
                layout.addCount(model.getNum());
                return;
            }
        }
        for (GiftModel queued : mGiftQueue) {
            if (model.isSameGift(queued)) {
                queued.setNum(queued.getNum() + model.getNum());
                return;
            }
        }
        // For example, with both banners busy, a new gift waits here until one of them finishes.
        mGiftQueue.add(model);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout layout : mLayouts) {
            // Stops once the queue is empty; idle banners are filled in list order, one gift each.
            if (mGiftQueue.isEmpty()) return;
            if (!layout.isShowing()) {
                layout.showGift(mGiftQueue.poll());
            }
        }
    }

    @Override
    public void onGiftFinish(GiftFrameLayout layout) {
        showNext();
    }

    public void cleanAll() {
        mGiftQueue.clear();
        // clear() does not call onGiftFinish, so nothing new appears until the next loadGift.
        for (GiftFrameLayout layout : mLayouts) layout.clear();
    }
}
