/*
 * Clickable span for message and reply text. When tapped, it posts an EventBus event carrying the
 * wrapped response model, with the action picked from the model's runtime type. Unlike
 * ContextViewClick, an IM message here posts ACTION_TAN_INFO rather than REPORTER_DANMU. Instances
 * come only from the nested Builder.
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
 * 消息和回复
 */

public class TextViewClick extends ClickableSpanEx {

    private Context mContext;
    private BaseReponseModle mUserInfo;
    private int textSize;

    private TextViewClick() {
    }

    /**
     * The builder's colors go to ClickableSpanEx unchanged, and are 0 when never set.
     */
    private TextViewClick(Builder builder) {
        super(builder.color, builder.clickEventColor);
        this.mContext = builder.mContext;
        this.mUserInfo = builder.mUserInfo;
        this.textSize = builder.textSize;
    }

    @Override
    public void onClick(View widget) {
        // In this else-if chain only the first matching type posts, and a model of none of the
        // listed types leaves the tap without effect.
        if (mUserInfo instanceof IMReqponse) {
            IMReqponse imReqponse = (IMReqponse) mUserInfo;
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_TAN_INFO, imReqponse));
        } else if (mUserInfo instanceof DianZReponse) { //点赞详情
            DianZReponse dianZReponse = (DianZReponse) mUserInfo;
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_DZAN, dianZReponse));
        } else if (mUserInfo instanceof SendGiftReponse.GiftResponse) {
            SendGiftReponse.GiftResponse response = (SendGiftReponse.GiftResponse) mUserInfo;
            EventBus.getDefault().post(new Event(Event.ACTION.ACTION_GIF, response));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs the superclass styling first, then forces the builder's size so that it is not
        // overwritten.
        super.updateDrawState(ds);
        ds.setTextSize(textSize);
    }


    public static class Builder {

        private Context mContext;
        private BaseReponseModle mUserInfo;
        /**
         * The default is used as raw pixels, whereas setTextSize(16) would store dip2px(16).
         */
        private int textSize = 16;
        private int color;
        private int clickEventColor;

        /**
         * The model passed here decides which event onClick posts.
         */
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

        public TextViewClick build() {
            return new TextViewClick(this);
        }
    }
}
