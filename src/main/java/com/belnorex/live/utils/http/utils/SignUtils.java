package com.belnorex.live.utils.http.utils;

import com.belnorex.live.utils.DuduOtherTools;

/**
 * Adds time and sign (MD5 of the url and the time) to a url that already has a query.
 */
public class SignUtils {
    public static String sign(String url) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return url + "&time=" + time + "&sign=" + DuduOtherTools.MD5(url + time);
    }
}
