package com.belnorex.live.json;

import com.belnorex.live.utils.L;
import com.belnorex.live.utils.http.callback.StringCallback;

import okhttp3.Call;

/**
 * StringCallback that logs the answer and the error; screens override and call super.
 */
public class JsonStringCallback extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        L.e(e.toString());
    }

    @Override
    public void onResponse(String response, int id) {
        L.i(response);
    }
}
