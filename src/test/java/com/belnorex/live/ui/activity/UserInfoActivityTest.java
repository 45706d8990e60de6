/*
 * Exercises the profile page for another user and for the logged-in user, on a taller screen.
 * Profile fields, moments and follows are prepared through Accounts.call and checked there
 * afterwards. page opens the screen and waits until the title has its UU号 prefix; row waits until
 * a moments row is bound. The first test checks the shown fields, following and unfollowing, the
 * count links, and blocking through the IM client's blacklist. The second likes and unlikes a
 * moment and deletes one of the user's own.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user's home page, its follow and block bar, and its moments. On a phone-sized screen
 * (Robolectric's default 470dp leaves the moments list no height under the header).
 */
@Config(qualifiers = "h740dp")
public class UserInfoActivityTest extends JobTest {

    private static String text(UserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static UserInfoActivity page(String userId) {
        UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("userId", userId));
        // Reads of the page's fields wait until the title begins with UU号.
        waitFor("profile", () -> text(page, R.id.toolbar_title).startsWith("UU号"));
        return page;
    }

    private static JsonArray moments(String userId) {
        // Returns the data array of the list call, read straight from the backend to confirm what
        // the page did.
        return Accounts.call(Contants.upTWURL, "userid", userId, "type", "list").getAsJsonArray("data");
    }

    private static String[] blacklist() {
        // A one-slot array lets the anonymous callback hand its answer back.
        String[][] out = new String[1][];
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] ids) {
                // A null answer becomes an empty array, so callers can take its length or join it
                // without a null check.
                out[0] = ids == null ? new String[0] : ids;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Any error fails the test from inside the callback.
                throw new AssertionError(errorCode);
            }
        });
        // The slot is read right after the call, so this relies on the callback having run by the
        // time getBlacklist returns.
        return out[0];
    }

    /** The moments row at the position, once the list shows it. */
    private static View row(UserInfoActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.listView_message);
        // This is the same wait as UserFocusActivityTest.row, but on this page's moments list.
        waitFor("moment row", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void otherUsersPageFollowAndBlock() {
        String other = Accounts.id(Accounts.create("阿花"));
        Accounts.call(Contants.Api.UPDATE_USERINFO, "userid", other, "sign", "爱唱歌", "province", "浙江", "city", "杭州");
        Accounts.call(Contants.upTWURL, "userid", other, "type", "add", "content", "今天 天气不错", "photos", "[]");
        String phone = Accounts.create("看客");
        String me = Accounts.id(phone);
        login(phone, "123456");
        // Blocking goes through the IM client, so the test waits until it is signed in as this
        // user.
        waitFor("IM sign-in", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));

        UserInfoActivity page = page(other);
        assertEquals("UU号：" + other, text(page, R.id.toolbar_title));
        assertEquals("阿花", text(page, R.id.user_name));
        assertEquals("爱唱歌", text(page, R.id.user_signature));
        // Province and city are shown joined by two spaces.
        assertEquals("浙江  杭州", text(page, R.id.user_address));
        // The new account has no fans yet.
        assertEquals("0", text(page, R.id.user_fans));
        // Another user's page shows the follow and block bar and hides the publish control.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_other).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ly_puish_message).getVisibility());
        assertTrue(texts(row(page, 0)).contains("今天 天气不错"));
        // The delete control is hidden on moments that are not the viewer's.
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.delete_item).getVisibility());

        // follow, then unfollow
        settle(); // "关注" is the layout's text too: the follow check must answer before the tap, not after it
        assertEquals("关注", text(page, R.id.tv_guangz));
        click(page, R.id.tv_guangz);
        waitFor("followed", () -> text(page, R.id.tv_guangz).equals("已关注"));
        // The backend confirms both the follow flag and the fan count of 1.
        assertEquals(1, Accounts.call(Contants.Api.IS_FOLLOW, "userid", me, "friendid", other).get("data").getAsInt());
        assertEquals(1, Accounts.call(Contants.Api.GET_USERINFO, "userid", other).get("fans").getAsInt());
        click(page, R.id.tv_guangz);
        waitFor("unfollowed", () -> text(page, R.id.tv_guangz).equals("关注"));
        assertEquals(0, Accounts.call(Contants.Api.IS_FOLLOW, "userid", me, "friendid", other).get("data").getAsInt());
        // the counts themselves open the lists, as the rows around them do
        assertTrue(BackendUsers.go(page, R.id.user_fans) instanceof UserFansActivity);
        assertTrue(BackendUsers.go(page, R.id.user_focus) instanceof UserFocusActivity);

        // block; the page opened again offers to unblock; unblock
        click(page, R.id.tv_lai_hei);
        // The label is checked right after the click without a wait, and the blacklist then holds
        // exactly the other user's id.
        assertEquals("已拉黑", text(page, R.id.tv_lai_hei));
        assertEquals(other, String.join(",", blacklist()));
        // A freshly opened page reads the blocked state and so offers to unblock.
        UserInfoActivity again = page(other);
        waitFor("blocked state", () -> text(again, R.id.tv_lai_hei).equals("解除拉黑"));
        click(again, R.id.tv_lai_hei);
        assertEquals("拉黑", text(again, R.id.tv_lai_hei));
        // After unblocking, the blacklist is empty; blacklist() turns a null answer into length 0.
        assertEquals(0, blacklist().length);
    }

    @Test
    public void likeAndUnlikeAMomentThenDeleteAnOwnOne() {
        String other = Accounts.id(Accounts.create("小林"));
        Accounts.call(Contants.upTWURL, "userid", other, "type", "add", "content", "周末去爬山", "photos", "[]");
        String phone = Accounts.create("点赞者");
        String me = Accounts.id(phone);
        Accounts.call(Contants.upTWURL, "userid", me, "type", "add", "content", "第一条", "photos", "[]");
        Accounts.call(Contants.upTWURL, "userid", me, "type", "add", "content", "第二条", "photos", "[]");
        login(phone, "123456");

        UserInfoActivity page = page(other);
        // Row 0 is the other user's only moment.
        row(page, 0).findViewById(R.id.zan).performClick();
        waitFor("liked", () -> ((TextView) row(page, 0).findViewById(R.id.zan_num)).getText().toString().equals("1"));
        // The backend lists the liker's id under likeUserids.
        assertEquals(me, moments(other).get(0).getAsJsonObject().getAsJsonArray("likeUserids").get(0)
                .getAsJsonObject().get("userid").getAsString());
        row(page, 0).findViewById(R.id.zan).performClick();
        waitFor("unliked", () -> ((TextView) row(page, 0).findViewById(R.id.zan_num)).getText().toString().equals("0"));
        assertEquals(0, moments(other).get(0).getAsJsonObject().getAsJsonArray("likeUserids").size());

        // the own page (no userId) shows the delete control; confirming removes that post only
        UserInfoActivity own = page(null);
        assertEquals(View.VISIBLE, own.findViewById(R.id.ly_puish_message).getVisibility());
        // Row 0 holds 第二条, the later of the two posts.
        assertTrue(texts(row(own, 0)).contains("第二条"));
        row(own, 0).findViewById(R.id.delete_item).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, 第一条 moves up to row 0, and both the backend and the adapter hold a
        // single post.
        waitFor("deleted", () -> texts(row(own, 0)).contains("第一条"));
        assertEquals(1, moments(me).size());
        assertEquals(1, ((RecyclerView) own.findViewById(R.id.listView_message)).getAdapter().getItemCount());
    }
}
