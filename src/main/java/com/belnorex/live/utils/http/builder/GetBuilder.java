/*
 * Collects the URL, tag, headers and query parameters for a GET and hands them to OtherRequest,
 * which appends each parameter to the URL; no body is sent.
 */
package com.belnorex.live.utils.http.builder;

import com.belnorex.live.utils.http.request.OtherRequest;
import com.belnorex.live.utils.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET: the params become the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // The caller's map is kept by reference, so a later addParams writes into it.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // Created lazily as a LinkedHashMap so parameters keep insertion order in the query; a
        // duplicate key replaces the earlier value.
        if (this.params == null)
            params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }
}
