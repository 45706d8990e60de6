/*
 * Clickable text span for comment entries. When tapped, it posts an EventBus event chosen by the
 * runtime type of the wrapped response model, and it draws its text at the builder's size.
 * Instances come only from the nested Builder, which collects the context, model, colors and size,
 * then hands itself to the private constructor.
 */
package com.belnorex.live.widget.textclick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

import com.belnorex.live.eventbus.Event;
import com.belnorex.live.socket.model.reponse.BaseReponseModle;
import com.belnorex.live.socket.model.reponse.DianZReponse;
import com.belnorex.live.socket.model.reponse.IMReqponse;
import com.belnorex.live.socket.model.reponse.SendGiftReponse;
import com.belnorex.live.utils.UIUtils;
import com.belnorex.live.widget.comment.span.ClickableSpanEx;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论功能的spanckick
 */

public class ContextViewClick extends ClickableSpanEx {

    private Context mContext;
    private BaseReponseModle mUserInfo;
    private int textSize;

    private ContextViewClick() {
    }

    /**
     * The colors go straight to ClickableSpanEx; if the setters were never called, both are 0.
     */
    private ContextViewClick(Builder builder) {
        super(builder.color, builder.clickEventColor);
        this.mContext = builder.mContext;
        this.mUserInfo = builder.mUserInfo;
        this.textSize = builder.textSize;
    }

    @Override
    public void onClick(View widget) {
        // The checks run in order and the first matching type wins; a model of any other type
        // makes the tap do nothing.
        if (mUserInfo instanceof IMReqponse) {
            EventBus.getDefault().post(new Event(Event.ACTION.REPORTER_DANMU, mUserInfo));
        } else if (mUserInfo instanceof DianZReponse) { //点赞详情
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_DZAN, mUserInfo));
        } else if (mUserInfo instanceof SendGiftReponse.GiftResponse) {
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_GIF, mUserInfo));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The size is set after the superclass has styled the paint, so this value overrides any
        // size it applied.
        super.updateDrawState(ds);
        ds.setTextSize(textSize);
    }


    public static class Builder {

        private Context mContext;
        private BaseReponseModle mUserInfo;
        /**
         * The default 16 is used as pixels as it stands; only a value given to setTextSize passes
         * through dip2px.
         */
        private int textSize = 16;
        private int color;
        private int clickEventColor;

        public Builder(Context context, @NonNull BaseReponseModle info) {
            this.mContext = context;
            this.mUserInfo = info;
        }

        /**
         * 设置textsize
         */
        public Builder setTextSize(int textSize) {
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

        public ContextViewClick build() {
            return new ContextViewClick(this);
        }
    }
}
