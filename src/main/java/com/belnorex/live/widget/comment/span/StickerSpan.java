/*
 * Shows a bitmap inline in text by wrapping it in a BitmapDrawable built with the context's
 * resources and passing it to ImgSpan for sizing and centring. The short constructor uses a margin
 * of 0.
 */
package com.belnorex.live.widget.comment.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 文字里的图片(等级图、礼物图)，显示方式同 ImgSpan。
 */
public class StickerSpan extends ImgSpan {

    public StickerSpan(Context context, Bitmap bitmap) {
        this(context, bitmap, 0);
    }

    public StickerSpan(Context context, Bitmap bitmap, int margin) {
        super(new BitmapDrawable(context.getResources(), bitmap), margin);
    }
}
