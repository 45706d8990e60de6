/*
 * Tests private chat through the Rong IM client. A user can send to someone they follow, while a
 * message to an unfollowed user is refused with a toast and never stored. chatWith opens a profile
 * page and its private message button; send fills the conversation fragment's input and keeps
 * pressing send until a condition holds; sent counts the stored private history with a target.
 * Finally the test connects as the friend and checks that both messages are unread.
 */
package com.belnorex.live.ui.im;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.activity.UserInfoActivity;

import org.junit.Test;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;

/** Private chat from a home page (tv_sixin) through the IM stand-in; only to a followed user (CHECK_FOLLOW). */
public class ConversationActivityTest extends JobTest {

    private static ConversationActivity chatWith(String userId) {
        // The profile title starting with UU号 shows the profile has loaded, and only then is
        // tv_sixin clicked.
        UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("userId", userId));
        waitFor("profile", () -> ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString().startsWith("UU号"));
        click(page, R.id.tv_sixin);
        return next(page);
    }

    /** Types the text in the chat's box and presses 发送 until the chat has checked the follow state and acted. */
    public static ListView send(ConversationActivity chat, String text, java.util.function.BooleanSupplier done) {
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.fl_conversation);
        ViewGroup root = (ViewGroup) fragment.getView();
        // This relies on the fragment's layout: the root's child 0 is the message list and child 1
        // the input bar. In the bar, child 0 is the text box and child 2 the send button.
        ViewGroup bar = (ViewGroup) root.getChildAt(1);
        ((TextView) bar.getChildAt(0)).setText(text);
        // Send is pressed again on each poll, because the follow state may not be known at the
        // first press. The condition is checked right after every press.
        waitFor("sent: " + text, () -> {
            bar.getChildAt(2).performClick();
            return done.getAsBoolean();
        });
        return (ListView) root.getChildAt(0);
    }

    private static int sent(String to) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, to).size();
    }

    @Test
    public void chatWithAFollowedUserButNotWithOthers() {
        String phone = Accounts.create("话痨");
        String me = Accounts.id(phone);
        String friend = Accounts.id(Accounts.create("知己"));
        String stranger = Accounts.id(Accounts.create("陌生人"));
        Accounts.call(Contants.Api.ADD_FOCUS, "userid", me, "friendid", friend);
        login(phone, "123456");
        // The client must be signed in as this user before any chat is opened.
        waitFor("IM sign-in", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));

        ConversationActivity chat = chatWith(friend);
        assertEquals("知己", chat.getTitle().toString());
        // The conditions are exact counts, so each call waits for precisely one more stored
        // message.
        send(chat, "晚上好", () -> sent(friend) == 1);
        ListView shown = send(chat, "一起看直播吗", () -> sent(friend) == 2);
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals("一起看直播吗", ((Message) shown.getAdapter().getItem(1)).getContent());

        ConversationActivity refused = chatWith(stranger);
        send(refused, "在吗", () -> "关注对方后才能发私信".equals(toast()));
        // The refused message never reached the client's history.
        assertEquals(0, sent(stranger));

        // the friend sees both messages, unread
        RongIMClient.getInstance().connect("im:" + friend + ":test", null);
        assertEquals(2, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
    }
}
