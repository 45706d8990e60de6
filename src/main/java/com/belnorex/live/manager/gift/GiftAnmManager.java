/*
 * Plays full-screen gift animations inside a shared BSRGiftLayout. Most show methods add a new
 * SimpleDraweeView sized from the screen width and load a local GIF through Fresco with autoplay
 * off. The listener built by listener() then starts the animation itself, sets its loop count by
 * reflection, and after num loops' worth of time stops it and clears every view in the layout.
 * That empty layout is what BigGiftControl waits for before playing the next gift. showCarOne
 * instead adds a path-driven car animation via addChild.
 */
package com.belnorex.live.manager.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AbstractAnimatedDrawable;
import com.facebook.imagepipeline.image.ImageInfo;
import com.yan.bsrgift.BSRGiftLayout;
import com.yan.bsrgift.BSRGiftView;
import com.yan.bsrgift.BSRPathBase;
import com.yan.bsrgift.BSRPathPoint;
import com.yan.bsrgift.BSRPathView;
import com.yan.bsrgift.OnAnmEndListener;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.dao.gen.Gif;

import java.lang.reflect.Field;

public class GiftAnmManager {
    /**
     * Every show method adds to this layout, and every listener clears all of its views, so
     * finishing one animation also removes any others still on screen.
     */
    private BSRGiftLayout giftLayout;
    private Context context;

    public GiftAnmManager(BSRGiftLayout giftLayout, Context context) {
        this.context = context;
        this.giftLayout = giftLayout;
    }

    /**
     * Does nothing for a null Gif. The file path is built from Contants.GIf_DIR plus the gif hash
     * plus ".gif".
     */
    public void showBigGif(Gif gif) {
        if (gif != null) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            // 来个引导类: DraweeController，像 Picasso 和 Glide 一样
            Uri uri = Uri.parse("file://" + Contants.GIf_DIR + gif.getHash()
                    + ".gif");
            // The context must be an Activity, since it is cast here to read the screen metrics.
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            // Width is a percentage of the screen width, and height keeps the gif's aspect ratio.
            // On a 1080 px screen with scale 50 and a 400x300 gif, width is 540 and height is
            // 540*300/400 = 405. The gif width must not be zero.
            int muAwidth = (metric.widthPixels) * gif.getGifScale() / 100;
            int muAheight = muAwidth * gif.getGifHeight() / gif.getGifWidth();
            FrameLayout.LayoutParams mua_params = new FrameLayout.LayoutParams(muAwidth, muAheight);
            // Position 1 pins the view to the top centre, 2 to the middle and 3 to the bottom
            // centre. Any other value leaves gravity unset.
            if (gif.getGifPosition() == 1) {
                mua_params.gravity = Gravity.CENTER_HORIZONTAL
                        | Gravity.TOP;
            } else if (gif.getGifPosition() == 2) {
                mua_params.gravity = Gravity.CENTER;
            } else if (gif.getGifPosition() == 3) {
                mua_params.gravity = Gravity.CENTER_HORIZONTAL
                        | Gravity.BOTTOM;
            }
            simpleDraweeView.setLayoutParams(mua_params);
            giftLayout.addView(simpleDraweeView);

            // The gif's own loop count decides how long the view stays before the layout is
            // cleared.
            listener = listener(gif.getGifLoop(), simpleDraweeView);
            // Autoplay is off, so nothing plays until the listener has set the loop count and
            // started the animation itself.
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * Holds only the most recently built listener and is overwritten by each show call. Each
     * controller keeps its own listener.
     */
    ControllerListener listener;

    public void showAiQingHai(String image_path) {
        if (!TextUtils.isEmpty(image_path)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            // 来个引导类: DraweeController，像 Picasso 和 Glide 一样
            Uri uri = Uri.parse("file://" + image_path);
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int width = metric.widthPixels;
            // Height is width * 1125 / 750, so a 1080 px wide screen gives 1620 px, anchored to
            // the bottom. An empty path adds nothing.
            int height = width * 1125 / 750;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM;
            simpleDraweeView.setLayoutParams(params);
            giftLayout.addView(simpleDraweeView);
            listener = listener(1, simpleDraweeView);
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }
    public void showQingShu(String image_path) {
        if (!TextUtils.isEmpty(image_path)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            // 来个引导类: DraweeController，像 Picasso 和 Glide 一样
            Uri uri = Uri.parse("file://" + image_path);
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int width = metric.widthPixels;
            // Same flow with height width * 1338 / 750. A 1080 px width gives 1927 after integer
            // division.
            int height = width * 1338 / 750;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM;
            simpleDraweeView.setLayoutParams(params);
            giftLayout.addView(simpleDraweeView);
            listener = listener(1, simpleDraweeView);
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }
    public void showQwzl(String image_path) {
        if (!TextUtils.isEmpty(image_path)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            // 来个引导类: DraweeController，像 Picasso 和 Glide 一样
            Uri uri = Uri.parse("file://" + image_path);
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int width = metric.widthPixels;
            int height = width * 1125 / 750;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // Same sizing as showAiQingHai, but anchored to the top instead of the bottom.
            params.gravity = Gravity.TOP;
            simpleDraweeView.setLayoutParams(params);
            giftLayout.addView(simpleDraweeView);
            listener = listener(1, simpleDraweeView);
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }

    public void showXZMM(String image_path) {
        if (!TextUtils.isEmpty(image_path)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            Uri uri = Uri.parse("file://" + image_path);
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int width = metric.widthPixels;
            int height = width * 1125 / 750;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM;
            simpleDraweeView.setLayoutParams(params);
            giftLayout.addView(simpleDraweeView);
            listener = listener(1, simpleDraweeView);
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }

    public void showMuA(String image_path) {
        if (!TextUtils.isEmpty(image_path)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            // 来个引导类: DraweeController，像 Picasso 和 Glide 一样
            Uri uri = Uri.parse("file://" + image_path);
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int muAwidth = (metric.widthPixels);
            // The division happens first, so 1080 gives 270 * 3 = 810. Widths that are not
            // multiples of 4 lose up to 3 pixels before the multiply.
            int muAheight = (muAwidth) / 4 * 3;
            FrameLayout.LayoutParams mua_params = new FrameLayout.LayoutParams(
                    muAwidth, muAheight);
            mua_params.gravity = Gravity.CENTER;
            simpleDraweeView.setLayoutParams(mua_params);
            giftLayout.addView(simpleDraweeView);

            // Allows three loops' worth of time before the layout is cleared, where the other
            // path-based methods allow one.
            listener = listener(3, simpleDraweeView);
            DraweeController draweeController = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(listener).build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * Builds the car animation from one drawable point, scaled to 0.8 with a 150 ms point
     * duration, wrapped in a path view that runs for 3000 ms. It is added with addChild rather
     * than addView, and its end listener does nothing.
     */
    public void showCarOne() {
        BSRGiftView bsrGiftView = new BSRGiftView(context);
        bsrGiftView.setAlphaTrigger(-1);
        BSRPathPoint carOne = new BSRPathPoint();
        carOne.setDuring(150);
        carOne.setInterpolator(new LinearInterpolator());
        carOne.setRes(context, R.drawable.paoche);
        carOne.adjustScaleInScreen(0.8f);
        carOne.setAntiAlias(true);
        bsrGiftView.addBSRPathPointAndDraw(carOne);

        BSRPathView bsrPathView = new BSRPathView();
        bsrPathView.setChild(bsrGiftView);
        bsrPathView.positionInScreen();
        // Eight control points. The first has x -1, then six identical (0.05, 0.3) points follow,
        // and the last has x 1.
        bsrPathView.addPositionControlPoint(-1, 0.1f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(0.05f, 0.3f);
        bsrPathView.addPositionControlPoint(1, 0.5f);

        bsrPathView.setDuring(3000);
        bsrPathView.addEndListeners(new OnAnmEndListener() {
            @Override
            public void onAnimationEnd(BSRPathBase bsrPathPoint) {
            }
        });
        giftLayout.addChild(bsrPathView);
    }

    // 去除gif动画
    private ControllerListener listener(final int num,
                                        final SimpleDraweeView mIVGif) {
        // Returns a listener that acts only once the final image is set and an Animatable exists.
        // Static images get no timed removal, so their view stays in the layout.
        return new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo,
                                        final Animatable animatable) {
                if (animatable != null) {
                    // 想要显示的次数
                    // 通过反射设置私有字段值
                    try {
                        Class clazz = null;
                        clazz = AbstractAnimatedDrawable.class;
                        // Writes mTotalLoops on AbstractAnimatedDrawable through reflection to
                        // force a single loop. Any failure, such as another drawable class or a
                        // missing field, is printed, and the method carries on.
                        Field field = clazz.getDeclaredField("mTotalLoops");
                        field.setAccessible(true);
                        field.set(animatable, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    animatable.start();
                    int duration = 0;
                    if (animatable instanceof AbstractAnimatedDrawable) {
                        duration = ((AbstractAnimatedDrawable) animatable)
                                .getDuration();
                    }
                    // The delay is num times one loop's duration. For example, num 3 with an 800
                    // ms loop gives 2400 ms. A duration of 0, or a drawable that is not an
                    // AbstractAnimatedDrawable, schedules no removal.
                    if (duration > 0) {
                        final int delay = num * duration;
                        mIVGif.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The stop and the clearing of the whole layout happen only if the
                                // animation is still running when the delay ends.
                                if (animatable.isRunning()) {
                                    animatable.stop();
                                    giftLayout.removeAllViews();
                                }
                            }
                        }, delay);
                    }
                }
            }
        };
    }

}
