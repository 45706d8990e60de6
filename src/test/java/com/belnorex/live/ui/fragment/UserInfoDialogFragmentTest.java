/*
 * Tests the user card dialog in a live room against the backend and the chat members that
 * LiveRoomTest provides. It covers showing the anchor, following and unfollowing, closing before
 * the profile arrives, the private message and home page links, reporting, and admin and mute
 * actions. Those actions are seen from a viewer who is made admin and from the broadcasting
 * anchor. cardOf opens a member's card from their avatar in the audience row, say sends a chat
 * line as a member, and banned asks the backend whether a member is muted. Outcomes are checked in
 * the views and, where possible, on the backend too.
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
import com.belnorex.live.ui.activity.GuanLiAcitivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.PushTenentActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.ui.adapter.RoomUserAdapter;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user card in a live room and what it leads to. */
public class UserInfoDialogFragmentTest extends LiveRoomTest {

    @Test
    public void userCardShowsTheAnchorAndFollowsAndUnfollows() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        get("/api/add_focus?userid=" + me + "&friendid=" + room);
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // The anchor's avatar is clicked only after the room info has loaded.
        waitFor("the room info", () -> room(player).getRoomInfo() != null);
        pause();
        click(player, R.id.iv_anchor_face);
        UserInfoDialogFragment card = card(player);
        assertEquals("主播小美", text(card, R.id.user_name));
        assertEquals(room, text(card, R.id.uu_num));
        // The follow label is filled by a separate request, so it is waited for rather than
        // asserted.
        waitFor("the follow state", () -> text(card, R.id.tv_focus).equals("已关注"));

        tap(card, R.id.tv_focus);
        waitFor("unfollowed", () -> text(card, R.id.tv_focus).equals("+关注"));
        // is_follow answers with data 0 or 1, which ties the label to the stored relation and not
        // just to the view.
        assertTrue(get("/api/is_follow?userid=" + me + "&friendid=" + room).contains("\"data\":0"));
        tap(card, R.id.tv_focus);
        waitFor("followed", () -> text(card, R.id.tv_focus).equals("已关注"));
        assertTrue(get("/api/is_follow?userid=" + me + "&friendid=" + room).contains("\"data\":1"));
    }

    @Test
    public void theCardClosesBeforeItsProfileArrives() throws Exception {
        liveRoom("主播小美");
        LivePlayerActivity player = enterRoom(new Member(0, ""), viewer("观众小王"));
        waitFor("the room info", () -> room(player).getRoomInfo() != null);
        pause();
        click(player, R.id.iv_anchor_face);
        UserInfoDialogFragment card = card(player);
        settle();
        // With no profile model, cancel must still dismiss the card. isAdded being false shows
        // that the card has left the fragment manager.
        card.userInfoModel = null; // as while the profile is still on its way, or when its request failed
        tap(card, R.id.cancel);
        assertFalse(card.isAdded());
    }

    /** The card of another member, opened from their avatar in the audience row. */
    static UserInfoDialogFragment cardOf(FragmentActivity screen, Member who) {
        RecyclerView row = screen.findViewById(R.id.rv_user_list);
        RoomUserAdapter avatars = (RoomUserAdapter) row.getAdapter();
        // A one-element array lets the lambda record the position it found.
        int[] at = {-1};
        waitFor("the avatar of " + who.userId, () -> {
            for (int i = 0; i < avatars.getItemCount(); i++)
                if (avatars.getItem(i).getUserid().equals("" + who.userId) && row.findViewHolderForAdapterPosition(i) != null) at[0] = i;
            return at[0] >= 0;
        });
        pause();
        row.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        // Runs the work posted by the click, so that the card exists before card looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return card(screen);
    }

    static void say(Member who, String line) throws Exception {
        // line is placed into the JSON text as it is, so it must not contain a quote or a
        // backslash.
        who.send("{\"Msg\":1,\"content\":\"" + line + "\",\"dUserID\":0,\"chatType\":1,\"dNickName\":\"\"}");
    }

    static boolean banned(String room, Member who) throws Exception {
        // True only when the backend's is_ban answer for that member in that room contains
        // "isBan":1.
        return get("/api/is_ban?roomid=" + room + "&userid=" + who.userId).contains("\"isBan\":1");
    }

    @Test
    public void privateMessageAndHomePageFromTheCard() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        LivePlayerActivity player = enterRoom(zhao, me);
        UserInfoDialogFragment card = cardOf(player, zhao);
        assertEquals("小赵", text(card, R.id.user_name));

        tap(card, R.id.tv_sixin);
        // The chat is addressed by its data URI: targetId and title are query parameters, not
        // extras.
        Intent chat = shadowOf(player).getNextStartedActivity();
        assertEquals("com.belnorex.live.ui.im.ConversationActivity", chat.getComponent().getClassName());
        assertEquals("" + zhao.userId, chat.getData().getQueryParameter("targetId"));
        assertEquals("小赵", chat.getData().getQueryParameter("title"));

        tap(card, R.id.tv_zhuye);
        Intent home = shadowOf(player).getNextStartedActivity();
        // The home page, by contrast, receives the member's id as the string extra userId.
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("" + zhao.userId, home.getStringExtra("userId"));
    }

    @Test
    public void reportAUserFromTheCard() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        LivePlayerActivity player = enterRoom(zhao, me);
        UserInfoDialogFragment card = cardOf(player, zhao);
        tap(card, R.id.jubao);
        // Item 1 of the reason list must be 色情低俗, as the stored report checked below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("the report answer", () -> "举报成功".equals(toast()));
        // reports is a private list declared on the backend's superclass. Its last entry is the
        // newest report, and it is checked through its string form.
        java.lang.reflect.Field reports = backend.getClass().getSuperclass().getDeclaredField("reports");
        reports.setAccessible(true);
        String last = "" + ((List<?>) reports.get(backend)).get(((List<?>) reports.get(backend)).size() - 1);
        // The entry itself is the failure message, so a failed check prints what was stored.
        assertTrue(last, last.contains("reporter=" + me) && last.contains("userid=" + zhao.userId) && last.contains("色情低俗"));
    }

    @Test
    public void aRoomAdminMutesAMember() throws Exception {
        String anchorPhone = liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        LivePlayerActivity player = enterRoom(zhao, me);
        String[] anchor = signIn(anchorPhone);
        // signIn returns the anchor's id at index 0 and the second value Member needs at index 1,
        // so the test can send as the anchor.
        Member host = new Member(Integer.parseInt(anchor[0]), anchor[1]);

        // the anchor appoints the app user (the appointed side)
        host.send("{\"Msg\":11,\"userid_b\":" + me + ",\"typeid\":1,\"groupid\":4}");
        waitFor("the appointment", () -> chat(player).contains("被主播设为管理员"));
        // Besides the chat notice, the appointed user gets a dialog with its own wording.
        assertEquals("主播把你设定为管理员", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        UserInfoDialogFragment card = cardOf(player, zhao);
        // As an admin, the viewer sees the mute button on another member's card.
        assertEquals(View.VISIBLE, in(card, R.id.jinyan).getVisibility());
        waitFor("the mute label", () -> text(card, R.id.tv_jinyan).equals("禁言"));
        tap(card, R.id.jinyan);
        waitFor("the mute notice", () -> chat(player).contains("小赵被禁言了"));
        assertTrue(banned(room, zhao));
        // zhao speaks before the anchor. Once the anchor's line has appeared, zhao's missing line
        // counts as dropped rather than still on its way, assuming the messages arrive in order.
        say(zhao, "我还能说话吗");
        say(host, "主播说话");
        waitFor("the anchor's line", () -> chat(player).contains("主播说话"));
        assertFalse(chat(player).contains("我还能说话吗"));

        // an admin cannot lift it: the card now only tells
        UserInfoDialogFragment again = cardOf(player, zhao);
        waitFor("the muted label", () -> text(again, R.id.tv_jinyan).equals("已禁言"));

        host.send("{\"Msg\":11,\"userid_b\":" + me + ",\"typeid\":2,\"groupid\":0}");
        waitFor("the dismissal", () -> chat(player).contains("被主播取消管理员"));
        assertEquals("主播取消你为管理员", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theAnchorAppointsMutesUnmutesAndDismissesFromTheAdminList() throws Exception {
        String anchorPhone = liveRoom("主播小美");
        Member zhao = member("小赵");
        // The anchor broadcasts with zhao in the audience, so these cards are seen from the
        // anchor's side.
        PushTenentActivity push = broadcast(zhao, anchorPhone);

        UserInfoDialogFragment card = cardOf(push, zhao);
        assertEquals(View.VISIBLE, in(card, R.id.zhubo_guanli).getVisibility());
        assertEquals("设置管理员", text(card, R.id.set_guanli));
        tap(card, R.id.set_guanli);
        // Waits until zhao's own connection has received a type 11 message that carries group 4.
        waitFor("the appointment", () -> zhao.find(11, "\\\"group\\\":\\\"4\\\"") != null);
        waitFor("the notice", () -> chat(push).contains("小赵被主播设为管理员"));

        UserInfoDialogFragment mute = cardOf(push, zhao);
        // After the appointment, the same button offers to dismiss the admin.
        assertEquals("解除管理员", text(mute, R.id.set_guanli));
        waitFor("the mute label", () -> text(mute, R.id.tv_jinyan).equals("禁言"));
        tap(mute, R.id.jinyan);
        waitFor("the mute", () -> chat(push).contains("小赵被禁言了"));
        assertTrue(banned(room, zhao));

        UserInfoDialogFragment unmute = cardOf(push, zhao);
        // The anchor, unlike an admin, gets an unmute action on a muted member's card.
        waitFor("the unmute label", () -> text(unmute, R.id.tv_jinyan).equals("解除禁言"));
        tap(unmute, R.id.jinyan);
        waitFor("the unmute", () -> chat(push).contains("小赵被解除禁言了"));
        assertFalse(banned(room, zhao));
        say(zhao, "谢谢主播");
        waitFor("小赵 speaking again", () -> chat(push).contains("谢谢主播"));

        // the admin list, and dismissing from it
        UserInfoDialogFragment list = cardOf(push, zhao);
        tap(list, R.id.guanli_list);
        GuanLiAcitivity admins = next(push);
        RecyclerView rows = admins.findViewById(R.id.guanli_recycle);
        // Both the adapter count and the child count must be 1, so that the row view exists before
        // its delete button is clicked.
        waitFor("the admin list", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("小赵"));
        rows.getChildAt(0).findViewById(R.id.delete_black).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the dismissal", () -> chat(push).contains("小赵被主播取消管理员"));
        waitFor("the dismissal reaching 小赵", () -> zhao.find(11, "\\\"group\\\":\\\"0\\\"") != null);
        // Once the dismissal is confirmed, the admin list must be empty.
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
