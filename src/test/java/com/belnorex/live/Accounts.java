package com.belnorex.live;

import com.belnorex.live.constants.Contants;
import com.belnorex.live.utils.DuduOtherTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * For the social job tests: fresh accounts of their own (so that follows, blacklists and moments of other tests
 * don't mix in), and a plain look at the backend stand-in's state through its own endpoints.
 */
public final class Accounts {
    private static int next = (int) (System.currentTimeMillis() % 1000000);

    private Accounts() {
    }

    /** A new account with password 123456, as registration leaves it; returns its phone number. */
    public static String create(String nick) {
        String phone = "1395" + String.format("%07d", next++);
        JobTest.account(phone, nick, 1, "");
        return phone;
    }

    /** The user id of the account with this phone number (through the login answer). */
    public static String id(String phone) {
        return call(Contants.Api.LOGIN, "username", phone, "userpasswd", DuduOtherTools.MD5("123456"))
                .getAsJsonObject("data").getAsJsonObject("login_user").get("user_id").getAsString();
    }

    /** The page at the URL as text, or null when the backend has no such page (404). */
    public static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() == 404) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts the form to the URL and returns the JSON answer. */
    public static JsonObject call(String url, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(out);
            }
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
