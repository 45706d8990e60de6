/*
 * Registers 21 accounts that all follow one user, then opens that user's fan list. The first load
 * shows 20 rows, and tapping the follow state on the first row makes the user follow that fan
 * back. Scrolling to the end loads the 21st fan. The follow state and the fan count are checked
 * against the backend through Accounts.call.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;

import static com.belnorex.live.ui.activity.UserFocusActivityTest.follows;
import static com.belnorex.live.ui.activity.UserFocusActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's fans, in pages of 20 loaded on scroll; following a fan back. */
public class UserFansActivityTest extends JobTest {

    @Test
    public void ownFansFollowBackAndNextPage() {
        String phone = Accounts.create("人气王");
        String me = Accounts.id(phone);
        String first = null;
        // 21 is one more than a page of 20, so exactly one row comes with the second load.
        for (int i = 1; i <= 21; i++) {
            String fan = Accounts.id(Accounts.create("粉丝" + i));
            // The first fan created is kept for the follow-back check; the test expects that fan
            // in row 0.
            if (first == null) first = fan;
            Accounts.call(Contants.Api.ADD_FOCUS, "userid", fan, "friendid", me);
        }
        login(phone, "123456");

        UserFansActivity fans = open(UserFansActivity.class, new Intent());
        RecyclerView list = fans.findViewById(R.id.focus_recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(row(list, 0)).contains("粉丝1"));

        row(list, 0).findViewById(R.id.focus_state).performClick();
        // An effectively final copy, so the lambda can read it.
        String fan1 = first;
        waitFor("followed back", () -> follows(me, fan1) == 1);

        // A scroll far larger than the list reaches its bottom, which is what loads the next page.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        assertTrue(texts(row(list, 20)).contains("粉丝21"));
        assertEquals(21, Accounts.call(Contants.Api.GET_USERINFO, "userid", me).get("fans").getAsInt());
    }
}
