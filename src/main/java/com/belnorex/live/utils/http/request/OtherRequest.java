/*
 * Holds everything needed for one OkHttp request. It builds a fresh Request each time
 * generateRequest is called, which RequestCall does whenever it creates its Call. build only wraps
 * this object in a RequestCall. Inside generateRequest, the method decides whether params go into
 * the URL or the body, and for body methods an explicit body, then content, then params are tried
 * in that order.
 */
package com.belnorex.live.utils.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of any method. GET and HEAD put the params in the query (text already %-encoded
 * stays as it is); other methods send the given body, else the content as text, else the params
 * as a url-encoded form.
 */
public class OtherRequest {
    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    public Request generateRequest() {
        // Compared case-sensitively, so "get" would be treated as a method that carries a body.
        boolean noBody = method.equals("GET") || method.equals("HEAD");
        // HttpUrl.get throws IllegalArgumentException on a malformed or non-http(s) URL, so a bad
        // url fails here, before any call exists.
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        RequestBody body = requestBody;
        // A null value adds the key to the query with no =value part.
        if (noBody && params != null) {
            for (Map.Entry<String, String> e : params.entrySet())
                u.addEncodedQueryParameter(e.getKey(), e.getValue());
        } else if (!noBody && body == null && content != null) {
            // content takes priority: when both content and params are set, the params are not
            // sent.
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        } else if (!noBody && body == null) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null)
                        form.add(e.getKey(), e.getValue());
                }
            }
            // With no params, or only null values, this is an empty form, which still meets
            // OkHttp's rule that POST must have a body.
            body = form.build();
        }
        // body is null for GET and HEAD unless a requestBody was passed in, and
        // Request.Builder.method rejects a body for those methods.
        Request.Builder builder = new Request.Builder().url(u.build()).tag(tag).method(method, body);
        // header() replaces any earlier value with the same name, so each map key yields exactly
        // one header.
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet())
                builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
