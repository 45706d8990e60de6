/*
 * The public calls build a Request and pass it to enqueue, which runs it on the shared OkHttp
 * client. The outcome is reduced to a body or an error string, and deliver posts it through the
 * shared delivery handler. There the listener gets the original url back, so one listener can tell
 * several requests apart.
 */
package com.belnorex.live.utils;

import com.belnorex.live.utils.http.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP helper: downJSON is a GET, postSubmitForm a url-encoded form POST. Both answer on
 * the main thread: onResponse with the body of a 2xx answer, onFailure otherwise.
 */
public class OkHttpUtil {

    public interface OnDownDataListener {
        void onResponse(String url, String json);

        void onFailure(String url, String error);
    }

    public static void downJSON(String url, OnDownDataListener listener) {
        enqueue(new Request.Builder().url(url).build(), url, listener);
    }

    public static void postSubmitForm(String url, Map<String, String> params, OnDownDataListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        // Entries with a null value are left out of the form rather than sent empty.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null)
                form.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), url, listener);
    }

    private static void enqueue(Request request, final String url, final OnDownDataListener listener) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error text passed on is the exception's toString, carrying its class and
                // message.
                deliver(url, null, e.toString(), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status is checked, so it is consumed on this
                    // worker thread either way; a 404 then reports "HTTP 404".
                    String body = response.body().string();
                    if (response.isSuccessful())
                        deliver(url, body, null, listener);
                    else
                        deliver(url, null, "HTTP " + response.code(), listener);
                } catch (IOException e) {
                    deliver(url, null, e.toString(), listener);
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final String url, final String json, final String error, final OnDownDataListener listener) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // Only a null error counts as success; json itself may still be an empty string.
                if (error == null)
                    listener.onResponse(url, json);
                else
                    listener.onFailure(url, error);
            }
        });
    }
}
