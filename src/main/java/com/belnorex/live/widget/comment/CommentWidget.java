/*
 * Builds a comment line as styled text and sets it on this TextView. Nicknames are coloured
 * through single-span appends, and the separator and content are appended plain.
 */
package com.belnorex.live.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belnorex.live.model.CommentInfo;
import com.belnorex.live.widget.SpannableStringBuilderAllVer;

/**
 * 一条评论："昵称: 内容"；回复为 "回复人 回复 被回复人: 内容"(reply_userid 是回复人)。昵称用蓝色。
 */
public class CommentWidget extends TextView {

    private static final int NAME_COLOR = Color.parseColor("#4a7ebb");

    public CommentWidget(Context context) {
        super(context);
    }

    public CommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommentText(CommentInfo.DataBean info) {
        SpannableStringBuilderAllVer builder = new SpannableStringBuilderAllVer();
        // The reply form is used only when reply_userid is non-zero and reply_nick is non-empty.
        // Otherwise only the comment's nick is shown.
        if (info.getReply_userid() != 0 && !TextUtils.isEmpty(info.getReply_nick())) {
            // The reply nick comes first and the comment's nick second, for example "B 回复 A: hi"
            // with both names coloured.
            builder.append(info.getReply_nick(), new ForegroundColorSpan(NAME_COLOR));
            builder.append(" 回复 ");
            builder.append(info.getNick(), new ForegroundColorSpan(NAME_COLOR));
        } else {
            builder.append(info.getNick(), new ForegroundColorSpan(NAME_COLOR));
        }
        builder.append(": ");
        // A null content shows as nothing after the colon.
        builder.append(info.getContent() == null ? "" : info.getContent());
        // SPANNABLE keeps the text as a spannable buffer, so its spans remain in place after
        // setting.
        setText(builder, BufferType.SPANNABLE);
    }
}
