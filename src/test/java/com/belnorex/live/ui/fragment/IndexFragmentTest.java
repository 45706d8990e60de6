/*
 * Drives the four home tabs of MainActivity against the local backend. Each test creates accounts
 * and live rooms over HTTP through JobTest helpers, signs in, switches pages with the tab radio
 * buttons and waits for the RecyclerView adapters to fill. Rooms are read from the adapter's model
 * list, not from the screen. Taps go through row(), which scrolls a position into view before
 * using its view holder. Started screens are read off the activity's shadow with started(), which
 * drops intents that lead outside the app's package.
 */
package com.belnorex.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.LiveModel;
import com.belnorex.live.ui.activity.LiveListActivity;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.MainActivity;
import com.belnorex.live.ui.activity.WebViewActivity;
import com.belnorex.live.ui.adapter.RecyclerAdapter;
import com.belnorex.live.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home lists of IndexFragment (hot with banner and filter, followed, newest, channels). */
public class IndexFragmentTest extends JobTest {

    @Test
    public void hotListShowsTheBannerAndRoomsAndOpensTheTappedRoomWithTheList() {
        String id = account("13914000001", "热门甲", 0, "浙江");
        goLive(id, "热门甲的直播间");
        Activity main = login("13914000001", "123456");
        Fragment hot = page(main, R.id.rb1);
        RecyclerView list = hot.getView().findViewById(R.id.rv_list);
        int row = waitForRoom(list, id);
        assertTrue(rooms(list).size() >= 2);

        // The banner shows the two banners of the backend, one dot each.
        ConvenientBanner banner = hot.getView().findViewById(R.id.banner);
        // The banner's child 0 is its view pager and child 1 its dot row; two dots mean that both
        // banners have arrived.
        waitFor("banner", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Tapping the first banner page starts the web screen with a .html address.
        pages.getChildAt(0).performClick();
        Intent page = started(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL).endsWith(".html"));

        String card = texts(tapRow(list, row));
        assertTrue(card, card.contains("热门甲") && card.contains("浙江浙江") && card.contains("热门甲的直播间"));
        // The player intent carries the room id, the tapped row as position and the whole room
        // list, so both the position and the list size must match what the list shows.
        Intent intent = started(main);
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("room_id"));
        assertEquals(row, intent.getIntExtra("position", -1));
        assertEquals(rooms(list).size(), ((List<?>) intent.getSerializableExtra("list")).size());
    }

    /**
     * Two Sichuan anchors of different gender go live; choosing men in 四川 must leave only the
     * man's room in the hot list.
     */
    @Test
    public void theFilterPopupChoosesGenderAndProvinceAndReloadsTheHotList() {
        String man = account("13914000002", "川男", 1, "四川");
        String woman = account("13914000003", "川女", 0, "四川");
        goLive(man, "川男的房间");
        goLive(woman, "川女的房间");
        Activity main = login("13914000002", "123456");
        Fragment hot = page(main, R.id.rb1);
        RecyclerView list = hot.getView().findViewById(R.id.rv_list);
        waitForRoom(list, woman);
        settle(); // the popup builds its city list from the cities loaded with the page

        // A second tap on the hot tab opens the filter; the men's counts list 四川 with one room.
        main.findViewById(R.id.rb1).performClick();
        // The popup is the newest one recorded by the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View filter = popup.getContentView();
        filter.findViewById(R.id.rb_man).performClick();
        RecyclerView cities = filter.findViewById(R.id.rv_city_list);
        // The city rows are filled only after the men filter is chosen; row 0 is the 热门 entry.
        waitFor("cities", () -> cities.getAdapter().getItemCount() > 1);
        assertTrue(texts(row(cities, 0)).startsWith("热门\n"));
        int sichuan = -1;
        // Each row is scrolled into view and tapped until 四川 is found. Its text lines are the name
        // and the count of live men, here exactly 1. That tap is the choice the finish button then
        // applies.
        for (int i = 0; i < cities.getAdapter().getItemCount(); i++) {
            String row = texts(tapRow(cities, i));
            if (row.startsWith("四川\n")) {
                assertEquals("四川\n1\n", row);
                sichuan = i;
                break;
            }
        }
        assertTrue("四川 not in the city list", sichuan >= 0);
        // Finishing closes the popup, renames the hot tab to the chosen province and reloads the
        // list down to one room.
        filter.findViewById(R.id.tv_finish).performClick();
        assertFalse(popup.isShowing());
        assertEquals("四川", ((RadioButton) main.findViewById(R.id.rb1)).getText().toString());
        waitFor("the men of 四川", () -> rooms(list).size() == 1);
        assertEquals(man, rooms(list).get(0).getRoom_id());
    }

    @Test
    public void followedTabListsTheRoomsOfFollowedAnchors() throws Exception {
        String viewer = account("13914000004", "关注者", 1, "江苏");
        Activity main = login("13914000004", "123456");
        Fragment followed = page(main, R.id.rb0);
        // With no follows yet, the followed page shows its empty-state text.
        waitFor("empty state", () -> texts(followed.getView()).contains("您还没有关注任何人"));

        // After following a live anchor and one who is not live, coming back to the tab shows the live room.
        String anchor = account("13914000005", "被关注的主播", 0, "江苏");
        goLive(anchor, "被关注的房间");
        String offline = account("13914000013", "没开播的主播", 1, "江苏");
        for (String id : new String[]{anchor, offline}) {
            // The follows go straight to the backend's add-focus endpoint, outside the app.
            new URL(Contants.Api.ADD_FOCUS + "?userid=" + viewer + "&friendid=" + id).openStream().close();
        }
        // Switching to the hot tab and back makes the followed page load again. Only the live
        // anchor's room is listed, so the list holds one room.
        page(main, R.id.rb1);
        page(main, R.id.rb0);
        RecyclerView list = followed.getView().findViewById(R.id.rv_list);
        waitFor("followed room", () -> rooms(list).size() == 1);
        assertTrue(texts(tapRow(list, 0)).contains("被关注的主播"));
        assertEquals(anchor, started(main).getStringExtra("room_id"));
    }

    @Test
    public void newestTabShowsTheNewestRoomFirstInAGrid() {
        account("13914000006", "新观众", 1, "湖南");
        String older = account("13914000007", "老主播", 0, "湖南");
        String newer = account("13914000008", "新主播", 1, "湖南");
        goLive(older, "先开的房间");
        // A short gap so that the second room's start time comes after the first.
        sleep(5);
        goLive(newer, "后开的房间");
        Activity main = login("13914000006", "123456");
        RecyclerView list = page(main, R.id.rb2).getView().findViewById(R.id.rv_list);
        int row = waitForRoom(list, newer);
        // A smaller row index means the newer room is listed before the older one.
        assertTrue(row < waitForRoom(list, older));
        tapRow(list, row);
        Intent intent = started(main);
        assertEquals(newer, intent.getStringExtra("room_id"));
        assertEquals(rooms(list).size(), ((List<?>) intent.getSerializableExtra("list")).size());

        // a main screen closed before the tab's topics have come
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        page(left.get(), R.id.rb2);
        left.pause().stop().destroy();
        settle();
    }

    /**
     * Three anchors with #户外# titles fill the outdoor channel. The channel row previews two of
     * them, and its room count opens LiveListActivity, which lists all three.
     */
    @Test
    public void channelTabShowsPreviewsAndOpensTheWholeChannel() {
        account("13914000009", "频道观众", 1, "河南");
        String a = account("13914000010", "户外甲", 1, "河南");
        String b = account("13914000011", "户外乙", 0, "河南");
        String c = account("13914000012", "户外丙", 0, "河南");
        goLive(a, "#户外# 爬山");
        goLive(b, "#户外# 钓鱼");
        goLive(c, "#户外# 骑行");
        Activity main = login("13914000009", "123456");
        RecyclerView list = page(main, R.id.rb3).getView().findViewById(R.id.rv_list);
        waitFor("channels", () -> list.getAdapter().getItemCount() >= 4);
        int outdoor = 3; // the order of the backend's channel list: 颜值 唱歌 游戏 户外
        View row = tapRow(list, outdoor);
        assertTrue(texts(row), texts(row).startsWith("户外\n"));
        ViewGroup previews = row.findViewById(R.id.ll_room_container);
        // Only two previews are shown, although three rooms are live in the channel.
        assertEquals(2, previews.getChildCount());

        previews.getChildAt(0).performClick();
        assertEquals(LivePlayerActivity.class.getName(), started(main).getComponent().getClassName());

        row.findViewById(R.id.tv_room_count).performClick();
        LiveListActivity channel = open(LiveListActivity.class, started(main));
        assertEquals("户外", ((TextView) channel.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rooms = channel.findViewById(R.id.rv_list);
        for (String id : new String[]{a, b, c}) waitForRoom(rooms, id);
        tapRow(rooms, 0);
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(rooms(rooms).get(0).getRoom_id(), intent.getStringExtra("room_id"));
        // A room opened from the channel screen gets no list extra, unlike the rooms opened from
        // the home tabs.
        assertEquals(null, intent.getSerializableExtra("list"));
    }

    /**
     * Wraps the checked interrupt so that callers need not declare it.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next screen of the app the activity started (the system's permission prompts are skipped). */
    public static Intent started(Activity from) {
        // Takes the started intents one by one, skips those with no component or with another
        // package, and returns null once none are left.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(from.getPackageName())) return i;
        }
        return null;
    }

    /** Taps the tab (unless its page shows: a second tap on 热门 opens the filter) and returns its page. */
    private static Fragment page(Activity main, int tab) {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        if (!((RadioButton) main.findViewById(tab)).isChecked()) main.findViewById(tab).performClick();
        // The condition passes at once; the call only gives waitFor one round before the page is
        // read.
        waitFor("page", () -> true);
        // The page is taken from the pager adapter's getItem at the current index, not from the
        // fragment manager.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps the tab and returns the room list of its page. */
    public static RecyclerView list(Activity main, int tab) {
        return page(main, tab).getView().findViewById(R.id.rv_list);
    }

    @SuppressWarnings("unchecked")
    public static List<LiveModel> rooms(RecyclerView list) {
        // A copy of the adapter's model list, so callers can iterate it while the adapter changes.
        return new ArrayList<>(((RecyclerAdapter<LiveModel, ?>) list.getAdapter()).getList());
    }

    /** Waits until the room is in the list and returns its row. */
    public static int waitForRoom(RecyclerView list, String id) {
        int[] row = {-1};
        waitFor("room " + id, () -> {
            List<LiveModel> rooms = rooms(list);
            // Scans every row; if the id appears more than once, the last index is kept. The index
            // stays -1 until the id is found, which keeps the wait going.
            for (int i = 0; i < rooms.size(); i++) if (id.equals(rooms.get(i).getRoom_id())) row[0] = i;
            return row[0] >= 0;
        });
        return row[0];
    }

    /** Scrolls the row into view and returns its view. */
    public static View row(RecyclerView list, int position) {
        // Scrolling does not bind the holder at once, so the wait polls until the position has
        // been laid out.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the row into view, taps it and returns its view. */
    public static View tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        row.performClick();
        return row;
    }
}
