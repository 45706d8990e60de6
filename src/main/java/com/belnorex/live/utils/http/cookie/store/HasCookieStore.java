/*
 * Implemented by objects that expose a CookieStore.
 */
package com.belnorex.live.utils.http.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
