/*
 * Owns one banner's lifecycle. showGift makes the banner visible and flies it in, addCount raises
 * the count, a main-thread Handler runs dismiss STAY_TIME after the last show or combo, and the
 * end of the fade hands the layout back to its OnGiftFinishListener. isShowing stays true from
 * showGift until that fade ends or clear is called. Only the latest animator is kept, in
 * mAnimator, and it is cancelled before a new one starts.
 */
package com.belnorex.live.manager.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.StrokeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 一条礼物横幅：从左边飞入，显示送礼人、礼物和连击数 "x数量"；连击时数量累加并跳动一下。
 * 最后一次连击 3 秒后淡出，然后告诉 GiftControl 可以显示下一条。
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Milliseconds.
     */
    private static final long STAY_TIME = 3000;

    public interface HeaderClickListener {
        void onHeaderClick(String userid);
    }

    /**
     * 横幅消失后回调
     */
    interface OnGiftFinishListener {
        void onGiftFinish(GiftFrameLayout layout);
    }

    private View mGiftView;
    private SimpleDraweeView ivFace;
    private TextView tvNick;
    private TextView tvMsg;
    private SimpleDraweeView ivGift;
    private StrokeTextView tvNum;

    private GiftModel mModel;
    private int mCount;
    /**
     * True while a gift is on screen, including during the fade.
     */
    private boolean isShowing;
    private HeaderClickListener mHeaderClickListener;
    private OnGiftFinishListener mFinishListener;
    private Animator mAnimator;
    /**
     * Set while the exit fade runs, so addCount knows to undo it.
     */
    private boolean isFading;
    /**
     * Bound to the main looper, so the dismiss task runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public GiftFrameLayout(Context context) {
        super(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureViews() {
        // Inflated once on first use; later gifts reuse the same child views.
        if (mGiftView != null) return;
        mGiftView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_item1, this, false);
        ivFace = (SimpleDraweeView) mGiftView.findViewById(R.id.iv_face);
        tvNick = (TextView) mGiftView.findViewById(R.id.tv_nick);
        tvMsg = (TextView) mGiftView.findViewById(R.id.tv_msg);
        ivGift = (SimpleDraweeView) mGiftView.findViewById(R.id.iv_gift);
        tvNum = (StrokeTextView) mGiftView.findViewById(R.id.tv_num);
        ivFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks with no current gift, after dismiss or clear, are ignored.
                if (mHeaderClickListener != null && mModel != null) {
                    mHeaderClickListener.onHeaderClick(mModel.getUser_id());
                }
            }
        });
        addView(mGiftView);
        // Hidden until showGift, so an empty layout shows nothing.
        mGiftView.setVisibility(INVISIBLE);
    }

    void setHeaderClickListener(HeaderClickListener listener) {
        this.mHeaderClickListener = listener;
    }

    void setOnGiftFinishListener(OnGiftFinishListener listener) {
        this.mFinishListener = listener;
    }

    boolean isShowing() {
        return isShowing;
    }

    GiftModel getGift() {
        return mModel;
    }

    int getCount() {
        return mCount;
    }

    /**
     * 显示一条新的横幅
     */
    void showGift(GiftModel model) {
        ensureViews();
        mModel = model;
        // The count starts at the model's num, which GiftControl may have raised while the gift
        // was queued.
        mCount = model.getNum();
        isShowing = true;
        isFading = false;
        if (!TextUtils.isEmpty(model.getHeadimg())) {
            ivFace.setImageURI(Uri.parse(AppUtils.getImageUrl(model.getHeadimg())));
        }
        if (!TextUtils.isEmpty(model.getGift_url())) {
            ivGift.setImageURI(Uri.parse(AppUtils.getImageUrl(model.getGift_url())));
        }
        tvNick.setText(model.getUser_nick());
        tvMsg.setText(model.getMsg());
        tvNum.setText("x" + mCount);
        mGiftView.setAlpha(1f);
        mGiftView.setTranslationY(0);
        mGiftView.setVisibility(VISIBLE);
        if (mAnimator != null) mAnimator.cancel();
        // Before layout the width is 0, so the screen width is used instead; the banner starts one
        // full width left of its place and slides to 0 in 400 ms, then the number pops.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mAnimator = GiftAnimationUtil.createFlyFromLtoR(mGiftView, -width, 0, 400, new DecelerateInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GiftAnimationUtil.scaleGiftNum(tvNum).start();
            }
        });
        mAnimator.start();
        // The 3-second wait starts while the fly-in is still running.
        restartDismiss();
    }

    /**
     * 连击：数量累加并重新计时
     */
    void addCount(int num) {
        // A combo during the fade cancels it; the fade listener sees the cancel and skips the
        // finish callback, so the banner stays showing, with its alpha and position restored here.
        if (isFading) {
            isFading = false;
            if (mAnimator != null) mAnimator.cancel();
            mGiftView.setAlpha(1f);
            mGiftView.setTranslationY(0);
        }
        // For example, a banner showing x3 that gets addCount(2) shows x5.
        mCount += num;
        tvNum.setText("x" + mCount);
        GiftAnimationUtil.scaleGiftNum(tvNum).start();
        restartDismiss();
    }

    private void restartDismiss() {
        // Removing first keeps only one dismiss pending, so each combo pushes the fade to 3
        // seconds after that combo.
        mHandler.removeCallbacks(mDismissTask);
        mHandler.postDelayed(mDismissTask, STAY_TIME);
    }

    private void dismiss() {
        if (mAnimator != null) mAnimator.cancel();
        // Moves up by its own height while fading out over 300 ms.
        mAnimator = GiftAnimationUtil.createFadeAnimator(mGiftView, -mGiftView.getHeight(), 300);
        isFading = true;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag stops a cancelled
            // fade from hiding the banner and calling onGiftFinish.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                mGiftView.setVisibility(INVISIBLE);
                isShowing = false;
                mModel = null;
                // GiftControl answers this by showing the next queued gift, possibly on this same
                // layout.
                if (mFinishListener != null) mFinishListener.onGiftFinish(GiftFrameLayout.this);
            }
        });
        mAnimator.start();
    }

    /**
     * 立即隐藏，不回调
     */
    void clear() {
        // Removes the pending dismiss first so it cannot fire on the cleared banner.
        mHandler.removeCallbacks(mDismissTask);
        if (mAnimator != null) mAnimator.cancel();
        if (mGiftView != null) mGiftView.setVisibility(INVISIBLE);
        isShowing = false;
        mModel = null;
    }
}
