/*
 * Drives the fan-club dialog of a live room end to end against the local backend. The viewer
 * follows the anchor over HTTP and enters the room through the inherited LiveRoomTest helpers. The
 * dialog opens from the room's follow button, and each purchase is confirmed in the newest alert
 * dialog. After each step the gold balance is checked both on the backend and in the app's stored
 * preferences. The base class records the room, the screens and the socket members so that its
 * @After method can close them.
 */
package com.belnorex.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.VoucherCenterActivity;
import com.belnorex.live.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Joining the anchor's true-love fan club (1 U币 a month) from the room, and the refusal when the balance is short. */
public class DialogLoveFragmentTest extends LiveRoomTest {

    /**
     * Adds the follow on the backend before the room screen is built, so the room loads with the
     * viewer already following the anchor; returns once the chat room fragment has its room info.
     */
    LivePlayerActivity follower(String me) throws Exception {
        get("/api/add_focus?userid=" + me + "&friendid=" + room);
        // A socket member with user id 0 and an empty token joins the same room; enterRoom uses it
        // only to see the app user's join message (code 3).
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // Room info arrives after the join; waiting for it keeps the later tap on the follow
        // button from reaching a half-loaded room.
        waitFor("the room info", () -> room(player).getRoomInfo() != null);
        return player;
    }

    /**
     * pause() sleeps 550 ms because the app ignores a second tap within 500 ms. The wait on the
     * title naming the anchor created by liveRoom shows that the fan-club data has loaded into the
     * dialog.
     */
    DialogLoveFragment openFanClub(LivePlayerActivity player) {
        pause();
        click(player, R.id.focus_tv);
        DialogLoveFragment love = child(player, "love");
        waitFor("the fan club info", () -> text(love, R.id.tv_title).contains("主播小美的真爱粉丝团"));
        return love;
    }

    /**
     * Presses the negative button of the newest alert, which these flows use to go ahead, then
     * drains the main looper so the request and UI updates it triggers run.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Newer alerts replace older ones as the latest, so polling this sees a result dialog as soon
     * as it opens.
     */
    static String alert() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Joining costs 100 gold units (one U币) and renewing the same again. Starting from balance B,
     * the backend reads B-100 after joining and B-200 after renewing, and the app's cached u_money
     * also reads B-100 after joining.
     */
    @Test
    public void joinThenRenewTheFanClub() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        LivePlayerActivity player = follower(me);
        long before = gold(me);

        DialogLoveFragment love = openFanClub(player);
        assertEquals(View.VISIBLE, in(love, R.id.ll_un_open).getVisibility());
        tap(love, R.id.tv_open_love);
        confirm();
        waitFor("the fan club notice", () -> chat(player).contains("成为了主播的真爱粉"));
        assertEquals("您已开通成功！", alert());
        assertEquals(before - 100, gold(me));
        assertEquals(before - 100, PreferencesUtils.getLong(player, "u_money", 0));

        // Opening the dialog again makes it load as a member, so it shows the card section with
        // the remaining days instead of the open button.
        DialogLoveFragment card = openFanClub(player);
        waitFor("the member card", () -> in(card, R.id.ll_opened).getVisibility() == View.VISIBLE);
        assertTrue(text(card, R.id.tv_expire).matches("剩余：\\d+天"));
        tap(card, R.id.tv_renew);
        confirm();
        // Polled rather than asserted, because the renewal alert only replaces the join's success
        // alert once the backend answers.
        waitFor("the renewal", () -> alert().equals("您已续约成功！"));
        assertEquals(before - 200, gold(me));
    }

    /**
     * With 50 gold units, fewer than the 100 a month costs, the backend refuses and the balance
     * stays at 50. The second confirm presses the refusal alert's go-ahead button, which starts
     * VoucherCenterActivity.
     */
    @Test
    public void aShortBalanceOffersTopUpInstead() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        setGold(me, 50);
        LivePlayerActivity player = follower(me);
        DialogLoveFragment love = openFanClub(player);
        tap(love, R.id.tv_open_love);
        confirm();
        waitFor("the refusal", () -> alert().equals("U币余额不足~"));
        assertEquals(50, gold(me));
        confirm();
        assertEquals(VoucherCenterActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
