/*
 * Creates a user and two others, logs in and waits until the IM client signs in as that user,
 * since the blacklist is read back from it. An empty blacklist shows its placeholder. Each other
 * user is then blocked from their profile page, and the blacklist lists both, 吵闹甲 first. A row
 * opens that user's page, and deleting a row removes it from the list and from the IM blacklist.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;

import io.rong.imlib.RongIMClient;

import static com.belnorex.live.ui.activity.UserFocusActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blacklist (from the IM blacklist and the backend's user list): open a blocked user, unblock one. */
public class BlackNameActivityTest extends JobTest {

    @Test
    public void emptyBlacklistThenListOpenAndRemove() {
        String phone = Accounts.create("清静");
        String me = Accounts.id(phone);
        String a = Accounts.id(Accounts.create("吵闹甲"));
        String b = Accounts.id(Accounts.create("吵闹乙"));
        login(phone, "123456");
        waitFor("IM sign-in", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));

        BlackNameActivity empty = open(BlackNameActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.null_blackName).getVisibility());

        // block both from their home pages
        for (String id : new String[]{a, b}) {
            UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("userId", id));
            // The block button is only tapped after the profile has loaded, which shows as a
            // toolbar title starting with UU号.
            waitFor("profile", () -> texts(page.findViewById(R.id.toolbar_title)).startsWith("UU号"));
            click(page, R.id.tv_lai_hei);
        }

        BlackNameActivity black = open(BlackNameActivity.class, new Intent());
        RecyclerView list = black.findViewById(R.id.recycler_blackName);
        waitFor("blacklist", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).contains("吵闹甲"));
        assertTrue(texts(row(list, 1)).contains("吵闹乙"));
        // Row 1 is the second blocked user, so the started intent carries that user's id under
        // userId.
        row(list, 1).performClick();
        assertEquals(b, shadowOf(black).getNextStartedActivity().getStringExtra("userId"));

        // Deleting row 0 leaves the second user alone in the list, now at row 0.
        row(list, 0).findViewById(R.id.delete_black).performClick();
        waitFor("row removed", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("吵闹乙"));
        row(list, 0).performClick();
        assertEquals(b, shadowOf(black).getNextStartedActivity().getStringExtra("userId"));
        // A one-slot array lets the callback hand back its result. The assertion reads it right
        // away, so it relies on the callback having run before getBlacklist returns.
        String[][] ids = new String[1][];
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] blocked) {
                ids[0] = blocked;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals(b, String.join(",", ids[0]));
    }
}
