package com.belnorex.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app as Android (here Robolectric) starts it, against the backend stand-in, which runs
 * in process on the address of the system property "belnorex.backend" (set by the pom) that Contants reads.
 * The backend is started once and keeps its state across tests, so each test uses its own accounts and data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            int port = URI.create(System.getProperty("belnorex.backend")).getPort();
            backend = Backend.start(port, port + 1);
        }
    }

    /**
     * The app's singletons outlive one test in Robolectric's sandbox: each test gets a fresh EventBus and database,
     * and the HTTP calls a test leaves running are cancelled, so that no screen of one test answers in the next.
     */
    @Before
    public void isolate() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.belnorex.live.dao.DbHelper.instance = null;
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens);
    }

    /** The screens of this test not yet destroyed, with their state (1 created, 2 started, 3 resumed). */
    private final Screens screens = new Screens();

    /**
     * Ends the test's screens still alive (Robolectric never destroys them), so that their socket clients, timers,
     * handler loops and IM listeners stop with them, signs the IM stand-in out, and cancels the HTTP calls left.
     */
    @org.junit.After
    public void cancelCalls() {
        android.app.Instrumentation i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        java.util.List<Activity> alive = new java.util.ArrayList<>(screens.keySet());
        java.util.Collections.reverse(alive);
        for (Activity a : alive) {
            if (screens.get(a) == 3) i.callActivityOnPause(a);
            if (screens.containsKey(a) && screens.get(a) == 2) i.callActivityOnStop(a);
            if (screens.containsKey(a)) i.callActivityOnDestroy(a);
        }
        io.rong.imlib.RongIMClient.getInstance().logout();
        com.belnorex.live.utils.http.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    private static class Screens extends java.util.LinkedHashMap<Activity, Integer> implements android.app.Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, android.os.Bundle b) { put(a, 1); }
        public void onActivityStarted(Activity a) { put(a, 2); }
        public void onActivityResumed(Activity a) { put(a, 3); }
        public void onActivityPaused(Activity a) { put(a, 2); }
        public void onActivityStopped(Activity a) { put(a, 1); }
        public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
        public void onActivityDestroyed(Activity a) { remove(a); }
    }

    /** Runs the main looper until the condition holds, as the app's HTTP and socket answers arrive. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the main looper until the app has no HTTP call running or waiting and their answers are handled: for a
     * step whose screen state would hold before an answer it depends on (a layout's default text, a list an
     * older answer may still redraw).
     */
    public static void settle() {
        okhttp3.Dispatcher d = com.belnorex.live.utils.http.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the HTTP answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
        try {
            return (T) open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Makes a new account in the backend's state (password 123456) and returns its user id. */
    public static String account(String phone, String nick, int sex, String province) {
        try {
            synchronized (backend) {
                Object user = hidden(backend, "newUser", nick);
                Object[][] values = {{"phone", phone}, {"pwd", hidden(null, "md5", "123456")}, {"sex", sex},
                        {"province", province}, {"city", province}};
                for (Object[] v : values) field(user, (String) v[0]).set(user, v[1]);
                return "" + field(user, "id").get(user);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the account an approved anchor and opens its room (room id = user id) as going live does. */
    public static void goLive(String id, String roomName) {
        try {
            synchronized (backend) {
                Object user = ((java.util.Map<?, ?>) field(backend, "users").get(backend)).get(Integer.valueOf(id));
                field(user, "state").set(user, 1);
                String province = (String) field(user, "province").get(user);
                hidden(backend, "openShow", hidden(backend, "room", user), roomName, province, province);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Object on, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = (on instanceof Backend ? Backend.class : on.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object hidden(Object on, String name, Object... args) throws ReflectiveOperationException {
        for (java.lang.reflect.Method m : Backend.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(on, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Logs in through the login screen and returns the screen it leads to. */
    public static Activity login(String mobile, String password) {
        Activity login = open(com.belnorex.live.ui.activity.LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        return next(login);
    }
}
