/*
 * Appends a piece of text and attaches one span to exactly the characters just added, returning
 * the builder so calls can chain.
 */
package com.belnorex.live.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * SpannableStringBuilder.append(text, what, flags) 只在 API 21 以上才有，这里给所有版本同样的写法：
 * 追加一段文字并给这段文字设置 span。
 */
public class SpannableStringBuilderAllVer extends SpannableStringBuilder {

    public SpannableStringBuilderAllVer() {
        super("");
    }

    public SpannableStringBuilderAllVer append(CharSequence text, Object what) {
        if (text == null) text = "";
        int start = length();
        append(text);
        // The span runs from the old length to the new one. For example, "Tom" appended after 5
        // characters is covered from 5 to 8, and the exclusive ends keep later appends out of it.
        setSpan(what, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
