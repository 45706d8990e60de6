/*
 * Custom view that draws a game box, closed or open, and toggles it on taps. onSizeChanged stores
 * the size; onDraw moves the origin to the view centre, draws the bottom, the lid (tilted when
 * open) and, when open, a circle with a turntable icon and its label, then recomputes the two hit
 * rectangles in view coordinates. The touch listener reads those rectangles and mStatus: a tap on
 * the box opens it, and while it is open any tap closes it, with a tap on the turntable also
 * calling the ClickListener. The rectangles are made only in onDraw, so touch handling needs a
 * first draw to have happened.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belnorex.live.R;
import com.belnorex.live.utils.DensityUtils;
import com.belnorex.live.utils.WhApplication;

public class GameBox extends View {
    private Bitmap mCircle;
    private Bitmap mBottom;
    private Bitmap mTop;
    private Bitmap mTurntable;
    /**
     * Receives turntableClick when the turntable of the open box is tapped; may be null.
     */
    private ClickListener listener;

    private final int STATE_OPEN = 1;
    private final int STATE_CLOSE = 0;
    /**
     * Starts closed; onDraw reads it and only the touch listener changes it.
     */
    private int mStatus = STATE_CLOSE;
    /**
     * Tap area that opens the box, rebuilt on every draw.
     */
    private RectF mOpenRectF;
    /**
     * Tap area covering the turntable and its label, rebuilt on every draw.
     */
    private RectF mTurntableRectF;

    private float mTextSize;
    private int mWidth;
    private int mHeight;
    private int mCenterX;
    private int mCenterY;
    private int turntableX;
    private int turntableY;

    private Paint mPaint;


    public GameBox(Context context) {
        super(context);
        // The layout math in onDraw uses these bitmaps' pixel sizes as decoded.
        mCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_circle);
        mBottom = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_btm);
        mTop = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_top_close);
        mTurntable = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_turntable);
        // 8dp in pixels, used as the label text size.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public GameBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCircle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_circle);
        mBottom = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_btm);
        mTop = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_top_close);
        mTurntable = BitmapFactory.decodeResource(getResources(), R.drawable.ic_game_box_turntable);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(0xfff2ece9);
        // Returning true on ACTION_DOWN is needed to receive the matching ACTION_UP, where all
        // state changes happen.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        // While closed, only a release inside mOpenRectF opens the box; a release
                        // elsewhere falls through and returns false.
                        if (mStatus == STATE_CLOSE) {
                            RectF rectF = mOpenRectF;
                            if (rectF.contains(event.getX(), event.getY())) {
                                mStatus = STATE_OPEN;
                                invalidate();
                                return true;
                            }
                        } else if (mStatus == STATE_OPEN) {
                            RectF rectF = mTurntableRectF;
                            if (rectF.contains(event.getX(), event.getY())) {
                                mStatus = STATE_CLOSE;
                                invalidate();
                                if (listener != null) {
                                    listener.turntableClick();

                                }
                                return true;
                            } else {
                                mStatus = STATE_CLOSE;
                                invalidate();

                                return true;
                            }
                        }

                }
                return false;
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * onDraw uses mWidth and mHeight both to centre the drawing and to shift the hit rectangles
     * back into view coordinates.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From here the origin is the view centre, and every drawn coordinate below is relative to
        // it; integer division puts it at 150 for a 301px width.
        canvas.translate(mWidth / 2, mHeight / 2);
        if (mStatus == STATE_OPEN) {
            // The circle is drawn at its own pixel size, centred on the origin.
            canvas.drawBitmap(mCircle, null, new RectF(-mCircle.getWidth() / 2, -mCircle.getHeight() / 2, mCircle.getWidth() / 2, mCircle.getHeight() / 2), mPaint);
        }
        // The lid tilts 35 degrees when open and lies flat when closed.
        float angle = mStatus == STATE_OPEN ? 35 : 0;
        Matrix matrix = new Matrix();
        // Moves the lid so its horizontal centre matches the bottom's centre and its lower edge
        // sits topH/10 above the origin. Example: circle 200, bottom 120, lid width 100 and lid
        // height 40 give x = 100-120+60-50 = -10 and y = -40-4 = -44, so the lid spans -10 to 90
        // and the bottom spans -20 to 100, both centred on 40.
        matrix.postTranslate(mCircle.getWidth() / 2 - mBottom.getWidth() +
                        mBottom.getWidth() / 2  - mTop.getWidth() / 2,
                -mTop.getHeight() - mTop.getHeight() / 10);
        // The pivot is the lid's lower right corner (90, -4 in that example), so a positive angle,
        // clockwise on an Android canvas, lifts the lid's left side.
        matrix.postRotate(angle, mCircle.getWidth() / 2 - mBottom.getWidth() +
                mBottom.getWidth() / 2 + mTop.getWidth() / 2, -mTop.getHeight() / 10);
        canvas.drawBitmap(mTop, matrix, mPaint);
        // The bottom is drawn at its own size with its right edge at circleW/2, vertically centred
        // on the origin.
        canvas.drawBitmap(mBottom, null, new RectF(-(mBottom.getWidth() - mCircle.getWidth() / 2), -mBottom.getHeight() / 2, mCircle.getWidth() / 2, mBottom.getHeight() / 2), mPaint);
        // 转盘位于圆上约 28° 处
        turntableX = -(int) (Math.cos(0.4886921905584123) * mCircle.getWidth() / 2 - mCircle.getWidth() / 25.0);
        turntableY = -(int) (Math.sin(0.4886921905584123) * mCircle.getWidth() / 2 - mCircle.getWidth() / 25.0);

        // The icon is drawn at its own size, centred on that point, and the label is centred under
        // it with its baseline 10dp below the icon's bottom.
        if (mStatus == STATE_OPEN) {
            canvas.drawBitmap(mTurntable, null, new RectF(turntableX - mTurntable.getWidth() / 2, turntableY - mTurntable.getHeight() / 2, turntableX + mTurntable.getWidth() / 2, turntableY + mTurntable.getHeight() / 2), mPaint);
            float textWidth = mPaint.measureText("幸运转盘");
            canvas.drawText("幸运转盘", turntableX - textWidth / 2, turntableY + mTurntable.getHeight() / 2 + DensityUtils.dip2px(WhApplication.getInstansce(), 10), mPaint);
        }
        // Hit rectangles are in view coordinates, so each value measured from the centre is
        // shifted back by half the view's width and height. The open area spans from the bottom's
        // left edge to circleW/2 and from the lid's top to the bottom's lower edge; with the
        // numbers above in a 300 x 300 view, left = -20 + 150 = 130 and right = 100 + 150 = 250.
        mOpenRectF = new RectF(-(mBottom.getWidth() - mCircle.getWidth() / 2) + mWidth / 2, -mTop.getHeight() - mTop.getHeight() / 10 + mHeight / 2, mCircle.getWidth() / 2 + mWidth / 2, mBottom.getHeight() / 2 + mHeight / 2);
        // The turntable area is the icon's box extended 18dp downward, which covers the label
        // drawn 10dp under the icon.
        mTurntableRectF = new RectF(turntableX - mTurntable.getWidth() / 2+mWidth/2, turntableY - mTurntable.getHeight() / 2+mHeight/2, turntableX + mTurntable.getWidth() / 2+mWidth/2, turntableY + mTurntable.getHeight() / 2+mHeight / 2+DensityUtils.dip2px(WhApplication.getInstansce(), 18));

    }

    /**
     * Callback for a tap on the turntable of the open box.
     */
    public interface ClickListener {
        void turntableClick();
    }
}
