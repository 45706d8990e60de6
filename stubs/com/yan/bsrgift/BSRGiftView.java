// Stand-in for the BSRGift library's BSRGiftView: draws a big gift's picture(s); sized to its largest picture.
package com.yan.bsrgift;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BSRGiftView extends View {
    private final List<BSRPathPoint> points = new ArrayList<>();
    private float alphaTrigger = -1;

    public BSRGiftView(Context context) {
        super(context);
    }

    /** The share of the path (0..1) after which the gift fades out; negative never fades. */
    public void setAlphaTrigger(float alphaTrigger) {
        this.alphaTrigger = alphaTrigger;
    }

    float getAlphaTrigger() {
        return alphaTrigger;
    }

    public void addBSRPathPointAndDraw(BSRPathPoint point) {
        points.add(point);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (BSRPathPoint p : points) {
            w = Math.max(w, p.width);
            h = Math.max(h, p.height);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (BSRPathPoint p : points) {
            if (p.drawable == null) continue;
            p.drawable.setFilterBitmap(p.antiAlias);
            p.drawable.setBounds(0, 0, p.width, p.height);
            p.drawable.draw(canvas);
        }
    }
}
