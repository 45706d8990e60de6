package com.belnorex.live.utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions of text to numbers and models, dates, money and checks of user input.
 */
public class DataUtils {

    /**
     * Parses the number, 0 when the text is not one.
     */
    public static int str2Integer(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long str2Long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float str2Float(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "1" and "true" (any case) are true; anything else, null included, is false.
     */
    public static boolean str2Boolean(String s) {
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    /**
     * A JSON text (as the socket messages carry it) turned into the model, null when it does not parse.
     */
    public static <T> T sb2Model(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Two decimals, e.g. 123.456 gives "123.46".
     */
    public static String m2(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Seconds as m:ss, e.g. 185 gives "3:05".
     */
    public static String second2Minute(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String getCurTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * The date one month ago as yyyyMMdd (the start of the record lists).
     */
    public static String getDataMoth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime());
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * Passwords are 6 to 16 characters.
     */
    public static boolean validatePasswordLength(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }
}
