/*
 * Tests chat and room actions from a viewer's side. Each test opens a room with liveRoom, makes a
 * viewer account, creates Members that talk to the room over the socket, and enters as the viewer
 * through enterRoom, which also takes a Member. App actions are checked on screen through
 * chat(player), dialogs and views, and also in the JSON frames that Members receive. Those frames
 * are looked up with find by Msg type and text, or scanned in got. Frames that a Member sends must
 * show up in the app. Money checks compare backend values read through gold and json with the
 * "u_money" preference.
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
import android.text.Spanned;
import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.widget.textclick.ContextViewClick;
import io.rong.imlib.RongIMClient;
import com.belnorex.live.ui.im.FriendFragment;
import com.belnorex.live.ui.im.NoFocusFragment;
import io.rong.imlib.model.Conversation;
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

/** Chatting and acting in a live room; another member sees it through the socket. */
public class ChatRoomFragmentTest extends LiveRoomTest {

    @Test
    public void sendChatMessageReachesTheOtherMember() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        // This member is passed to enterRoom and afterwards only used to read what the room
        // broadcasts, through find and got.
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);

        click(player, R.id.iv_bar_msg);
        type(player, R.id.et_msg, "主播晚上好");
        click(player, R.id.tv_send_msg);
        waitFor("the chat echo", () -> chat(player).contains("主播晚上好"));
        // find takes a Msg type and a text, so the sent line must reach other members as a type 1
        // frame.
        waitFor("the line reaching the others", () -> guest.find(1, "主播晚上好") != null);
        // A successful send clears the input.
        assertEquals("", ((TextView) player.findViewById(R.id.et_msg)).getText().toString());

        // and a line another member writes shows in the app
        Member other = member("小李");
        // The frame carries no sender name, yet the line must show 小李, so the name shown is that
        // of the member who sent the frame.
        other.send("{\"Msg\":1,\"content\":\"大家好\",\"dUserID\":0,\"chatType\":1,\"dNickName\":\"\"}");
        waitFor("the other member's line", () -> chat(player).contains("小李") && chat(player).contains("大家好"));
    }

    @Test
    public void bulletCommentFliesAndCostsATenthOfAUCoin() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // Waits until the room has stored a balance, so the later wait on "u_money" tracks the
        // charge and not the first load.
        waitFor("the balance", () -> PreferencesUtils.getLong(player, "u_money", 0) > 0);
        long before = gold(me);

        click(player, R.id.iv_bar_msg);
        ((CompoundButton) player.findViewById(R.id.use_focus_open)).setChecked(true);
        // With use_focus_open checked, this send becomes a bullet comment.
        type(player, R.id.et_msg, "弹幕飞起来");
        click(player, R.id.tv_send_msg);
        waitFor("the bullet comment line", () -> chat(player).contains("弹幕飞起来"));
        waitFor("the comment reaching the others", () -> guest.find(4, "弹幕飞起来") != null);
        // A charge of 10 raw units is 0.1 U币 at 100 units per U币, and both the preference and the
        // backend must drop by that amount.
        waitFor("the charge", () -> PreferencesUtils.getLong(player, "u_money", 0) == before - 10);
        assertEquals(before - 10, gold(me));
    }

    @Test
    public void replyToAUserFromTheCard() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        Member other = member("小赵");
        other.send("{\"Msg\":1,\"content\":\"有人吗\",\"dUserID\":0,\"chatType\":1,\"dNickName\":\"\"}");
        waitFor("the line of 小赵", () -> chat(player).contains("有人吗"));

        // the card of 小赵, from their avatar in the audience row
        RecyclerView row = player.findViewById(R.id.rv_user_list);
        waitFor("the avatar of 小赵", () -> row.getAdapter().getItemCount() > 0);
        pause();
        // Calls the room fragment's avatar handler directly with the member's id, instead of
        // tapping the row.
        room(player).adapterclick(other.userId);
        UserInfoDialogFragment card = card(player);
        tap(card, R.id.tv_huifu);
        // The reply button pre-fills the input with "@" followed by the name.
        assertEquals("@小赵", ((TextView) player.findViewById(R.id.et_msg)).getText().toString());
        type(player, R.id.et_msg, "@小赵 在的");
        click(player, R.id.tv_send_msg);
        waitFor("the reply", () -> other.find(1, "在的") != null);
        JsonObject reply = other.find(1, "在的");
        // The reply frame names its target in dNickName and dUserID.
        assertEquals("小赵", reply.get("dNickName").getAsString());
        assertEquals(other.userId, reply.get("dUserID").getAsInt());
    }

    @Test
    public void tapTheRoomToLikeTheAnchor() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        click(player, R.id.rl_main);
        click(player, R.id.rl_main);
        waitFor("the like line", () -> chat(player).contains("点亮了心"));
        waitFor("both likes", () -> guest.got.stream().filter(j -> j.get("Msg").getAsInt() == 14).count() == 2);
        // Two likes send two type 14 frames but add only one chat line. Splitting with limit -1
        // keeps trailing empty pieces, so length minus 1 counts occurrences; one match gives two
        // pieces.
        assertEquals(1, chat(player).split("点亮了心", -1).length - 1);
    }

    @Test
    public void followTheAnchorFromInsideTheRoom() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // The follow button is tapped only after the room info has loaded.
        waitFor("the room info", () -> room(player).getRoomInfo() != null);

        pause();
        click(player, R.id.focus_tv);
        waitFor("the follow notice", () -> chat(player).contains("关注了主播"));
        // The follow goes out as a type 8000 frame containing "type":2, and the backend records
        // it, which is_follow then reports as 1.
        waitFor("the notice reaching the others", () -> guest.find(8000, "\"type\":2") != null);
        assertTrue(get("/api/is_follow?userid=" + me + "&friendid=" + room).contains("\"data\":1"));

    }

    static void say(Member who, String line) throws Exception {
        // The line is pasted into the JSON unescaped, so it must contain no quote or backslash.
        who.send("{\"Msg\":1,\"content\":\"" + line + "\",\"dUserID\":0,\"chatType\":1,\"dNickName\":\"\"}");
    }

    @Test
    public void reportAChatMessage() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        LivePlayerActivity player = enterRoom(zhao, me);
        say(zhao, "加我微信领红包");
        waitFor("the line", () -> chat(player).contains("加我微信领红包"));

        // a tap on the message's text
        ListView list = player.findViewById(R.id.chat_list);
        TextView line = null;
        // Rows are built through the adapter with no recycled view, so the match also works for
        // rows the ListView has not laid out; the last matching row wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains("加我微信领红包")) line = row.findViewById(R.id.tv_comment);
        }
        Spanned text = (Spanned) line.getText();
        // Fires the first ContextViewClick span on the line, as a tap on it would, and then runs
        // the main looper so the confirmation dialog exists.
        text.getSpans(0, text.length(), ContextViewClick.class)[0].onClick(line);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要举报这条消息吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the thanks", () -> "感谢您的反馈".equals(toast()));
        // Reads the private reports list declared on the backend's superclass. The text of its
        // last entry must name the reported member, the line and usertype=0.
        java.lang.reflect.Field reports = backend.getClass().getSuperclass().getDeclaredField("reports");
        reports.setAccessible(true);
        List<?> all = (List<?>) reports.get(backend);
        String last = "" + all.get(all.size() - 1);
        assertTrue(last, last.contains("userid=" + zhao.userId) && last.contains("加我微信领红包") && last.contains("usertype=0"));
    }

    @Test
    public void theSideDrawerShowsTheRanking() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member qian = member("小钱");
        // 小钱 sends a gift before the viewer enters, so the ranking already holds them; the wait is
        // for the echoed type 2 frame that names the gift 钻戒.
        qian.send("{\"Msg\":2,\"p_target_userid\":" + room + ",\"p_giftid\":1004,\"p_giftcount\":1,\"sourceUid\":"
                + qian.userId + ",\"nickname\":\"小钱\",\"p_gifttype\":0}");
        waitFor("the gift", () -> qian.find(2, "钻戒") != null);
        LivePlayerActivity player = enterRoom(qian, me);

        DrawerLayout drawer = player.findViewById(R.id.drawer_layout);
        // The drawer opens without animation and the looper is idled, so the ranking list is laid
        // out at once.
        drawer.openDrawer(Gravity.RIGHT, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ranking = player.findViewById(R.id.getTotalMoney);
        waitFor("the ranking", () -> drawn(ranking.getVisibility() == View.VISIBLE && texts(ranking).contains("小钱")));
        // the drawer shows the total ranking over all rooms, with 小钱 in it
        View row = null;
        for (int i = 0; i < ranking.getChildCount(); i++) if (texts(ranking.getChildAt(i)).contains("小钱")) row = ranking.getChildAt(i);
        assertNotNull(row);
        row.performClick();
        // A tap on the ranking row opens that member's home page, with their id passed as a string
        // extra.
        Intent home = shadowOf(player).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("" + qian.userId, home.getStringExtra("userId"));
    }

    @Test
    public void grabARedEnvelope() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        LivePlayerActivity player = enterRoom(zhao, me);
        long before = gold(me);
        // The envelope frame comes from 小赵 with an empty envelope id, and the app answers it with
        // a dialog tagged "red_package".
        zhao.send("{\"Msg\":518,\"i_type\":1,\"s_redEnvelopeid\":\"\",\"i_redEnvelopenum\":20,\"i_redAssignnum\":100,"
                + "\"i_hout_userid\":" + zhao.userId + ",\"i_hin_userid\":0}");

        RedPackageDialogFragment red = child(player, "red_package");
        assertEquals("小赵发了一个红包", text(red, R.id.tv_msg));
        tap(red, R.id.iv_open_red_package);
        waitFor("the grab", () -> text(red, R.id.tv_msg).startsWith("恭喜你！"));
        // Keeps only the digits of the message, so the amount must be the only number in it.
        long got = Long.parseLong(text(red, R.id.tv_msg).replaceAll("\\D", ""));
        assertTrue(got > 0);
        assertEquals(before + got, gold(me));

        // a second envelope that is already empty when opened
        String[] li = signIn(phone("小李"));
        // A second viewer is built from the two values that signIn returns.
        Member other = new Member(Integer.parseInt(li[0]), li[1]);
        // Waits until 小赵 receives a type 3 frame carrying 小李's userId, so that 小李 is in the room
        // before the envelope goes out.
        waitFor("小李 in the room", () -> zhao.find(3, "\"userId\":" + other.userId) != null);
        zhao.send("{\"Msg\":518,\"i_type\":1,\"s_redEnvelopeid\":\"\",\"i_redEnvelopenum\":1,\"i_redAssignnum\":1,"
                + "\"i_hout_userid\":" + zhao.userId + ",\"i_hin_userid\":0}");
        waitFor("the second envelope", () -> other.find(518, "i_hout_userid") != null);
        // Takes the last type 518 frame 小李 received and pulls the envelope id out of its content
        // string with a regex.
        String id = other.got.stream().filter(j -> j.get("Msg").getAsInt() == 518).reduce((a, b) -> b).get().get("content").getAsString()
                .replaceAll(".*\"s_redEnvelopeid\":\"([^\"]+)\".*", "$1");
        // 小李 grabs this envelope first, and the test waits for the grab frame, so the envelope is
        // already empty when the app's dialog is opened.
        other.send("{\"Msg\":518,\"i_type\":2,\"s_redEnvelopeid\":\"" + id + "\",\"i_redEnvelopenum\":0,\"i_redAssignnum\":0,"
                + "\"i_hout_userid\":0,\"i_hin_userid\":" + other.userId + "}");
        waitFor("小李's grab", () -> other.find(518, "i_grabvalue") != null);
        // The second dialog is told apart from the first by identity, and it must have a view
        // before it can be tapped.
        waitFor("the second dialog", () -> room(player).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPackageDialogFragment && f != red && f.getView() != null).count() == 1);
        RedPackageDialogFragment empty = (RedPackageDialogFragment) room(player).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPackageDialogFragment && f != red).findFirst().get();
        tap(empty, R.id.iv_open_red_package);
        waitFor("all gone", () -> text(empty, R.id.tv_msg).equals("红包已被抢光！"));
        // The empty envelope leaves the gold at its first gain.
        assertEquals(before + got, gold(me));
    }

    @Test
    public void readPrivateMessagesWithoutLeavingTheRoom() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        Member li = member("小李");
        get("/api/add_focus?userid=" + me + "&friendid=" + zhao.userId);
        // 小赵 and 小李 write to the app user on their own devices; the app is signed in to IM as the app user
        RongIMClient im = RongIMClient.getInstance();
        // Each connect switches the IM session, so the messages go out as 小赵 and then 小李, and the
        // final connect leaves the app signed in as the viewer; reordering these calls changes who
        // sends what.
        im.connect("im:" + zhao.userId + ":t", null);
        im.sendMessage(Conversation.ConversationType.PRIVATE, me, "小赵", "晚上一起看直播", null);
        im.connect("im:" + li.userId + ":t", null);
        im.sendMessage(Conversation.ConversationType.PRIVATE, me, "小李", "你好，交个朋友", null);
        im.connect("im:" + me + ":t", null);
        LivePlayerActivity player = enterRoom(zhao, me);

        click(player, R.id.iv_letter);
        LetterDialogFragment letters = child(player, "letter");
        View followed = FriendFragment.getInstace().getView(), others = NoFocusFragment.getInstace().getView();
        waitFor("the followed conversations", () -> drawn(texts(followed).contains("晚上一起看直播")));
        assertFalse(texts(followed).contains("你好，交个朋友"));
        waitFor("the other conversations", () -> drawn(texts(others).contains("你好，交个朋友")));
        assertFalse(texts(others).contains("晚上一起看直播"));
        letters.getView().findViewById(R.id.nofocus_conversation).performClick();
        // The others tab is page 1 of the pager.
        assertEquals(1, ((ViewPager) letters.getView().findViewById(R.id.viewPager_home)).getCurrentItem());

        letters.getView().findViewById(R.id.close_conversation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the "letter" fragment from the room instead of just hiding it.
        assertTrue(room(player).getChildFragmentManager().findFragmentByTag("letter") == null);
    }

    @Test
    public void whatTheRoomDoesNotSend() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        // The balance is set to 5 raw units, which is half the 10 that a bullet comment costs.
        setGold(me, 5);
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        waitFor("the balance", () -> PreferencesUtils.getLong(player, "u_money", -1) == 5);

        // an empty line is not sent
        click(player, R.id.iv_bar_msg);
        type(player, R.id.et_msg, "   ");
        click(player, R.id.tv_send_msg);
        // a bullet comment needs 0.1 U币
        ((CompoundButton) player.findViewById(R.id.use_focus_open)).setChecked(true);
        type(player, R.id.et_msg, "没钱也想飞");
        click(player, R.id.tv_send_msg);
        // The refusal toast is there right after the click.
        assertEquals("余额不足", toast());
        // a gift the giver cannot pay for (the first, U豆, with no U豆) is refused by the room and shows nothing
        click(player, R.id.iv_gift);
        GiftDialogFragment1 gifts = child(player, "gift");
        // The gift list has loaded once the chooser reads "10>".
        waitFor("the gift list", () -> text(gifts, R.id.tv_choose_gift).equals("10>"));
        tap(gifts, R.id.tv_send_gift);
        // The sleep and the idle give any wrongly sent frame time to arrive before the checks
        // below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Every frame the listener received must be type 3, so no chat, bullet or gift frame went
        // out.
        for (JsonObject j : guest.got) assertEquals(j.toString(), 3, j.get("Msg").getAsInt());
        assertFalse(chat(player).contains("没钱也想飞") || chat(player).contains("送出"));
        // The refused bullet text stays in the input.
        assertEquals("没钱也想飞", ((TextView) player.findViewById(R.id.et_msg)).getText().toString());
        assertEquals(5, gold(me));
        // The refused gift leaves the gold at 5 and the U豆 balance at 0.
        assertEquals(0, json("/api/get_money?userid=" + me).get("uDou").getAsLong());
    }
}
