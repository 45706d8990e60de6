/*
 * Draws an image inside text, sized from the current text size and centred on the middle of the
 * glyphs. getSize sets the drawable's bounds, enlarges the line metrics when the image is taller
 * than the text, and returns the width plus both margins. draw relies on those bounds, so getSize
 * must run first, as TextView layout does before drawing.
 */
package com.belnorex.live.widget.comment.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * 文字里的小图标(徽章)：高度随文字大小缩放并保持比例，与文字垂直居中，左右各留 margin 像素。
 */
public class ImgSpan extends ImageSpan {

    private final int margin;

    public ImgSpan(Context context, int resourceId, int margin) {
        super(ContextCompat.getDrawable(context, resourceId));
        this.margin = margin;
    }

    protected ImgSpan(Drawable drawable, int margin) {
        super(drawable);
        this.margin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // The image is 1.2 times the text size, for example 48px for 40px text.
        int height = (int) (paint.getTextSize() * 1.2f);
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        // Width keeps the aspect ratio, so a 60x30 image at a height of 48 becomes 96 wide.
        // Without a known intrinsic size it is drawn square.
        int width = iw > 0 && ih > 0 ? iw * height / ih : height;
        d.setBounds(0, 0, width, height);
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // center is the vertical middle of the glyphs relative to the baseline, a negative
            // number because ascent is above the baseline.
            int center = (pfm.descent + pfm.ascent) / 2;
            // The line grows only when the image sticks out past the text's ascent or descent.
            // Otherwise the font's metrics are kept.
            fm.ascent = Math.min(pfm.ascent, center - height / 2);
            fm.descent = Math.max(pfm.descent, center + height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance width includes margin on both sides, and draw shifts the image right by one
        // margin.
        return width + margin * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus the glyph centre, minus half the image height, puts the image's middle on
        // the glyphs' middle, matching the centre used in getSize.
        float transY = y + (fm.descent + fm.ascent) / 2f - d.getBounds().height() / 2f;
        canvas.save();
        canvas.translate(x + margin, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
