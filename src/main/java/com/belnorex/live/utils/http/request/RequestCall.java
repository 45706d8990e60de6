package com.belnorex.live.utils.http.request;

import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, run either in the background with a callback or synchronously.
 */
public class RequestCall {
    private final OtherRequest okHttpRequest;
    private Request request;
    private Call call;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    private Call buildCall() {
        request = okHttpRequest.generateRequest();
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    /**
     * onBefore runs at once on the calling thread; the result comes on the main thread.
     */
    public void execute(Callback callback) {
        buildCall();
        callback.onBefore(request, okHttpRequest.getId());
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * Synchronous; not on the main thread.
     */
    public Response execute() throws IOException {
        return buildCall().execute();
    }

    public Call getCall() {
        return call;
    }

    public OtherRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
