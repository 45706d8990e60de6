/*
 * Shows room-entry notices one at a time: callers queue an EnterModel through the four-argument
 * setText, and show takes the head of the queue, builds a styled line with a level image and
 * badges, and slides the view in. When the slide ends, a message is posted 3000 ms later through
 * the WeakHandler; handleMessage hides the view, clears is_showing and calls show again, so the
 * queue drains one notice per cycle. is_showing is the shared flag that keeps a new notice from
 * starting while one is on screen, and dismiss removes the pending hide message.
 */
package com.belnorex.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.belnorex.live.R;
import com.belnorex.live.manager.gift.GiftAnimationUtil;
import com.belnorex.live.model.EnterModel;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.ImageUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.utils.handler.WeakHandler;
import com.belnorex.live.widget.comment.span.ImgSpan;
import com.belnorex.live.widget.comment.span.StickerSpan;

import java.util.concurrent.CopyOnWriteArrayList;

public class EnterRoomTextView extends android.support.v7.widget.AppCompatTextView implements WeakHandler.IHandler {
    /**
     * Entries waiting to be shown, oldest first; show takes and removes index 0.
     */
    private CopyOnWriteArrayList<EnterModel> mQueue;
    /**
     * Set true when the slide-in animation starts and false only in handleMessage.
     */
    private boolean is_showing = false;
    /**
     * Created together with the view, so it uses the constructing thread's looper, and it holds
     * this view only weakly.
     */
    WeakHandler mHandler = new WeakHandler(this);

    public EnterRoomTextView(Context context) {
        super(context);
        mQueue = new CopyOnWriteArrayList<>();
    }

    public EnterRoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mQueue = new CopyOnWriteArrayList<>();
    }

    /**
     * Slides the view in by passing -800, 0 and 500 with a linear interpolator to
     * GiftAnimationUtil; the start listener makes the view visible and opaque again because
     * handleMessage left it GONE.
     */
    public void start() {
        ObjectAnimator objectAnimator = GiftAnimationUtil.createFlyFromLtoR(this, -800, 0, 500, new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                is_showing = true;
                EnterRoomTextView.this.setVisibility(VISIBLE);
                EnterRoomTextView.this.setAlpha(1);
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Schedules the hide message, which is the only step that ends is_showing and
                // pulls the next notice.
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        });
        objectAnimator.start();
    }

    /**
     * Any message hides the current notice and advances the queue; with an empty queue show
     * returns early and the view stays hidden.
     */
    @Override public void handleMessage(Message msg) {
        setVisibility(View.GONE);
        is_showing = false;
        show();
    }

    /**
     * Adding to an empty queue starts display at once; otherwise the entry waits for the running
     * cycle. Example: a call while a notice is on screen and the queue is empty takes the first
     * branch, but show returns at is_showing, and the entry is picked up when handleMessage runs.
     */
    public void setText(int userLevel, int is_colonel, int love_team_code, String nick) {
        if (mQueue.size() == 0) {
            mQueue.add(new EnterModel(userLevel, is_colonel, love_team_code, nick));
            show();
        } else {
            mQueue.add(new EnterModel(userLevel, is_colonel, love_team_code, nick));
        }
    }


    /**
     * Synchronized so two calls cannot take the same head entry; it returns without change when
     * the queue is empty or a notice is showing.
     */
    private synchronized void show() {
        if (mQueue != null) {
            if (mQueue.size() == 0) {
                return;
            }
        } else {
            return;
        }
        if (is_showing) {
            return;
        }
        EnterModel model = mQueue.get(0);
        mQueue.remove(0);
        SpannableStringBuilderAllVer mSpannableStringBuilderAllVer = new SpannableStringBuilderAllVer();
        // Colonel entries get the level image, a pink label, the love background and 50dp left
        // padding; all others get the level image, an optional love-team badge, the plain
        // background and 20dp padding.
        if (model.getIs_colonel() == 1) {

            //增加等级
            Bitmap drawable = ImageUtils.convertViewToBitmap(model.getUserLevel());

            StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
            // The level bitmap goes in through a sticker span attached to the placeholder text
            // "xxx", with 3dp passed to the span.
            mSpannableStringBuilderAllVer.append("xxx", stickerSpan);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#fd288c"));
            mSpannableStringBuilderAllVer.append("真爱团长：", foregroundColorSpan);
            mSpannableStringBuilderAllVer.append(model.getNick() + "进入直播间", new ForegroundColorSpan(Color.parseColor("#ffffff")));
            this.setBackgroundResource(R.drawable.ic_love_enter_bg);
            setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 50), 0, 0, 0);

        } else {
            //增加等级
            Bitmap drawable = ImageUtils.convertViewToBitmap(model.getUserLevel());
            StickerSpan stickerSpan = new StickerSpan(UIUtils.getContext(), drawable, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
            mSpannableStringBuilderAllVer.append("xxx", stickerSpan);

            //增加爱心等级
            if (model.getLove_team_code() == 1) {
                ImgSpan love_level = new ImgSpan(getContext(), R.drawable.ic_love_level1, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                mSpannableStringBuilderAllVer.append("lovelevel", love_level);
            } else if (model.getLove_team_code() == 2) {
                ImgSpan love_level = new ImgSpan(getContext(), R.drawable.ic_love_level2, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                mSpannableStringBuilderAllVer.append("lovelevel", love_level);
            } else if (model.getLove_team_code() == 3) {
                ImgSpan love_level = new ImgSpan(getContext(), R.drawable.ic_love_level3, DensityUtils.dip2px(WhApplication.getInstansce(), 3));
                mSpannableStringBuilderAllVer.append("lovelevel", love_level);
            }
            mSpannableStringBuilderAllVer.append(model.getNick() + " 进入直播间", new ForegroundColorSpan(Color.parseColor("#ffffff")));
            this.setBackgroundResource(R.drawable.ic_enter_bg);
            setPadding(DensityUtils.dip2px(WhApplication.getInstansce(), 20), 0, 0, 0);
        }
        // Calls TextView's CharSequence setText, not the four-argument queueing overload above.
        setText(mSpannableStringBuilderAllVer);
        // start is what sets is_showing, through the animation's start listener.
        start();
    }

    /**
     * If called after the slide-in has ended, the removed hide message means the current notice
     * stays up, is_showing stays true and queued entries wait until show runs again.
     */
    public void dismiss() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

    }

}
