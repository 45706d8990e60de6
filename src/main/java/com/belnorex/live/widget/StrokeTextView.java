/*
 * Draws each glyph twice to get outlined text. First the layout is drawn with the shared text
 * paint switched to a thick stroke in a fixed colour, then the paint is put back and TextView
 * draws the normal fill on top. The fill covers the inner half of the stroke, so only a rim
 * outside the glyphs shows.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边文字(礼物连击数 "x3")：先用描边色画一遍加粗的轮廓，再正常画文字。
 */
public class StrokeTextView extends TextView {

    private static final int STROKE_COLOR = Color.parseColor("#b23c00");

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width scales with the text size. For example, 24px text gives a 3px
            // stroke, about 1.5px of which shows outside the fill.
            paint.setStrokeWidth(getTextSize() / 8f);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Shifting by the compound left and total top padding puts the outline at the same
            // origin TextView uses for the text, so the two passes line up.
            canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // super.onDraw reuses this same paint, so the style and colour must be restored here
            // or the text itself would be drawn as an outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
