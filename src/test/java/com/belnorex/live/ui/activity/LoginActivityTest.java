/*
 * Drives the login screen under Robolectric and checks each way out of it: phone-and-password
 * sign-in with its validation messages, a sign-in requested by another screen that posts an event
 * instead of opening the main screen, guest browsing that sends a login-only control back to the
 * login screen, three social sign-ins that end cancelled, and the agreement link. The Events
 * subscriber collects EventBus posts in a list; tests that care register it first, and the @After
 * method unregisters it so it is not left registered into the next test. The session is read back
 * through AppUtils after each flow.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.WhApplication;
import com.belnorex.live.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (phone and password, guest, QQ / WeChat / Weibo, the user agreement page). */
public class LoginActivityTest extends JobTest {

    /** The events the app posts while a test runs. */
    public static class Events {
        /**
         * Filled in arrival order on the posting thread; the cancelled tests expect it to stay
         * empty, the requested-login test expects exactly one entry.
         */
        final List<Event> got = new ArrayList<>();

        @Subscribe
        public void onEvent(Event event) {
            got.add(event);
        }
    }

    private final Events events = new Events();

    @After
    public void unregister() {
        // Only some tests register the subscriber, so the check skips unregistering in the tests
        // that did not.
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    /**
     * Activities started through the application context are recorded on the application's shadow,
     * not the activity's, so this reads from there; each call removes the intent it returns.
     */
    private static Intent nextOfApp() {
        return shadowOf(WhApplication.getInstansce()).getNextStartedActivity();
    }

    @Test
    public void phoneAndPasswordLogin() {
        // An empty Intent carries no is_jump_main extra, so a successful login here is expected to
        // open the main screen.
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login);
        // The empty phone is reported before the empty password, and both toasts are read right
        // after the click without waiting.
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, "13800000003");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // The wrong password has to go to the server, so the test waits for its error toast; the
        // screen stays open and no session is stored.
        waitFor("the server's answer", () -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin());

        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("10003", AppUtils.getUserId());
        assertFalse(AppUtils.getUserToken().isEmpty());
    }

    @Test
    public void loginAskedForByAScreenPostsTheLoginResponseAndGoesBack() {
        EventBus.getDefault().register(events);
        // With is_jump_main false, a successful login finishes without starting a screen and posts
        // one LOGIN_RESPONSE event for the screen that asked.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("is_jump_main", false));
        type(login, R.id.et_mobile, "13800000002");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(1, events.got.size());
        assertEquals(Event.ACTION.LOGIN_RESPONSE, events.got.get(0).action);
        assertEquals("10002", AppUtils.getUserId());
    }

    @Test
    public void guestBrowsesWithoutASessionUntilALoginOnlyControl() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Guest entry finishes the screen at once and opens the main screen with no session
        // stored.
        click(login, R.id.tv_guest_login);
        assertTrue(login.isFinishing());
        MainActivity main = next(login);
        assertFalse(AppUtils.isLogin());
        click(main, R.id.fl_1);
        // The login-only control starts the login screen from the application context with
        // is_jump_main false, so a later login goes back instead of opening another main screen.
        Intent jump = nextOfApp();
        assertEquals(LoginActivity.class.getName(), jump.getComponent().getClassName());
        assertFalse(jump.getBooleanExtra("is_jump_main", true));
    }

    /** The sign-in stand-ins answer as a user who cancels: the login screen stays, with nobody logged in. */
    private void assertCancelled(LoginActivity login) {
        // A cancelled sign-in leaves no trace: no event, no started screen, no session and no
        // toast; callers register the Events subscriber first, or the first check would pass
        // without meaning anything.
        assertTrue(events.got.isEmpty());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppUtils.isLogin());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void cancelledQqLoginLeavesTheLoginScreen() {
        EventBus.getDefault().register(events);
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_qq);
        assertCancelled(login);
    }

    @Test
    public void cancelledWeChatLoginLeavesTheLoginScreen() {
        EventBus.getDefault().register(events);
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_wx);
        // This button starts a separate entry activity from the application context; the test
        // opens it with that intent and expects it to finish as soon as it is created.
        Intent wx = nextOfApp();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        Activity entry = open(WXEntryActivity.class, wx);
        assertTrue(entry.isFinishing());
        assertCancelled(login);
    }

    @Test
    public void cancelledWeiboLoginLeavesTheLoginScreen() {
        EventBus.getDefault().register(events);
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_weibo);
        assertCancelled(login);
    }

    @Test
    public void agreementOpensTheTermsPage() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_agreement);
        WebViewActivity page = next(login);
        // The page loads the agreement URL under Contants.HOST into its WebView; Accounts.page
        // serves that URL's content and gives null for an unknown path.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Contants.HOST + "/webpage/xieyi.html", url);
        assertTrue(Accounts.page(url).contains("<h1>用户协议</h1>"));
        assertNull(Accounts.page(Contants.HOST + "/webpage/nothing.html"));
    }
}
