/*
 * Checks these helpers against a loopback HttpServer that `startServer` creates for each test and
 * `stopServer` removes afterwards. Each test builds its URLs from `base`, so requests never leave
 * the machine. Both HTTP helpers answer asynchronously, so `waitFor` pumps Robolectric's main
 * looper until a callback has written into the test's `String[]` slots. The slots are arrays
 * because the anonymous callbacks can only capture effectively final locals.
 */
package com.belnorex.live.utils;

import android.os.Looper;

import com.belnorex.live.model.LoginUserModel;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.StringCallback;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on: the login state kept by AppUtils, the query and form building of
 * HttpUtils and the fluent builders, and the callback paths of both HTTP helpers on success and on
 * HTTP error (against a small local server), delivered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreHelpersTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the method, the query and the body; /fail answers 500.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // `getRawQuery` gives null when the URL has no query, which is why a plain form POST
            // echoes as "POST null userid=7". A GET with an empty body ends in a space, as in "GET
            // v=1 ".
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body;
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length must be sent before the body is written. /fail still echoes a body, so
            // the helpers must treat the 500 status, not an empty body, as the failure.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stopping with delay 0 does not wait for open exchanges; the next test gets a new server
        // and port.
        server.stop(0);
    }

    @Test
    public void loginStateRoundTrip() {
        // Relies on the preference store being empty when the test starts; logged out, the id
        // reads as "", not null.
        assertFalse(AppUtils.isLogin());
        assertEquals("", AppUtils.getUserId());
        // Same keys and shape as the `login_user` object of a login answer.
        LoginUserModel.LoginUserBean user = new Gson().fromJson("{\"user_id\":\"10001\",\"nickname\":\"小明\","
                + "\"headimg\":\"http://h/1.png\",\"token\":\"tk\",\"roomid\":\"88\",\"room_pic\":\"http://h/r.png\"}",
                LoginUserModel.LoginUserBean.class);
        AppUtils.setLogin(user);
        assertTrue(AppUtils.isLogin());
        assertEquals("10001", AppUtils.getUserId());
        assertEquals("小明", AppUtils.getUserName());
        assertEquals("http://h/1.png", AppUtils.getAvatar());
        assertEquals("tk", AppUtils.getUserToken());
        assertEquals("88", AppUtils.getRoomId());
        assertEquals("http://h/r.png", AppUtils.getRoomPic());
        // A later change under the same name is what the getter gives.
        PreferencesUtils.putString(WhApplication.getInstansce(), "room_id", "99");
        assertEquals("99", AppUtils.getRoomId());
        // Logout clears everything.
        PreferencesUtils.clear(WhApplication.getInstansce());
        assertFalse(AppUtils.isLogin());
        assertEquals("", AppUtils.getUserToken());
    }

    @Test
    public void queryAndFormBuilding() throws Exception {
        // No pairs gives "", not "?", so the result can be appended to any URL. Pairs keep
        // argument order and join with "&", and the int 1 becomes "1".
        assertEquals("", HttpUtils.makeParams());
        assertEquals("?username=138&deviceid=1", HttpUtils.makeParams(HttpUtils.make("username", "138"), HttpUtils.make("deviceid", 1)));

        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", "7");
        params.put("city", "北京");
        Request get = OkHttpUtils.get().url(base + "/api/x").params(params).addParams("page", "1")
                .build().getOkHttpRequest().generateRequest();
        assertEquals("GET", get.method());
        assertEquals("7", get.url().queryParameter("userid"));
        assertEquals("北京", get.url().queryParameter("city"));
        assertEquals("1", get.url().queryParameter("page"));
        // Text the caller encoded already is not encoded twice.
        Request music = OkHttpUtils.get().url(base + "/music/search").addParams("k", EncodeUtils.urlEncode("月亮"))
                .build().getOkHttpRequest().generateRequest();
        assertEquals("月亮", music.url().queryParameter("k"));

        params.remove("page");
        Request post = OkHttpUtils.post().url(base + "/api/y").params(params).build().getOkHttpRequest().generateRequest();
        assertEquals("POST", post.method());
        FormBody form = (FormBody) post.body();
        // Exactly the two map entries remain, in `LinkedHashMap` order, so index 1 is "city" with
        // its decoded value.
        assertEquals(2, form.size());
        assertEquals("city", form.name(1));
        assertEquals("北京", form.value(1));

        File f = File.createTempFile("pic", ".png");
        // Adding a file switches the body to multipart: two text parts plus one file part makes 3.
        // The empty temp file is enough for building.
        Request upload = OkHttpUtils.post().params(params).url(base + "/api/z").addFile("imgfile", "a.png", f)
                .build().getOkHttpRequest().generateRequest();
        assertEquals(3, ((MultipartBody) upload.body()).size());
    }

    @Test
    public void okHttpUtilAnswersOnMainThread() {
        // Slot 0 holds the body, slot 1 the error, and slot 2 whether `onResponse` ran on the main
        // looper.
        final String[] got = new String[3];
        Map<String, String> form = new LinkedHashMap<>();
        form.put("userid", "7");
        OkHttpUtil.postSubmitForm(base + "/api/login", form, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                got[0] = json;
                got[2] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onFailure(String url, String error) {
                got[1] = error;
            }
        });
        waitFor(got, 0, 1);
        assertEquals("POST null userid=7", got[0]);
        assertNull(got[1]);
        assertEquals("true", got[2]);

        final String[] failed = new String[2];
        // `makeParams` yields "?a=1", so this hits /fail?a=1. The 500 must reach `onFailure` as
        // "HTTP 500" even though the server sent a body.
        OkHttpUtil.downJSON(base + "/fail" + HttpUtils.makeParams(HttpUtils.make("a", 1)), new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                failed[0] = json;
            }

            @Override
            public void onFailure(String url, String error) {
                failed[1] = error;
            }
        });
        waitFor(failed, 0, 1);
        assertNull(failed[0]);
        assertEquals("HTTP 500", failed[1]);
    }

    @Test
    public void fluentCallbacksOnSuccessAndError() {
        // Slot 2 is written by `onAfter`. Waiting on that slot alone and then reading slot 0 shows
        // that `onAfter` comes after `onResponse`.
        final String[] ok = new String[3];
        OkHttpUtils.get().url(base + "/api/version").addParams("v", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ok[1] = e.toString();
            }

            @Override
            public void onResponse(String response, int id) {
                ok[0] = response;
            }

            @Override
            public void onAfter(int id) {
                ok[2] = "after";
            }
        });
        waitFor(ok, 2, 2);
        assertEquals("GET v=1 ", ok[0]);
        assertNull(ok[1]);

        final String[] err = new String[3];
        OkHttpUtils.post().url(base + "/fail").addParams("a", "b").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                err[1] = e.getMessage();
            }

            @Override
            public void onResponse(String response, int id) {
                err[0] = response;
            }

            @Override
            public void onAfter(int id) {
                err[2] = "after";
            }
        });
        waitFor(err, 2, 2);
        assertNull(err[0]);
        // The message doubles as the assertion text, so a failing run shows what the error said.
        assertTrue(err[1], err[1].contains("500"));
    }

    /**
     * Runs the main looper until slot a or slot b is filled (at most 5 s).
     */
    private static void waitFor(String[] slots, int a, int b) {
        // The deadline is 5 s of real time. Each pass runs queued main-thread tasks, then sleeps
        // 20 ms so OkHttp's background threads can finish.
        long end = System.currentTimeMillis() + 5000;
        while (slots[a] == null && slots[b] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the caller's asserts then report the missing
                // result.
                return;
            }
        }
        // One more pass runs any task posted after the loop's last check, and it also runs when
        // the deadline was reached.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
