/*
 * Base painter for bullet comments. A subclass's layout moves the model first; the visibility
 * checks come after that, so hidden comments keep moving and still expire. The alpha and hide
 * flags apply to every model drawn by this instance. Drawing order is background, then avatar,
 * then text, so the text ends up on top.
 */
package com.belnorex.live.widget.tanmu.model.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;

import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;

/**
 * 画一条弹幕：先由子类 layout 移动位置，再画文字背景、头像和文字。
 */
public abstract class DanMuPainter extends IDanMuPainter {

    /**
     * Reused on every frame instead of being allocated per comment.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private boolean hideNormal;
    private boolean hideAll;
    /**
     * Ranges from 0 (invisible) to 255 (opaque) and is applied to the background, avatar and text
     * alike.
     */
    private int alpha = 255;

    protected abstract void layout(DanMuModel danMuView, DanMuChannel channel);

    @Override
    public void execute(Canvas canvas, DanMuModel danMuView, DanMuChannel channel) {
        layout(danMuView, channel);
        // Layout must run before this return, because it is what advances position and liveness.
        if (!danMuView.isAlive() || hideAll) return;
        if (hideNormal && danMuView.getPriority() < DanMuModel.PRIORITY_HIGH) return;
        draw(canvas, danMuView);
    }

    private void draw(Canvas canvas, DanMuModel m) {
        float x = m.getX();
        float y = m.getY();
        StaticLayout textLayout = m.getTextLayout();
        int textHeight = textLayout == null ? 0 : textLayout.getHeight();

        if (m.textBackground != null) {
            int bgHeight = textHeight + m.textBackgroundPaddingTop + m.textBackgroundPaddingBottom;
            // The background is centred vertically within the model's height, using the text
            // height plus its padding.
            int top = (int) (y + (m.getHeight() - bgHeight) / 2f);
            // The right edge is the model's right edge, which measure set to the text's end plus
            // textBackgroundPaddingRight.
            m.textBackground.setBounds((int) x + m.marginLeft + m.textBackgroundMarginLeft, top,
                    (int) x + m.getWidth(), top + bgHeight);
            m.textBackground.setAlpha(alpha);
            m.textBackground.draw(canvas);
        }

        if (m.avatar != null && m.avatarWidth > 0) {
            float top = y + (m.getHeight() - m.avatarHeight) / 2f;
            rect.set(x + m.marginLeft, top, x + m.marginLeft + m.avatarWidth, top + m.avatarHeight);
            paint.setAlpha(alpha);
            // A null source rectangle draws the whole bitmap, scaled into the avatar rectangle.
            canvas.drawBitmap(m.avatar, null, rect, paint);
        }

        if (textLayout != null) {
            // Save and restore keep the translation from affecting anything drawn later on this
            // canvas.
            canvas.save();
            canvas.translate(x + m.getTextLeft(), y + (m.getHeight() - textHeight) / 2f);
            // The alpha is set on the layout's own paint, so it persists there until the next draw
            // sets it again.
            textLayout.getPaint().setAlpha(alpha);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 隐藏优先级低于 DanMuModel.PRIORITY_HIGH 的弹幕(仍然移动)
     */
    @Override
    public void hideNormal(boolean hide) {
        this.hideNormal = hide;
    }

    @Override
    public void hideAll(boolean hide) {
        this.hideAll = hide;
    }

    /**
     * 位置每一帧都由 layout 重新计算，这里没有缓存需要清除
     */
    @Override
    public void requestLayout() {
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
