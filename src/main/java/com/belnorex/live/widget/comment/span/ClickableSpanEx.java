/*
 * Paints clickable text in a chosen colour with no underline. Subclasses supply onClick and may
 * pass colours through the constructor, and the no-argument form leaves both colours at 0.
 */
package com.belnorex.live.widget.comment.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字的基类：文字用指定颜色(0 表示沿用 TextView 的颜色)，不加下划线。
 * clickEventColor 是点击时的背景色，0 表示没有。
 */
public abstract class ClickableSpanEx extends ClickableSpan {

    protected int color;
    protected int clickEventColor;

    public ClickableSpanEx() {
    }

    public ClickableSpanEx(int color, int clickEventColor) {
        this.color = color;
        this.clickEventColor = clickEventColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // When color is 0 the paint keeps its current colour.
        if (color != 0) {
            ds.setColor(color);
        }
        // super.updateDrawState is not called, so the link colour and underline it would apply are
        // skipped. Only the settings below take effect.
        ds.setUnderlineText(false);
    }
}
