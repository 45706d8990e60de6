/*
 * Holds everything needed to draw one bullet comment, plus its motion state. The caller fills in
 * the public appearance fields. measure then builds the text layout and derives width and height,
 * DanMuChannel sets the starting x/y, and the painter reads position, layout and sizes every
 * frame. As a touch listener, it hit-tests a point against its current bounds and reports whether
 * the avatar or the text was hit.
 */
package com.belnorex.live.widget.tanmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.belnorex.live.widget.tanmu.view.OnDanMuTouchCallBackListener;
import com.belnorex.live.widget.tanmu.view.OnDanMuViewTouchListener;

/**
 * 一条弹幕：头像、文字和文字背景，以及它在弹幕通道里的位置和速度。
 * 从左到右依次是 marginLeft、头像、textMarginLeft、文字；文字背景从 marginLeft + textBackgroundMarginLeft
 * 开始，到文字右边再加 textBackgroundPaddingRight 为止。
 */
public class DanMuModel implements OnDanMuViewTouchListener {

    /**
     * 优先级不低于此值的弹幕在 hideNormal 时仍然显示
     */
    public static final int PRIORITY_HIGH = 50;

    /**
     * The bitmap is scaled to avatarWidth × avatarHeight when drawn, whatever its own size.
     */
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;

    public CharSequence text;
    public float textSize;
    public int textColor;
    /**
     * This is the gap between the avatar's right edge and the start of the text.
     */
    public int textMarginLeft;
    public int marginLeft;

    public Drawable textBackground;
    /**
     * Measured from marginLeft, so the background can start underneath the avatar.
     */
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    private int displayType;
    /**
     * Compared against PRIORITY_HIGH by the painter when normal comments are hidden.
     */
    private int priority;
    private boolean enableTouch;
    private OnDanMuTouchCallBackListener mOnTouchCallBackListener;

    /**
     * Top-left corner in view pixels. DanMuChannel sets it on entry, and the painter's layout step
     * moves it every frame.
     */
    private float x;
    private float y;
    private float speed;
    /**
     * Once this is false, DanMuView removes the model from its channel and releases it on the next
     * frame.
     */
    private boolean alive = true;

    private StaticLayout textLayout;
    /**
     * Both stay 0 until measure runs. DanMuView treats a width of 0 as "not yet measured".
     */
    private int width;
    private int height;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void enableTouch(boolean enable) {
        this.enableTouch = enable;
    }

    public boolean isEnableTouch() {
        return enableTouch;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        this.mOnTouchCallBackListener = listener;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setStartPositionX(float x) {
        this.x = x;
    }

    public void setStartPositionY(float y) {
        this.y = y;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public StaticLayout getTextLayout() {
        return textLayout;
    }

    /**
     * 文字左边相对弹幕左边的距离
     */
    public int getTextLeft() {
        // For example, marginLeft 10, avatarWidth 40 and textMarginLeft 8 put the text 58 px from
        // the comment's left edge.
        return marginLeft + avatarWidth + textMarginLeft;
    }

    /**
     * 按文字、头像和背景的尺寸算出宽高；文字里的换行会分成多行
     */
    public void measure() {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        CharSequence content = text == null ? "" : text;
        // The desired width is that of the widest line, rounded up so glyphs are not clipped.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(content, paint));
        // The width is kept at least 1 so that empty text still gives a valid layout.
        textLayout = new StaticLayout(content, paint, Math.max(textWidth, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Continuing the example, 100 px of text ends at 158, or 170 with a background and
        // textBackgroundPaddingRight of 12.
        int textRight = getTextLeft() + textWidth;
        if (textBackground != null) {
            textRight += textBackgroundPaddingRight;
        }
        // Taking the maximum keeps the avatar inside the width even when there is no text.
        width = Math.max(textRight, marginLeft + avatarWidth);
        // For example, an avatar of 40 against text 30 high with padding 6+6 gives a height of 42.
        // measure must run again after the text, sizes or background change.
        height = Math.max(avatarHeight, textLayout.getHeight() + textBackgroundPaddingTop + textBackgroundPaddingBottom);
    }

    /**
     * 点中了可点击的弹幕时回调：size 为 0 表示点在头像上，1 表示点在文字上
     */
    @Override
    public boolean onTouch(float touchX, float touchY) {
        if (!enableTouch || !alive || mOnTouchCallBackListener == null) return false;
        // The bounds come from measure and are inclusive, so an unmeasured 0×0 model matches only
        // its exact corner point.
        if (touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height) {
            // The left margin strip and the avatar both count as area 0. Everything from the
            // avatar's right edge onward counts as area 1.
            int area = touchX < x + marginLeft + avatarWidth ? 0 : 1;
            mOnTouchCallBackListener.callBack(this, area);
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // With no listener, later touches return false.
        mOnTouchCallBackListener = null;
    }
}
