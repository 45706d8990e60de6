/*
 * Sets up a user who follows a new account and the seeded anchor, makes sure the anchor is live,
 * and opens the follow list. Rows come in follow order, and the live anchor's row shows the live
 * badge. Unfollowing goes through a confirm dialog, while following again does not. Tapping the
 * live row opens the player, and tapping the other row opens a home page. row and follows are also
 * used by UserFansActivityTest: the first waits until a row is bound, and the second reads the
 * backend's follow flag.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of people a user follows; unfollow and follow again from it; open a live room or a home page. */
public class UserFocusActivityTest extends JobTest {

    static View row(RecyclerView list, int position) {
        // Rows are bound on layout, so the holder can be null at first; waiting until it exists
        // keeps itemView from being read off a null holder.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int follows(String me, String other) {
        // data is 1 when me follows other and 0 when not, which is how the waits below compare it.
        return Accounts.call(Contants.Api.IS_FOLLOW, "userid", me, "friendid", other).get("data").getAsInt();
    }

    @Test
    public void ownFollowListUnfollowFollowAndOpen() {
        String phone = Accounts.create("追星族");
        String me = Accounts.id(phone);
        String friend = Accounts.id(Accounts.create("老同学"));
        String anchor = Accounts.id("13800000001"); // the seeded anchor, live unless a test before ended the show
        Accounts.call(Contants.Api.ADD_FOCUS, "userid", me, "friendid", friend);
        Accounts.call(Contants.Api.ADD_FOCUS, "userid", me, "friendid", anchor);
        // Index 1 is the anchor because it was followed second. If its show is not open, it is
        // opened so that the live badge and the player path can be checked.
        if (Accounts.call(Contants.Api.GET_FOLLOW_LIST, "userid", me, "friendid", me).getAsJsonObject("data")
                .getAsJsonArray("arr").get(1).getAsJsonObject().get("isopen").getAsInt() != 1) {
            Accounts.call(Contants.Api.OPEN_CLOSE_LIVE, "userid", anchor, "type", "open", "roomname", "#唱歌# 晚安小曲");
        }
        login(phone, "123456");

        UserFocusActivity focus = open(UserFocusActivity.class, new Intent());
        RecyclerView list = focus.findViewById(R.id.focus_recyclerView);
        waitFor("follow list", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).contains("老同学"));
        assertTrue(texts(row(list, 1)).contains("主播小美"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_live).getVisibility());

        // unfollow asks first; then follow again
        row(list, 0).findViewById(R.id.focusState).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("unfollowed", () -> follows(me, friend) == 0);
        settle(); // the row turns to "follow" only when the app has the answer too
        row(list, 0).findViewById(R.id.focusState).performClick();
        waitFor("followed again", () -> follows(me, friend) == 1);

        // The anchor's row is live, so it starts the player with room_id set to the anchor's id.
        // Row 0 below is not live and opens the home page with userId instead.
        row(list, 1).performClick();
        Intent room = shadowOf(focus).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(anchor, room.getStringExtra("room_id"));
        row(list, 0).performClick();
        Intent home = shadowOf(focus).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(friend, home.getStringExtra("userId"));
    }
}
