/*
 * Stores cookies by URL: add them, look them up per URL or all at once, and remove one or all,
 * with both removals returning a boolean.
 */
package com.belnorex.live.utils.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore
{
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();//删除任何Cookies
}
