/*
 * Tests the message centre reached from the own tab: the system notice count and text, and two
 * conversation pages split by whether the user follows the sender. Messages are sent before login
 * by connecting the IM client as each sender in turn. rows turns a page's conversations into text
 * lines so a whole list can be compared at once. The first test pins, opens and removes a
 * conversation and then reads the notices. The second reopens the centre, checks that the list
 * loads again, and checks that unfollowing moves a conversation to the other page.
 */
package com.belnorex.live.ui.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: system notices, followed / not followed conversations, open, pin and remove one. */
public class HomeActivityTest extends JobTest {

    /** Sends a private message as the given user through the IM stand-in. */
    static void message(String from, String to, String text) {
        // Connecting as the sender makes that user the client's current one until another connect
        // or the login changes it.
        RongIMClient.getInstance().connect("im:" + from + ":test", null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, to, from, text, null);
    }

    /** The rows of a conversation list page, one a line: "title|unread|latest". */
    static String rows(Fragment page) {
        // The conversation list is the first child of the page's view.
        ListView list = (ListView) ((android.view.ViewGroup) page.getView()).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            UIConversation c = (UIConversation) list.getAdapter().getItem(i);
            // For example, a pinned friend with one unread message gives "top:" plus the id, then
            // "|1|在吗" and a newline. An empty list gives an empty string.
            out.append(c.isTop() ? "top:" : "").append(c.getConversationTargetId()).append('|')
                    .append(c.getUnReadMessageCount()).append('|').append(c.getConversationContent()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void messageCentreListsSortsAndOpens() {
        String phone = Accounts.create("收信人");
        String me = Accounts.id(phone);
        String friend = Accounts.id(Accounts.create("好友"));
        String stranger = Accounts.id(Accounts.create("路人"));
        Accounts.call(Contants.Api.ADD_FOCUS, "userid", me, "friendid", friend);
        // Three messages in all, which gives the badge of 3 that is awaited after login.
        message(friend, me, "在吗");
        message(stranger, me, "你好呀");
        message(stranger, me, "交个朋友");

        Activity main = login(phone, "123456");
        waitFor("IM sign-in", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        waitFor("unread badge", () -> "3".equals(((TextView) main.findViewById(R.id.tv_msg_count)).getText().toString()));

        click(main, R.id.fl_1);
        waitFor("own summary", () -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("收信人"));
        click(main, R.id.genren_xinxi);
        HomeActivity home = next(main);
        // Exactly one system notice is expected, and its text starts with 欢迎.
        waitFor("system notices", () -> "1".equals(((TextView) home.findViewById(R.id.tv_system_count)).getText().toString()));
        assertTrue(((TextView) home.findViewById(R.id.tv_system_content)).getText().toString().startsWith("欢迎"));

        ViewPager pager = home.findViewById(R.id.viewPager_home);
        // instantiateItem returns the existing page fragments: position 0 holds followed senders
        // and position 1 the others.
        Fragment followed = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Fragment others = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        waitFor("followed list", () -> rows(followed).equals(friend + "|1|在吗\n"));
        // The stranger's two messages form one row, with 2 unread and the latest text.
        waitFor("others list", () -> rows(others).equals(stranger + "|2|交个朋友\n"));
        click(home, R.id.nofocus_conversation);
        // Tapping nofocus_conversation switches the pager to the others page.
        assertEquals(1, pager.getCurrentItem());

        // long press: pin, then remove
        ListView list = (ListView) ((android.view.ViewGroup) followed.getView()).getChildAt(0);
        // The long-press listener is called directly for row 0. Its dialog offers pin as item 0
        // and remove as item 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("置顶会话", toast());
        waitFor("pinned", () -> rows(followed).startsWith("top:" + friend));

        // tap: the conversation opens and is read
        list.performItemClick(null, 0, 0);
        ConversationActivity chat = next(home);
        assertEquals(friend, chat.getIntent().getData().getQueryParameter("targetId"));
        // Opening the conversation clears its unread count, and the row stays pinned.
        waitFor("read", () -> rows(followed).startsWith("top:" + friend + "|0|"));

        settle(); // each reload answers with the conversations of when it was asked: no older one may land after the removal
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // After removal, the followed page lists nothing.
        waitFor("removed", () -> rows(followed).isEmpty());

        // the system notices: read on the backend and listed
        click(home, R.id.rl_system_message);
        // Opening the notices marks them read on the backend, so unread_num falls to 0.
        waitFor("notices read", () -> Accounts.call(Contants.Api.GET_SYSTEMMSG, "userid", me).get("unread_num").getAsInt() == 0);
        SystemMessageActivity notices = next(home);
        RecyclerView items = notices.findViewById(R.id.recycler_message);
        assertEquals(1, items.getAdapter().getItemCount());
        waitFor("notice row", () -> items.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(items.findViewHolderForAdapterPosition(0).itemView).contains("欢迎"));
        // Back in the centre, the notice count is hidden once nothing is unread.
        waitFor("count hidden", () -> home.findViewById(R.id.tv_system_count).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void messageCentreOpenedAgainStillLists() {
        String phone = Accounts.create("回访者");
        String me = Accounts.id(phone);
        String friend = Accounts.id(Accounts.create("老友"));
        Accounts.call(Contants.Api.ADD_FOCUS, "userid", me, "friendid", friend);
        message(friend, me, "好久不见");
        login(phone, "123456");
        waitFor("IM sign-in", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        for (int round = 0; round < 2; round++) {
            // Each round builds a new activity and destroys it fully, so the second round proves
            // that a reopened centre still loads its list.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
            ViewPager pager = controller.get().findViewById(R.id.viewPager_home);
            Fragment followed = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
            // The fragment's view may not exist yet, so it is checked before rows reads it.
            waitFor("followed list, round " + round, () -> followed.getView() != null && rows(followed).equals(friend + "|1|好久不见\n"));
            controller.pause().stop().destroy();
        }

        // once unfollowed, the conversation moves to the others
        Accounts.call(Contants.Api.CANCEL_FOCUS, "userid", me, "friendid", friend);
        HomeActivity again = open(HomeActivity.class, new Intent());
        ViewPager pager = again.findViewById(R.id.viewPager_home);
        Fragment followed = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Fragment others = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        waitFor("others list", () -> others.getView() != null && rows(others).equals(friend + "|1|好久不见\n"));
        // settle lets pending loads finish, so the empty followed page is really empty and not
        // just not loaded yet.
        settle();
        assertEquals("", rows(followed));
    }
}
