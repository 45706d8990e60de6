/*
 * Draws a prize wheel with one equal sector per TurntableModel and spins it one step per animation
 * frame. setDatas fills three index-aligned lists: the data, the icons and the Picasso targets.
 * onDraw draws the sectors from mStartAngle and the loaded icons. luckyStart resets the spin state
 * and schedules step, which speeds up until luckStop sets shouldStop. step then plans a constant
 * braking that lands the chosen sector's center under the top pointer. Taps are ignored while the
 * wheel is spinning; once it has stopped, a tap on the icon ring reports that icon's screen
 * position and the prize name.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belnorex.live.model.TurntableModel;
import com.belnorex.live.utils.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘：每个奖品一个扇形(名字和图片)，指针在正上方。
 * luckyStart(奖品id) 开始加速旋转，luckStop() 后减速并正好停在该奖品上，停下时回调速度 0。
 * luckStop 可以在任意线程调用。点击扇形里的图片回调图片位置(屏幕坐标，图片上边中点)和奖品名。
 */
public class LuckSpan extends View {

    public interface IconClickListener {
        void onClick(int x, int y, String desc);
    }

    public interface SpanRollListener {
        void onSpanRollListener(double speed);
    }

    /**
     * Both speeds are in degrees per frame. Speeding up adds 1 per frame until it reaches 20, and
     * braking never goes below 0.5, so the wheel cannot stall before it reaches the target angle.
     */
    private static final float MAX_SPEED = 20f;
    private static final float MIN_SPEED = 0.5f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<TurntableModel> mDatas = new ArrayList<>();
    private final List<Bitmap> mIcons = new ArrayList<>();
    /**
     * Picasso holds Targets weakly, so this list keeps each target alive until its bitmap arrives.
     */
    private final List<Target> mTargets = new ArrayList<>();
    private IconClickListener mIconClickListener;
    private SpanRollListener mSpanRollListener;

    /**
     * 第 0 个扇形中心相对正上方顺时针转过的角度
     */
    private float mStartAngle;
    private float mSpeed;
    private boolean isRunning;
    /**
     * Set by luckStop and read by step on each frame while the wheel is still speeding up.
     */
    private volatile boolean shouldStop;
    private boolean decelerating;
    /**
     * mRemaining is the number of degrees left to turn before the target, and mDecel is the amount
     * the speed drops each braking frame; both are set when braking begins.
     */
    private float mRemaining;
    private float mDecel;
    private int mTargetIndex;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public LuckSpan(Context context) {
        super(context);
        init();
    }

    public LuckSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.parseColor("#8d4a00"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIconClickListener(IconClickListener listener) {
        this.mIconClickListener = listener;
    }

    public void setOnSpanRollListener(SpanRollListener listener) {
        this.mSpanRollListener = listener;
    }

    /**
     * Each index first gets a null icon, so mIcons stays aligned with mDatas until its bitmap
     * loads.
     */
    public void setDatas(List<TurntableModel> datas) {
        mDatas.clear();
        mIcons.clear();
        mTargets.clear();
        if (datas != null) mDatas.addAll(datas);
        for (int i = 0; i < mDatas.size(); i++) {
            mIcons.add(null);
            final int index = i;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // A load started by an earlier setDatas call can finish after the lists were
                    // rebuilt. The identity check with the current target at that index drops such
                    // stale bitmaps.
                    if (index < mIcons.size() && index < mTargets.size() && mTargets.get(index) == this) mIcons.set(index, bitmap);
                    invalidate();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mTargets.add(target);
            // Items with an empty pic keep a null icon and show only their name.
            String pic = mDatas.get(i).getPic();
            if (!TextUtils.isEmpty(pic)) {
                Picasso.with(getContext()).load(AppUtils.getImageUrl(pic)).into(target);
            }
        }
        invalidate();
    }

    /**
     * 开始转动，最终停在 propId 这个奖品上
     */
    public void luckyStart(String propId) {
        // A null or unknown propId falls back to sector 0.
        mTargetIndex = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getProp_id() != null && mDatas.get(i).getProp_id().equals(propId)) {
                mTargetIndex = i;
                break;
            }
        }
        shouldStop = false;
        decelerating = false;
        mSpeed = 0;
        isRunning = true;
        // Removing any pending frame first keeps a repeated luckyStart from running two frame
        // loops at once.
        removeCallbacks(mFrame);
        postOnAnimation(mFrame);
    }

    public void luckStop() {
        shouldStop = true;
    }

    /**
     * For example, 8 prizes give 45 degrees per sector. An empty list returns 360 instead of
     * dividing by zero.
     */
    private float sweep() {
        return mDatas.isEmpty() ? 360f : 360f / mDatas.size();
    }

    private void step() {
        if (!isRunning) return;
        if (!decelerating) {
            // The speed climbs 1, 2, 3 and so on up to MAX_SPEED, one step per frame.
            mSpeed = Math.min(MAX_SPEED, mSpeed + 1);
            if (shouldStop) {
                decelerating = true;
                // 指针在正上方：目标扇形的中心要转到 0 度
                float finalMod = ((-mTargetIndex * sweep()) % 360 + 360) % 360;
                float current = (mStartAngle % 360 + 360) % 360;
                // This is the forward distance from the current angle to the goal, plus two full
                // turns. For example, current 100 and goal 225 give 125 + 720 = 845.
                mRemaining = (finalMod - current + 360) % 360 + 720;
                // From v² = 2ad, speed would reach zero exactly after mRemaining degrees. For
                // example, speed 20 over 845 degrees gives 400 / 1690, about 0.237 per frame.
                mDecel = mSpeed * mSpeed / (2 * mRemaining);
            }
            mStartAngle += mSpeed;
            // The frame that starts braking still moves at full speed, so that move is taken off
            // mRemaining.
            if (decelerating) mRemaining -= mSpeed;
        } else {
            // When the next move would reach or pass the target, the wheel moves exactly the
            // remaining angle and stops. The final angle is then the planned one, and the
            // MIN_SPEED floor guarantees this branch is reached.
            if (mSpeed >= mRemaining) {
                mStartAngle += mRemaining;
                mRemaining = 0;
                mSpeed = 0;
                isRunning = false;
            } else {
                mStartAngle += mSpeed;
                mRemaining -= mSpeed;
                mSpeed = Math.max(MIN_SPEED, mSpeed - mDecel);
            }
        }
        // mStartAngle only ever grows, so this keeps it within 0 to 360.
        mStartAngle %= 360;
        invalidate();
        // The listener sees the speed on every frame; the final frame reports 0.
        if (mSpanRollListener != null) mSpanRollListener.onSpanRollListener(mSpeed);
        // The frame loop reschedules itself only while the wheel is running.
        if (isRunning) postOnAnimation(mFrame);
    }

    /**
     * Half of the smaller side after padding, so the wheel fits inside the padded area.
     */
    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mDatas.size();
        if (n == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float sweep = sweep();
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mTextPaint.setTextSize(r / 9);
        for (int i = 0; i < n; i++) {
            // center is sector i's angle, measured clockwise from the top. drawArc measures from
            // three o'clock, hence the -90, and -sweep/2 centers the arc on that angle. For i=0,
            // start 0 and sweep 45, the arc runs from -112.5 to -67.5.
            float center = mStartAngle + i * sweep;
            mArcPaint.setColor(i % 2 == 0 ? Color.parseColor("#ffe082") : Color.parseColor("#fff8e1"));
            canvas.drawArc(mRect, center - 90 - sweep / 2, sweep, true, mArcPaint);

            canvas.save();
            // Rotating the canvas lets the name and icon be drawn as if the sector were at the
            // top. The name sits 0.75r above the center; the icon is centered 0.5r above it with a
            // half-size of 0.13r.
            canvas.rotate(center, cx, cy);
            String name = mDatas.get(i).getProp_name();
            canvas.drawText(name == null ? "" : name, cx, cy - r * 0.75f, mTextPaint);
            Bitmap icon = i < mIcons.size() ? mIcons.get(i) : null;
            if (icon != null) {
                float half = r * 0.13f;
                RectF dst = new RectF(cx - half, cy - r * 0.5f - half, cx + half, cy - r * 0.5f + half);
                canvas.drawBitmap(icon, null, dst, null);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is needed for the matching ACTION_UP to arrive here.
        if (mIconClickListener == null || mDatas.isEmpty() || isRunning) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Only the ring from 0.35r to 0.65r counts, which covers the icons drawn at 0.5r ± 0.13r.
        if (distance < r * 0.35f || distance > r * 0.65f) return false;
        // 触点相对正上方顺时针的角度
        float angle = (float) Math.toDegrees(Math.atan2(dx, -dy));
        float sweep = sweep();
        // The tap angle relative to sector 0 is rounded to the nearest sector center, and % n maps
        // a round-up near 360 back to 0. For example, angle 350, start 0 and sweep 45 give 7.78,
        // which rounds to 8, and 8 % 8 = 0.
        int index = Math.round(((angle - mStartAngle) % 360 + 360) % 360 / sweep) % mDatas.size();
        double theta = Math.toRadians(mStartAngle + index * sweep);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The icon center lies 0.5r along the sector's direction. Subtracting 0.13r from y gives
        // the top middle of the icon; the location offset turns view coordinates into screen
        // coordinates.
        int x = location[0] + (int) (cx + Math.sin(theta) * r * 0.5f);
        int y = location[1] + (int) (cy - Math.cos(theta) * r * 0.5f - r * 0.13f);
        mIconClickListener.onClick(x, y, mDatas.get(index).getProp_name());
        return true;
    }
}
