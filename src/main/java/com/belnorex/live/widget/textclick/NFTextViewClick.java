/*
 * A ClickableSpanEx for system-notice text: a click opens WebViewActivity with the notice's s_URL,
 * and drawing applies the stored text size to the span. The private constructor only copies values
 * from Builder, so a span is made by new Builder(context, notice), any setters, then build().
 */
package com.belnorex.live.widget.textclick;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.belnorex.live.socket.model.reponse.NotifContextReponse;
import com.belnorex.live.ui.activity.WebViewActivity;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.widget.comment.span.ClickableSpanEx;

/**
 * 系统通知文字：通知带有链接(s_URL)时点击用 WebViewActivity 打开，否则点击没有反应。
 */
public class NFTextViewClick extends ClickableSpanEx {

    private Context mContext;
    private NotifContextReponse mNotif;
    private int textSize;

    private NFTextViewClick(Builder builder) {
        super(builder.color, builder.clickEventColor);
        this.mContext = builder.mContext;
        this.mNotif = builder.mNotif;
        this.textSize = builder.textSize;
    }

    @Override
    public void onClick(View widget) {
        // With a null notice or an empty s_URL the click does nothing.
        if (mNotif != null && !TextUtils.isEmpty(mNotif.s_URL)) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity, for
            // example an application context, where Android would otherwise throw.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra(WebViewActivity.EXTRA_URL, mNotif.s_URL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so that the size set here is the last one applied to the paint.
        super.updateDrawState(ds);
        ds.setTextSize(textSize);
    }

    public static class Builder {

        private Context mContext;
        private NotifContextReponse mNotif;
        /**
         * This default is used as given; only setTextSize passes its value through UIUtils.dip2px.
         */
        private int textSize = 16;
        private int color;
        private int clickEventColor;

        /**
         * info 可以为 null(礼物的系统消息)
         */
        public Builder(Context context, NotifContextReponse info) {
            this.mContext = context;
            this.mNotif = info;
        }

        /**
         * 设置textsize(dp)
         */
        public Builder setTextSize(int textSize) {
            this.textSize = UIUtils.dip2px(textSize);
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public NFTextViewClick build() {
            return new NFTextViewClick(this);
        }
    }
}
