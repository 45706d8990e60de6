/*
 * Runs viewer sessions against the backend. Anchors go live, the viewer opens LivePlayerActivity
 * directly or from the home lists, and the backend's v_online count shows whether the room socket
 * joined or left. Every room screen is built through watch, which records its controller so
 * closeScreens can tear it down after each test. Video frames, pager scrolls and timers run on the
 * main looper, so settle advances its clock while polling, and two swipe helpers feed paged
 * scrolls or raw touch events. Other tests cover deep links, phone calls, the end screen, copying
 * and sharing.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.fragment.ChatRoomFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.belnorex.live.ui.fragment.IndexFragmentTest.list;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.rooms;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.tapRow;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.waitForRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering a live room as a viewer, swiping between rooms, leaving, and what the room screen offers. */
public class LivePlayerActivityTest extends JobTest {

    /**
     * Controllers of every room screen watch built. They are kept so closeScreens can destroy
     * them, since a screen left alive would keep its room socket open into the next test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the room screens as Android would, which closes their sockets. */
    @After
    public void closeScreens() {
        // windowFocusChanged(false) comes first, as Android drops focus before pausing. Each
        // controller then goes through pause, stop and destroy.
        for (ActivityController<?> c : screens) c.windowFocusChanged(false).pause().stop().destroy();
    }

    @Test
    public void watchARoomOpenedFromTheHotList() throws Exception {
        String anchor = account("13914000050", "观看主播", 0, "山东");
        goLive(anchor, "观看的房间");
        account("13914000051", "观看的人", 1, "山东");
        Activity main = login("13914000051", "123456");
        RecyclerView hot = list(main, R.id.rb1);
        // waitForRoom gives the anchor's row index once the list shows it, and tapRow opens it.
        // The started intent is then picked out of the main screen's queue.
        tapRow(hot, waitForRoom(hot, anchor));
        LivePlayerActivity player = watch(startedRoom(main));

        // The socket joins the room, the video starts (the loading spinner goes at the first frame), and the top
        // bar shows the anchor, the UU number and the viewer count.
        waitFor("the viewer in the room", () -> online(anchor) == 1);
        // The top bar's text ends the viewer count with a newline, so "1\n" is a count of one.
        waitFor("the room's top bar", () -> texts(player.findViewById(R.id.rl_room_top)).contains("1\n"));
        String top = texts(player.findViewById(R.id.rl_room_top));
        assertTrue(top, top.startsWith("观看主播\n") && top.contains("UU号：\n" + anchor));
        // This uses settle rather than waitFor because the spinner only goes after a delayed first
        // frame, which needs the clock to move.
        settle("the first frame", () -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The audience row (the anchor and guests left out) holds the viewer.
        RecyclerView audience = player.findViewById(R.id.rv_user_list);
        waitFor("the audience", () -> audience.getAdapter().getItemCount() == 1);
        waitFor("the welcome", () -> texts(player.findViewById(R.id.chat_list)).contains("观看的人进入直播间"));

        // After a minute, a viewer who does not follow the anchor is asked to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The follow prompt is a popup window, read as the latest one the application shadow
        // recorded.
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("立即关注主播", ((TextView) tip.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void swipeToTheNextRoomOfTheList() throws Exception {
        String first = account("13914000052", "先开主播", 0, "山西");
        String second = account("13914000053", "后开主播", 1, "山西");
        goLive(first, "先开的房间");
        // The short sleep gives the second room a later start, so it leads the newest list (rb2),
        // as the index check next asserts.
        Thread.sleep(5);
        goLive(second, "后开的房间");
        Activity main = open(MainActivity.class, new Intent());
        RecyclerView newest = list(main, R.id.rb2);
        assertEquals(0, waitForRoom(newest, second));
        tapRow(newest, 0);
        LivePlayerActivity player = watch(startedRoom(main));
        waitFor("the newest room", () -> online(second) == 1);
        android.support.v4.view.ViewPager pager = player.findViewById(R.id.viewpager);

        // The next page is the next room of the list: its chat room replaces the first, and the socket moves.
        swipe(pager, +1);
        // Both counts must change: the viewer joins the first room and leaves the second, so only
        // one socket stays open.
        settle("the next room", () -> online(first) == 1 && online(second) == 0);
        assertEquals(first, room(player).getArguments().getString(ChatRoomFragment.ARGUMENT_ROOMID));
        waitFor("its anchor", () -> texts(player.findViewById(R.id.rl_room_top)).startsWith("先开主播\n"));

        // Back past the first room of the list comes the last one.
        String last = rooms(newest).get(rooms(newest).size() - 1).getRoom_id();
        swipe(pager, -1);
        swipe(pager, -1);
        // The first room must also be left, so the wrap moves the socket and not only the
        // fragment.
        settle("the last room", () -> last.equals(room(player).getArguments().getString(ChatRoomFragment.ARGUMENT_ROOMID))
                && online(first) == 0);
    }

    @Test
    public void aGuestWatchesWithoutAppearingInTheAudience() {
        String anchor = account("13914000062", "游客主播", 0, "宁夏");
        goLive(anchor, "游客的房间");
        // No login here: the viewer joins as a guest, counted online by the backend but kept out
        // of the audience list.
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the guest in the room", () -> online(anchor) == 1);
        waitFor("the count", () -> texts(player.findViewById(R.id.rl_room_top)).startsWith("游客主播\n1\n"));
        settle("the first frame", () -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.rv_user_list)).getAdapter().getItemCount());
    }

    @Test
    public void leaveTheRoom() throws Exception {
        String anchor = account("13914000054", "离开主播", 0, "河北");
        goLive(anchor, "离开的房间");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the viewer in the room", () -> online(anchor) == 1);
        click(player, R.id.iv_close_room);
        assertTrue(player.isFinishing());
        // The teardown runs here so the socket-close check can follow. Clearing the list keeps the
        // @After method from destroying the same controllers twice.
        closeScreens();
        screens.clear();
        waitFor("the socket to close", () -> online(anchor) == 0);
    }

    @Test
    public void aLinkOpensTheRoom() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youyulive://room?roomid=10001"));
        // The link arrives as the launching intent. The room screen starts only after a delay, so
        // nothing has started at once, and it has started after 500 ms.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertNull(startedRoom(main.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("10001", startedRoom(main.get()).getStringExtra(LivePlayerActivity.EXTRA_ROOM_ID));

        // A link without a room opens nothing; one that arrives while the app runs opens its room.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("youyulive://room")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(startedRoom(main.get()));
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("youyulive://room?roomid=10002")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("10002", startedRoom(main.get()).getStringExtra(LivePlayerActivity.EXTRA_ROOM_ID));
    }

    /** The room screen the activity started since the last look, or null (other screens are skipped). */
    private static Intent startedRoom(Activity from) {
        // getNextStartedActivity consumes the queue, so each call drains intents up to and
        // including the first room screen, and later calls see only newer ones.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LivePlayerActivity.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void aPhoneCallPausesTheStream() throws Exception {
        String anchor = account("13914000055", "来电主播", 0, "辽宁");
        goLive(anchor, "来电的房间");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        settle("the first frame", () -> player.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertFalse(paused(player));
        // Ringing must pause the stream and idle must resume it; call sets the state and sends the
        // broadcast the activity listens for.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(paused(player));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(paused(player));
    }

    @Test
    public void whenTheAnchorStopsTheViewerSeesTheEndAndCanFollow() throws Exception {
        String anchor = account("13914000056", "收播主播", 0, "吉林");
        goLive(anchor, "收播的房间");
        String viewer = account("13914000057", "等收播的人", 1, "吉林");
        login("13914000057", "123456");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the viewer in the room", () -> online(anchor) == 1);

        // The anchor's live is ended directly through the backend URL, with no anchor screen
        // involved.
        new URL(Contants.Api.OPEN_CLOSE_LIVE + "?type=close&userid=" + anchor).openStream().close();
        View over = player.findViewById(R.id.fl_live_over);
        waitFor("the end screen", () -> over.getVisibility() == View.VISIBLE
                && ((TextView) over.findViewById(R.id.tv_see_count)).getText().toString().equals("1"));
        assertTrue(texts(over), texts(over).contains("直播已结束"));
        TextView follow = over.findViewById(R.id.tv_follow);
        assertEquals("关注主播", follow.getText().toString());
        follow.performClick();
        waitFor("followed", () -> follow.getText().toString().equals("已关注"));
        // The follow is checked in the backend: the viewer's user info now has follows 1.
        assertTrue(get(Contants.Api.GET_USERINFO + "?userid=" + viewer).contains("\"follows\":1,"));
        over.findViewById(R.id.tv_back_index).performClick();
        assertTrue(player.isFinishing());

        // A room that is not live shows the end screen at once.
        LivePlayerActivity again = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        // Opening the room again after it closed shows the end screen without any close message,
        // and the follow button keeps the followed state.
        waitFor("the end screen", () -> again.findViewById(R.id.fl_live_over).getVisibility() == View.VISIBLE);
        assertEquals("已关注", ((TextView) again.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void aLongPressCopiesTheUuNumber() {
        String anchor = account("13914000058", "复制主播", 0, "黑龙江");
        goLive(anchor, "复制的房间");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the room's top bar", () -> texts(player.findViewById(R.id.rl_room_top)).contains(anchor));
        player.findViewById(R.id.u_num_layout).performLongClick();
        assertEquals("UU号复制成功", toast());
        assertEquals(anchor, clipboard());
    }

    @Test
    public void aSwipeClearsTheScreenAndASwipeBackRestoresIt() {
        String anchor = account("13914000059", "清屏主播", 0, "甘肃");
        goLive(anchor, "清屏的房间");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        View root = player.findViewById(R.id.rl_room);
        View overlay = player.findViewById(R.id.rl_main);
        waitFor("the room laid out", () -> root.getWidth() > 0);
        // A swipe from 10% to 80% of the width pushes the overlay off by the full width while the
        // video stays visible; the reverse swipe brings it back to zero.
        swipe(root, 0.1f, 0.8f);
        assertEquals(root.getWidth(), overlay.getTranslationX(), 0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view).getVisibility());
        swipe(root, 0.8f, 0.1f);
        assertEquals(0, overlay.getTranslationX(), 0);
    }

    @Test
    public void shareTheRoomByCopyingItsLink() {
        String anchor = account("13914000060", "分享主播", 0, "青海");
        goLive(anchor, "分享的房间");
        LivePlayerActivity guest = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the room's top bar", () -> texts(guest.findViewById(R.id.rl_room_top)).contains(anchor));
        // Sharing needs a login.
        click(guest, R.id.iv_share);
        // For a guest, the share tap starts the login screen instead of opening a share dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        account("13914000061", "分享的人", 1, "青海");
        login("13914000061", "123456");
        LivePlayerActivity player = watch(new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, anchor));
        waitFor("the room's top bar", () -> texts(player.findViewById(R.id.rl_room_top)).contains(anchor));
        click(player, R.id.iv_share);
        // WeChat (its stand-in: a user who cancels) answers through the app's WXEntryActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        Intent[] wx = {null};
        // The WeChat answer may start after a delay, so the application's started intents are
        // polled with the clock running until WXEntryActivity appears; other intents are skipped.
        settle("WeChat", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity")) wx[0] = i;
            return wx[0] != null;
        });
        // Building that activity from the captured intent delivers the cancel answer, which the
        // app reports as a toast.
        Robolectric.buildActivity(com.belnorex.live.wxapi.WXEntryActivity.class, wx[0]).setup();
        assertEquals("取消了分享", toast());
        click(player, R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_link).performClick();
        assertEquals("复制成功", toast());
        assertEquals(Contants.HOST + "/share/" + anchor, clipboard());
    }

    /** As waitFor, letting the clock run (the first frame and page scrolls come after delays). */
    private static void settle(String what, java.util.function.BooleanSupplier done) {
        // Each poll first advances the main looper's clock by 50 ms, so delayed callbacks get to
        // run between checks.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private LivePlayerActivity watch(Intent intent) {
        // setClass points the caller's intent at LivePlayerActivity, so callers may pass bare
        // intents or ones captured elsewhere. windowFocusChanged(true) follows setup to match a
        // visible window.
        ActivityController<LivePlayerActivity> c = Robolectric.buildActivity(LivePlayerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)).setup().windowFocusChanged(true);
        screens.add(c);
        return c.get();
    }

    private static ChatRoomFragment room(LivePlayerActivity player) {
        // Returns the first ChatRoomFragment the fragment manager holds, or null. Paging replaces
        // it per room, so this reads the current room's fragment.
        for (Fragment f : player.getSupportFragmentManager().getFragments())
            if (f instanceof ChatRoomFragment) return (ChatRoomFragment) f;
        return null;
    }

    /** The viewers in the room, as the backend counts its socket connections. */
    private static int online(String room) {
        // The regex keeps only the digits after "v_online": in the room info JSON; for
        // {"v_online":2,...} it yields 2. If the field is missing, the text is left unchanged and
        // parseInt throws.
        return Integer.parseInt(get(Contants.Api.ROOM_INFO + "?roomid=" + room).replaceAll(".*\"v_online\":(\\d+).*", "$1"));
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an IOException becomes an assertion failure.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The call state changes as the system reports it: the phone state broadcast. */
    private static void call(int state) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow's call state is set before the broadcast, so a receiver that reads
        // TelephonyManager sees the new state. The looper is drained so the receiver has run
        // before call returns.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the live-video stand-in holds the stream. */
    private static boolean paused(LivePlayerActivity player) throws Exception {
        // Reads the activity's private mLivePlayer, then that object's private paused flag, both
        // by reflection; the flag is looked up on the object's own class.
        java.lang.reflect.Field f = LivePlayerActivity.class.getDeclaredField("mLivePlayer");
        f.setAccessible(true);
        Object video = f.get(player);
        java.lang.reflect.Field p = video.getClass().getDeclaredField("paused");
        p.setAccessible(true);
        return p.getBoolean(video);
    }

    /** Pages the room pager by one, drawing frames until it settles. */
    private static void swipe(android.support.v4.view.ViewPager pager, int by) {
        pager.setCurrentItem(pager.getCurrentItem() + by, true);
        // Twenty 50 ms steps give the smooth scroll one second. computeScroll advances the
        // scroller at each step because nothing is drawn here.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll(); // as each frame is drawn
        }
    }

    /** A horizontal swipe across the view, from and to the given fractions of its width. */
    private static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Touches run along the vertical middle; for a view 1000 px wide, 0.1 to 0.8 goes from x
        // 100 to x 800.
        float y = view.getHeight() / 2f, x0 = view.getWidth() * from, x1 = view.getWidth() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Ten moves 10 ms apart cover the distance in equal steps, and the up event at 120 ms ends
        // the gesture. The 300 ms of idling then lets any resulting animation finish.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
