package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the wallet, settings and background job tests: fresh accounts in the in-process backend
 * stand-in (its state is package-private, so it is reached by reflection), and the way from login to the
 * "我的" tab.
 */
final class BackendUsers {
    private BackendUsers() {
    }

    /** A new account with the given phone and password 123456, as registration would leave it. */
    static Object newUser(String phone, String nick) {
        return ((Map<?, ?>) state("users")).get(Integer.valueOf(JobTest.account(phone, nick, 1, "")));
    }

    static Object backend() throws Exception {
        Field f = JobTest.class.getDeclaredField("backend");
        f.setAccessible(true);
        return f.get(null);
    }

    /** A field of the backend itself (e.g. "codes", "devices"). */
    static Object state(String name) {
        try {
            return get(backend(), name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The last verification code the backend issued to the key (a phone number). */
    static String code(String key) {
        return ((String[]) ((Map<?, ?>) state("codes")).get(key))[0];
    }

    static Object get(Object o, String name) {
        try {
            Field f = field(o.getClass(), name);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o.getClass(), name).set(o, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Logs in and opens the "我的" tab of the main screen. */
    static MainActivity own(String phone) {
        MainActivity main = (MainActivity) JobTest.login(phone, "123456");
        JobTest.click(main, R.id.fl_1);
        return main;
    }

    /** Clicks the view and opens the screen it starts, as Android would. */
    static <T extends Activity> T go(Activity from, int id) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        JobTest.click(from, id);
        return JobTest.next(from);
    }

    static Intent lastStarted(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The list's rows once it holds at least n items, laid out as on a 1080 x 1920 screen. */
    static RecyclerView rows(RecyclerView list, int n) {
        JobTest.waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
