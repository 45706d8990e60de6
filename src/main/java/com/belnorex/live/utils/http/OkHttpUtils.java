/*
 * Holds the one shared OkHttpClient and the main-thread Handler that request results are delivered
 * through. The builders from get() and post() produce a RequestCall, and its execute(callback)
 * calls execute here. The call is enqueued on OkHttp's dispatcher, and the response is validated
 * and parsed on the background thread. The outcome is posted to the main thread as onError or
 * onResponse, each followed by onAfter. The singleton is created by whichever of initClient or
 * getInstance runs first, so a client passed to initClient takes effect only if no getInstance
 * came earlier.
 */
package com.belnorex.live.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.live.utils.http.builder.GetBuilder;
import com.belnorex.live.utils.http.builder.PostFormBuilder;
import com.belnorex.live.utils.http.callback.Callback;
import com.belnorex.live.utils.http.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Fluent HTTP helper: get()/post() give builders, build() a RequestCall, execute(callback) runs it
 * in the background and delivers onResponse/onError and onAfter on the main thread.
 */
public class OkHttpUtils {

    /**
     * volatile lets the double-checked locking in initClient hand other threads a fully
     * constructed instance.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client, which is what getInstance passes, falls back to one with the same 10 s
        // connect and 20 s read timeouts.
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    }

    /**
     * Sets the shared client once (the Application does it at start); later calls keep the first.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (mInstance == null)
                    mInstance = new OkHttpUtils(okHttpClient);
            }
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        // Null means: return the existing instance, or create one with the default client if none
        // exists yet.
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getOkHttpRequest().getId();
        // getCall() is only set by RequestCall.buildCall, so execution must come through
        // RequestCall.execute(callback).
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A false result is reported as an IOException carrying the status code, and
                    // the body is not parsed. With the default check, this happens for any non-2xx
                    // status such as 404.
                    if (!callback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed, response code is: " + response.code()), callback, id);
                        return;
                    }
                    sendSuccessResultCallback(callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e) {
                    // Exceptions thrown by validation or parsing, for example malformed JSON, take
                    // the same error path as network failures.
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // The response is closed whatever the outcome, so parsers must read everything
                    // they need inside parseNetworkResponse and not keep the stream.
                    response.close();
                }
            }
        });
    }

    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        // onError and onAfter run in that order on the main thread, after the background work has
        // finished.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Cancels the queued and running calls made with this tag.
     */
    public void cancelTag(Object tag) {
        // Calls still waiting for a dispatcher slot and calls already in flight are in separate
        // lists, so both are searched. tag must be non-null because equals is called on it.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }
}
