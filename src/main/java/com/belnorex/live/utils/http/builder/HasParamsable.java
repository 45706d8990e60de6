/*
 * Builders that accept request parameters either as a whole map or one key-value pair at a time.
 */
package com.belnorex.live.utils.http.builder;

import java.util.Map;

/**
 * Function: 包含params
 */
public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
