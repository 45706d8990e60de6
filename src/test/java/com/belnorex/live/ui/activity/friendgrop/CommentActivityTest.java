/*
 * Exercises the moment comment screen from end to end. Accounts, a moment and a first comment are
 * made straight on the backend with Accounts.call, and then another account logs in.
 * CommentActivity is opened either from the author's home page or directly with a "TWID" extra.
 * Comments go in through send, and outcomes are checked as rendered rows read by rows and as the
 * backend's comment list. Tapping an own comment opens a delete confirmation, while tapping
 * someone else's comment sets a reply target.
 */
package com.belnorex.live.ui.activity.friendgrop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.utils.WhApplication;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Comment on a moment, reply to a comment, delete an own comment. */
@Config(qualifiers = "h740dp")
public class CommentActivityTest extends JobTest {

    /**
     * Builds one string from every adapter position. It scrolls each position into view and waits
     * until its holder is bound, because a RecyclerView keeps views only for what is on screen.
     * Each row's text ends with a newline, as the expected strings show.
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // This is a copy made on each pass, because the lambda may only capture an effectively
            // final variable.
            int p = i;
            waitFor("comment row", () -> {
                list.scrollToPosition(p);
                return list.findViewHolderForAdapterPosition(p) != null;
            });
            out.append(texts(list.findViewHolderForAdapterPosition(p).itemView));
        }
        return out.toString();
    }

    private static void send(CommentActivity screen, String text) {
        // Relies on the layout of the comment widget: child 0 is the input and child 1 is the send
        // button.
        ViewGroup box = screen.findViewById(R.id.widget_comment);
        ((TextView) box.getChildAt(0)).setText(text);
        box.getChildAt(1).performClick();
    }

    @Test
    public void commentReplyAndDelete() {
        String author = Accounts.id(Accounts.create("作者"));
        // Creating a moment with type "add" returns its id as twit_id, which the later list calls
        // use.
        String twit = Accounts.call(Contants.upTWURL, "userid", author, "type", "add", "content", "新歌", "photos", "[]")
                .get("twit_id").getAsString();
        Accounts.call(Contants.Api.API_PL_TWREPLY, "userid", author, "twitid", twit, "content", "欢迎来听");
        String phone = Accounts.create("听众");
        login(phone, "123456");

        UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("userId", author));
        RecyclerView moments = page.findViewById(R.id.listView_message);
        waitFor("moment", () -> moments.findViewHolderForAdapterPosition(0) != null);
        moments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_comment).performClick();
        // The tap only records an intent to start the comment screen; the test reads that intent
        // and opens the screen itself.
        Intent started = shadowOf(WhApplication.getInstansce()).getNextStartedActivity();
        CommentActivity screen = open(CommentActivity.class, started);
        RecyclerView list = screen.findViewById(R.id.rcly_comment);
        waitFor("comments", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("作者: 欢迎来听\n", rows(list));

        // Blank input is refused with a toast and adds nothing, as the later count of 2 confirms.
        send(screen, "  ");
        assertEquals("请输入评论内容", toast());

        send(screen, "好听");
        waitFor("comment added", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("作者: 欢迎来听\n听众: 好听\n", rows(list));

        // tap the author's comment to reply to it
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment).performClick();
        // Because of the tap on the author's comment, this send becomes a reply and shows as "听众
        // 回复 作者".
        send(screen, "再来一首");
        waitFor("reply added", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("作者: 欢迎来听\n听众: 好听\n听众 回复 作者: 再来一首\n", rows(list));

        // tap the own comment: confirm deletion
        list.scrollToPosition(1);
        // Row 1 may be off screen, so it is scrolled to and waited for before its view is used.
        waitFor("own row", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment).performClick();
        // A tap on an own comment shows a dialog instead of starting a reply, and the dialog's
        // positive button deletes the comment.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, confirm.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("comment deleted", () -> list.getAdapter().getItemCount() == 2);
        // Deleting the plain comment leaves the reply that was made after it.
        assertEquals("作者: 欢迎来听\n听众 回复 作者: 再来一首\n", rows(list));
        JsonArray stored = Accounts.call(Contants.Api.API_TWCOMMENT_LIST, "twitid", twit, "type", "list").getAsJsonArray("data");
        assertEquals(2, stored.size());
    }

    @Test
    public void deletingTheOnlyCommentEmptiesTheList() {
        String author = Accounts.id(Accounts.create("博主"));
        String twit = Accounts.call(Contants.upTWURL, "userid", author, "type", "add", "content", "晒猫", "photos", "[]")
                .get("twit_id").getAsString();
        login(Accounts.create("猫迷"), "123456");
        // Skips the home page, since the "TWID" extra alone identifies the moment.
        CommentActivity screen = open(CommentActivity.class, new Intent().putExtra("TWID", twit));
        RecyclerView list = screen.findViewById(R.id.rcly_comment);
        send(screen, "好可爱");
        waitFor("comment added", () -> list.getAdapter().getItemCount() == 1);
        waitFor("own row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除此评论", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend is checked before the screen, and the screen should show an empty list once
        // the delete has gone through.
        waitFor("deleted on the backend", () -> Accounts.call(Contants.Api.API_TWCOMMENT_LIST, "twitid", twit, "type", "list")
                .getAsJsonArray("data").size() == 0);
        waitFor("list emptied", () -> list.getAdapter().getItemCount() == 0);
    }
}
