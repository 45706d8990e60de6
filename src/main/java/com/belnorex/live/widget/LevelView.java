/*
 * Draws a level badge: a rounded rectangle filled by level band, with "LV" and the level number
 * centred inside. setNum stores the level and invalidates, and each onDraw run picks the fill
 * colour from the current band. The badge has a fixed 30x14 dp size at the view's top-left corner,
 * whatever the view's own size.
 */
package com.belnorex.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belnorex.live.R;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;

public class LevelView extends View {

    /**
     * Defaults to 0, which draws the lowest colour band and "LV0".
     */
    private int num;
    private Paint paint;
    private RectF rectF;
    private TextPaint textPaint = null;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new TextPaint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(DensityUtils.dip2px(WhApplication.getInstansce(),9));
        textPaint.setAntiAlias(true);

        // The rect is computed once at construction, so the badge does not follow the view's
        // measured size.
        rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = DensityUtils.dip2px(WhApplication.getInstansce(),30);
        rectF.bottom = DensityUtils.dip2px(WhApplication.getInstansce(),14);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bands are 10 levels wide up to 60; levels 61–80 share level7 and anything above 80 uses
        // level8. Zero and negative values fall in level1. For example, 75 picks level7 and 81
        // picks level8.
        if (num <= 10) {
            paint.setColor(getResources().getColor(R.color.level1));
        } else if (num <= 20) {
            paint.setColor(getResources().getColor(R.color.level2));
        } else if (num <= 30) {
            paint.setColor(getResources().getColor(R.color.level3));
        } else if (num <= 40) {
            paint.setColor(getResources().getColor(R.color.level4));
        } else if (num <= 50) {
            paint.setColor(getResources().getColor(R.color.level5));
        } else if (num <= 60) {
            paint.setColor(getResources().getColor(R.color.level6));
        } else if (num <= 80) {
            paint.setColor(getResources().getColor(R.color.level7));
        } else {
            paint.setColor(getResources().getColor(R.color.level8));
        }

        canvas.drawRoundRect(rectF, DensityUtils.dip2px(WhApplication.getInstansce(),13), DensityUtils.dip2px(WhApplication.getInstansce(),13), paint);
        // 基线 = 中心Y - (top + bottom) / 2，使文字在矩形内垂直居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Worked example: with fontMetrics top -10, bottom 3 and a rect centre of 7, the baseline
        // is 7 + 5 - 1.5 = 10.5, truncated to 10.
        int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);
        // X is the rect's centre because the text alignment was set to CENTER just above.
        canvas.drawText("LV"+num, rectF.centerX(), baseLineY, textPaint);
    }
}
