/*
 * Floating-heart effect. Each addHeart adds an ImageView showing a HeartDrawable in a random color
 * from COLORS. It animates the view for 3 seconds from the bottom center to a random point on the
 * top edge, passing two random control points to BezierEvaluator. The heart fades from fully
 * opaque to transparent as the animation runs and is removed when it ends. Each call has its own
 * animator, so several hearts can fly at once.
 */
package com.belnorex.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：每次 addHeart 在底部中间冒出一颗随机颜色的心，沿三次贝塞尔曲线(BezierEvaluator)飘到顶部并淡出。
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5F9E, 0xFFFFD93A, 0xFF49F7D8, 0xFF8C7CFF, 0xFFFF7043};
    private final Random mRandom = new Random();
    private int mHeartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hearts are 28dp square.
        mHeartSize = (int) (28 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Width and height are read at call time and are 0 before layout. The Math.max(1, ...)
        // guards keep every nextInt bound positive, because Random.nextInt throws for a bound of
        // zero or less.
        int width = getWidth();
        int height = getHeight();
        // Start x centers the heart horizontally, and y places it flush with the bottom.
        PointF start = new PointF((width - mHeartSize) / 2f, height - mHeartSize);
        // End x is limited to width minus the heart size so the heart stays inside; y 0 is the top
        // edge.
        PointF end = new PointF(mRandom.nextInt(Math.max(1, width - mHeartSize)), 0);
        // p1's y falls in the lower half (height/2 up to height) and p2's in the upper half, so
        // the path bends on its way up.
        PointF p1 = new PointF(mRandom.nextInt(Math.max(1, width)), mRandom.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF p2 = new PointF(mRandom.nextInt(Math.max(1, width)), mRandom.nextInt(Math.max(1, height / 2)));

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // setX and setY move the view through translation, on top of the bottom-center
                // layout rules.
                heart.setX(p.x);
                heart.setY(p.y);
                // Alpha falls from 1 to 0 with the animation's fraction, so the heart is invisible
                // when it reaches the end.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up in the layout.
                removeView(heart);
            }
        });
        animator.start();
    }

    /**
     * 一颗纯色的心
     */
    private static class HeartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            // The path uses only the bounds' width and height, drawing from (0,0). Two mirrored
            // cubics run from the bottom tip at (w/2, 0.9h) to the notch at (w/2, 0.25h); control
            // points outside 0..w round out the lobes.
            float w = getBounds().width();
            float h = getBounds().height();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
