/*
 * Text encoding helpers: form-style URL encoding, where a space becomes "+", and Base64 decoding
 * to UTF-8 text.
 */
package com.belnorex.live.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtils {

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform must support UTF-8, so this fallback to the raw text is not
            // reached in practice.
            return text;
        }
    }

    /**
     * Base64 text decoded to UTF-8 (the lyrics come this way); "" for null.
     */
    public static String decodeToString(String base64) {
        if (base64 == null)
            return "";
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
