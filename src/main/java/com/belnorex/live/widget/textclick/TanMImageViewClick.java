/*
 * Clickable span for danmu images. A tap shows a fixed toast and ignores the stored entity, and
 * the text is drawn at the builder's size. It is built only through the nested Builder, which
 * passes the colors to ClickableSpanEx and the size to updateDrawState.
 */
package com.belnorex.live.widget.textclick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.utils.ViewUtils;
import com.belnorex.live.widget.comment.span.ClickableSpanEx;
import com.belnorex.live.widget.tanmu.bean.DanmakuEntity;

/**
 * 弹幕图片点击事件
 */

public class TanMImageViewClick extends ClickableSpanEx {

    private Context mContext;
    private DanmakuEntity mUserInfo;
    private int textSize;

    private TanMImageViewClick() {
    }

    private TanMImageViewClick(Builder builder) {
        // Colors that were never set reach the superclass as 0.
        super(builder.color, builder.clickEventColor);
        this.mContext = builder.mContext;
        this.mUserInfo = builder.mUserInfo;
        this.textSize = builder.textSize;
    }

    @Override
    public void onClick(View widget) {
        // Every tap produces the same toast, whatever entity this span was built with.
        ViewUtils.toast("弹幕");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This is applied after the superclass styling, so this size takes precedence.
        ds.setTextSize(textSize);
    }


    public static class Builder {

        private Context mContext;
        private DanmakuEntity mUserInfo;
        private int textSize = 16;
        private int color;
        private int clickEventColor;

        public Builder(Context context, @NonNull DanmakuEntity info) {
            this.mContext = context;
            this.mUserInfo = info;
        }

        /**
         * 设置textsize
         */
        public Builder setTextSize(int textSize) {
            // Converts dip to pixels; without this call the default 16 stays unconverted.
            this.textSize = UIUtils.dip2px(textSize);
            return this;
        }
        public Builder setColor(int color){
            this.color=color;
            return this;
        }

        public Builder setClickEventColor(int color){
            this.clickEventColor=color;
            return this;
        }

        public TanMImageViewClick build() {
            return new TanMImageViewClick(this);
        }
    }
}
