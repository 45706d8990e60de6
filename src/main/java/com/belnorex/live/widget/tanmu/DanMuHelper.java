/*
 * Builds floating bullet-comment items from DanmakuEntity objects and hands them to registered
 * parent containers that implement IDanMuParent. Parents are held through weak references in
 * registration order. The add methods pick the first or second parent using the enable flag and
 * append the built DanMuModel if that parent still exists. createDanMuView builds a mobile-style
 * item, either an avatar message for type 1 or a game-reward notice for type 0, while
 * createWebDanMuView builds one of four text-only styles. Touchable items send a guest to login
 * and otherwise post an EventBus event carrying the entity's avatar URL. release tears down every
 * live parent and leaves the helper inert, so later add calls do nothing.
 */
package com.belnorex.live.widget.tanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.ImageUtils;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.widget.SpannableStringBuilderAllVer;
import com.belnorex.live.widget.tanmu.bean.DanmakuEntity;
import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.utils.DimensionUtil;
import com.belnorex.live.widget.tanmu.view.IDanMuParent;
import com.belnorex.live.widget.tanmu.view.OnDanMuTouchCallBackListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 提供弹幕View父布局父容器的弹幕视图管理器，同时也是弹幕视图父容器的门面
 */
public final class DanMuHelper {

    /**
     * Holds the application context, so the helper never keeps an Activity alive; release sets it
     * to null.
     */
    private Context mContext;
    /**
     * Weak references let a parent view be collected without being unregistered; index 0 is the
     * default target, and index 1 is used when enable is false.
     */
    private ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;

    public DanMuHelper(Context context) {
        this.mContext = context.getApplicationContext();
        mDanMuViewParents = new ArrayList<>();
    }

    public void release() {
        if (mDanMuViewParents != null) {
            for (WeakReference<IDanMuParent> danMuViewParentsRef : mDanMuViewParents) {
                if (danMuViewParentsRef != null) {
                    // A collected parent yields null here and is skipped.
                    IDanMuParent danMuParent = danMuViewParentsRef.get();
                    if (danMuParent != null)
                        danMuParent.release();
                }
            }
            mDanMuViewParents.clear();
            // Setting the list to null is what turns every later add call into a no-op.
            mDanMuViewParents = null;
        }
        mContext = null;
    }

    /**
     * 添加弹幕父布局
     */
    public void add(IDanMuParent danMuViewParent) {
        // Clearing first means a reused parent starts empty. A null argument is still stored, as a
        // reference whose get() returns null, and the add methods skip it.
        if (danMuViewParent != null)
            danMuViewParent.clear();
        if (mDanMuViewParents != null)
            mDanMuViewParents.add(new WeakReference<>(danMuViewParent));
    }

    public void addDanMuPC(final DanmakuEntity danmakuEntity, boolean enable) {
        if (mDanMuViewParents != null && mDanMuViewParents.size() > 0) {
            WeakReference<IDanMuParent> danMuViewParent = mDanMuViewParents.get(0);
            // A false enable routes the item to the second registered parent.
            if (!enable) danMuViewParent = mDanMuViewParents.get(1);
            DanMuModel danMuView = createWebDanMuView(danmakuEntity);
            // Both the reference and its target are checked, because the parent may have been
            // collected since registration.
            if (danMuViewParent != null && danMuView != null && danMuViewParent.get() != null)
                danMuViewParent.get().add(danMuView);
        }
    }

    /**
     * 弹幕飘屏
     */
    public void addDanMu(final DanmakuEntity danmakuEntity, boolean enable) {
        if (mDanMuViewParents != null && mDanMuViewParents.size() > 0) {
            WeakReference<IDanMuParent> danMuViewParent = mDanMuViewParents.get(0);
            if (!enable) danMuViewParent = mDanMuViewParents.get(1);
            DanMuModel danMuView = createDanMuView(danmakuEntity);
            if (danMuViewParent != null && danMuView != null && danMuViewParent.get() != null)
                danMuViewParent.get().add(danMuView);
        }
    }
    /**
     * Behaves like addDanMuPC with enable set to true, so the item always goes to the first
     * parent.
     */
    public void addDanMuPc(final DanmakuEntity danmakuEntity) {
        if (mDanMuViewParents != null && mDanMuViewParents.size() > 0) {
            WeakReference<IDanMuParent> danMuViewParent = mDanMuViewParents.get(0);
            DanMuModel danMuView = createWebDanMuView(danmakuEntity);
            if (danMuViewParent != null && danMuView != null && danMuViewParent.get() != null)
                danMuViewParent.get().add(danMuView);
        }
    }

    /**
     * 创建弹幕展示视图
     */
    private DanMuModel createDanMuView(final DanmakuEntity entity) {
        // Both builders start from display type 1 and priority 30; an entity type that is not
        // handled below gets a model with only these set.
        final DanMuModel danMuView = new DanMuModel();
        danMuView.setDisplayType(1);
        danMuView.setPriority(30);

        if (entity.getType() == 1) {
            int expectAvatarSize = DimensionUtil.dpToPx(mContext, 40);
            danMuView.avatarWidth = expectAvatarSize;
            danMuView.avatarHeight = expectAvatarSize;

            // The rounded launcher logo serves as the avatar until the download below finishes;
            // the cast relies on that resource yielding a BitmapDrawable.
            BitmapDrawable bd = (BitmapDrawable) UIUtils.getDrawable(R.drawable.ic_launch_logo);
            Bitmap bitmap = bd.getBitmap();
            danMuView.avatar = ImageUtils.makeRoundCorner(bitmap);

            final String avatarImageUrl = entity.getAvatar();
            // A one-element array lets the anonymous Runnable assign the stream, since captured
            // locals must be effectively final.
            final InputStream[] inputStream = {null};

            // 后台线程加载头像，加载完成后替换默认头像
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String imgURL = avatarImageUrl;
                    try {
                        // A malformed URL throws MalformedURLException, which is an IOException,
                        // so it ends in the same catch and the placeholder stays.
                        URL myFileURL = new URL(imgURL);
                        URLConnection urlConnection = myFileURL.openConnection();
                        inputStream[0] = urlConnection.getInputStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the connection failed, the stream is still null at this point and the
                    // default avatar is kept.
                    if (inputStream[0] == null)
                        return;
                    try {
                        // decodeStream returns null for data it cannot decode, and then the
                        // placeholder stays; otherwise the avatar field is replaced from this
                        // thread, possibly after the model has already been handed to a parent.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream[0]);
                        if (bitmap != null)
                            danMuView.avatar = ImageUtils.makeRoundCorner(bitmap);
                    } finally {
                        try {
                            inputStream[0].close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();


            // The newline puts the name on its own line above the message.
            String name = entity.getName() + "\n";
            String content = entity.getText();
            SpannableString spannableString = new SpannableString(name + content);
            // The span covers the name plus its newline; for the name "Ann" the range is 0 to 4,
            // so "Ann\n" is white and the message uses textColor.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                    R.color.white)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            danMuView.textSize = DimensionUtil.spToPx(mContext, 12);
            danMuView.textColor = ContextCompat.getColor(mContext,
                    R.color.light_green);
            danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
            danMuView.text = spannableString;
            danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 5);

            danMuView.textBackground = ContextCompat.getDrawable(mContext,
                    R.drawable.corners_danmu);
            // The text background starts 25 dp in from the item's left edge, with 3 dp padding
            // above and below the text and 25 dp on its right.
            danMuView.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 25);
            danMuView.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 25);

            // 允许使用触摸事件和点击事件
            danMuView.enableTouch(true);
            danMuView.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel danMuView, int are) {
                    // A guest is sent to login, while a logged-in user triggers a DANMU_FRAGMENT
                    // event whose payload is the avatar URL, not the name or text.
                    if (!AppUtils.isLogin()) {
                        AppUtils.jumpLogin();
                    } else {
                        EventBus.getDefault().post(new Event(Event.ACTION.DANMU_FRAGMENT, entity.getAvatar()));
                    }
                }
            });
        } else if (entity.getType() == 0) {
            // Type 0 is a game-reward notice, with no avatar and no touch callback set.
            danMuView.textBackground = ContextCompat.getDrawable(mContext,
                    R.drawable.ic_game_notify_bg);
            danMuView.textSize= DimensionUtil.spToPx(mContext, 14);
                danMuView.textColor= ContextCompat.getColor(mContext, R.color.light_green);

            SpannableStringBuilderAllVer mSpannableStringBuilderAllVer = new SpannableStringBuilderAllVer();
            // The notice is made of three colored segments in order: the lead-in with the name and
            // game, the gold amount in its own color, and then the closing words.
            mSpannableStringBuilderAllVer.append("恭喜" + entity.getName() + "在" + entity.getGame_name() + "游戏中获得", new ForegroundColorSpan(Color.parseColor("#f2edeb")));
            mSpannableStringBuilderAllVer.append(entity.getGold(), new ForegroundColorSpan(Color.parseColor("#ffd93a")));
            mSpannableStringBuilderAllVer.append("金币！", new ForegroundColorSpan(Color.parseColor("#f2edeb")));
            danMuView.text= mSpannableStringBuilderAllVer;
        }
        return danMuView;
    }

    /**
     * Drawable转bitmap
     *
     * @param drawable
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // A BitmapDrawable returns its own bitmap directly, and a nine-patch is drawn into a new
        // bitmap at its intrinsic size; any other Drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // ARGB_8888 keeps transparency for non-opaque drawables, while opaque ones use RGB_565
            // at 2 bytes per pixel instead of 4.
            Bitmap bitmapTemp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
                    .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapTemp);
            // Bounds must be set before draw; otherwise the drawable would render into its
            // previous bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            bitmap = bitmapTemp;
        }
        return bitmap;
    }

    // 电脑端弹幕
    private DanMuModel createWebDanMuView(final DanmakuEntity entity) {
        // Text-only items: types 1 to 3 are touchable and use the same callback as the mobile
        // builder, type 4 is not touchable, and any other type leaves the text unset.
        final DanMuModel danMuView = new DanMuModel();
        danMuView.setDisplayType(1);
        danMuView.setPriority(30);
        switch (entity.getType()) {
            case 1:
                // A colon joins the name and message on one line; for the name "Bo" the span
                // covers 0 to 3, coloring "Bo:" white.
                String name = entity.getName() + ":";
                String content = entity.getText();
                SpannableString spannableString = new SpannableString(name + content);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.white)), 0, name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                danMuView.textSize = DimensionUtil.spToPx(mContext, 12);
                danMuView.textColor = ContextCompat.getColor(mContext,
                        R.color.light_green);
                danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                danMuView.text = spannableString;
                danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 5);
                // 允许使用触摸事件和点击事件
                danMuView.enableTouch(true);
                danMuView.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                    @Override
                    public void callBack(DanMuModel danMuView, int are) {
                        if (!AppUtils.isLogin()) {
                            AppUtils.jumpLogin();
                        } else {
                            EventBus.getDefault().post(new Event(Event.ACTION.DANMU_FRAGMENT, entity.getAvatar()));
                        }

                    }
                });
                break;
            case 2:
                String namew = entity.getName() + ":";
                // A fixed prefix goes before the entity's text, and the whole line, name included,
                // uses fei_li_color.
                String contenw = "我送了" + entity.getText();
                SpannableString spannableStringw = new SpannableString(namew + contenw);
                spannableStringw.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.fei_li_color)), 0, namew.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                danMuView.textSize = DimensionUtil.spToPx(mContext, 12);
                danMuView.textColor = ContextCompat.getColor(mContext,
                        R.color.fei_li_color);
                danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                danMuView.text = spannableStringw;
                danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 5);
                // 允许使用触摸事件和点击事件
                danMuView.enableTouch(true);
                danMuView.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                    @Override
                    public void callBack(DanMuModel danMuView, int are) {
                        if (!AppUtils.isLogin()) {
                            AppUtils.jumpLogin();
                        } else {
                            EventBus.getDefault().post(new Event(Event.ACTION.DANMU_FRAGMENT, entity.getAvatar()));
                        }

                    }
                });
                break;
            case 3:

                // The separator here also includes a space, so for "Bo" the span is 0 to 4, and
                // both name and text are white.
                String namem = entity.getName() + ": ";
                String contentm = entity.getText();
                SpannableString spannableStringm = new SpannableString(namem + contentm);
                spannableStringm.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.white)), 0, namem.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                danMuView.textSize = DimensionUtil.spToPx(mContext, 12);
                danMuView.textColor = ContextCompat.getColor(mContext,
                        R.color.white);
                danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                danMuView.text = spannableStringm;
                danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 5);
                // 允许使用触摸事件和点击事件
                danMuView.enableTouch(true);
                danMuView.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                    @Override
                    public void callBack(DanMuModel danMuView, int are) {
                        if (!AppUtils.isLogin()) {
                            AppUtils.jumpLogin();
                        } else {
                            EventBus.getDefault().post(new Event(Event.ACTION.DANMU_FRAGMENT, entity.getAvatar()));
                        }

                    }
                });
                break;
            case 4:
                // A fixed label replaces the sender's name, and both the label and the text are
                // live_yellow.
                String namez = "直播消息:";
                String contentz = entity.getText();
                SpannableString spannableStringz = new SpannableString(namez + contentz);
                spannableStringz.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.live_yellow)), 0, namez.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                danMuView.textSize = DimensionUtil.spToPx(mContext, 12);
                danMuView.textColor = ContextCompat.getColor(mContext,
                        R.color.live_yellow);
                danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
                danMuView.text = spannableStringz;
                danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 5);
                // 直播消息不响应触摸事件
                danMuView.enableTouch(false);
                break;
        }
        return danMuView;
    }
}
