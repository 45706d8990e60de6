package com.belnorex.live.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DuduOtherTools {
    /**
     * Lower-case hex MD5 of the UTF-8 text (passwords are sent this way).
     */
    public static String MD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
