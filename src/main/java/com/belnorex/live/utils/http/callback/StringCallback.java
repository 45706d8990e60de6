package com.belnorex.live.utils.http.callback;

import okhttp3.Response;

/**
 * Delivers the response body as text.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
