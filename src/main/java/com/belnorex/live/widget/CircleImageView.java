/*
 * Draws the view's current drawable as a centre-cropped circle in place of normal image drawing,
 * whenever a bitmap can be obtained and the content area is non-empty. The drawable is turned into
 * a bitmap and scaled so its shorter side fills the circle's diameter. It is then centred on the
 * padded content area through a shader matrix and painted as a filled circle. The paint and matrix
 * fields are reused across draws.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形头像：把图片居中裁剪后画在一个内切圆里。
 * A SimpleDraweeView, so that layouts shared with the older screens (act.UserInfoAct binds user_icon/icon as
 * SimpleDraweeView) serve both; Picasso and setImage* still work on it as on any ImageView.
 */
public class CircleImageView extends SimpleDraweeView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Falls back to normal drawing when there is nothing to draw, or before layout has given
        // the view a size.
        if (bitmap == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(width, height);
        // The larger ratio makes the bitmap cover the whole circle and crops the longer side.
        // Example: a 200x100 bitmap in a 100x100 area gives max(0.5, 1.0) = 1.0, so it is drawn at
        // 200x100 with 50 px cut from each side.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mMatrix.setScale(scale, scale);
        // The translation is applied after scaling, so the scaled bitmap's centre lands on (cx,
        // cy).
        mMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // A new shader is built on every draw, so a changed drawable shows at the next invalidate.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, mPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // A drawable with no intrinsic size, such as a plain colour, is rendered at the view's
        // size, at least 1x1, so createBitmap never gets a zero dimension.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
