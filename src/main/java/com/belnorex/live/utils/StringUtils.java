package com.belnorex.live.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * True when the text is neither null nor empty.
     */
    public static boolean noEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
