/*
 * Creates an account with two followers and a signature through backend calls, logs in, opens the
 * tab behind fl_1, and checks the summary views against that data. It then checks where the edit
 * and home buttons lead. The backend is prepared before login so that the summary loaded
 * afterwards already holds the fans and the signature.
 */
package com.belnorex.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belnorex.live.Accounts;
import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.activity.OwnInfoActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab shows the logged-in user's own summary, and leads to the profile editor and home page. */
public class OwnFragmentTest extends JobTest {

    @Test
    public void ownTabShowsTheSummaryFromTheBackend() {
        String phone = Accounts.create("小周");
        String id = Accounts.id(phone);
        // Each fan follows this account: userid is the follower and friendid the followed. So
        // fans_num must read 2, and focus_num must stay 0 because this account follows nobody.
        for (String fan : new String[]{Accounts.create("粉丝一"), Accounts.create("粉丝二")}) {
            Accounts.call(Contants.Api.ADD_FOCUS, "userid", Accounts.id(fan), "friendid", id);
        }
        Accounts.call(Contants.Api.UPDATE_USERINFO, "userid", id, "sign", "今天也要开心");

        Activity main = login(phone, "123456");
        click(main, R.id.fl_1);
        // The summary is filled after login, so the name is polled for rather than asserted at
        // once.
        waitFor("own summary", () -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("小周"));
        assertEquals("UU号：" + id, ((TextView) main.findViewById(R.id.user_uu_num)).getText().toString());
        assertEquals("今天也要开心", ((TextView) main.findViewById(R.id.user_sign)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.fans_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.focus_num)).getText().toString());
        // No balance is set in this test, so 1000.00 is what a newly created account is expected
        // to show.
        assertEquals("1000.00", ((TextView) main.findViewById(R.id.gold)).getText().toString());

        click(main, R.id.geren_edit);
        // getNextStartedActivity takes the intent that the edit click just started, so it is read
        // before the home button starts another one.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(OwnInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("小周", edit.getStringExtra("user_name"));
        assertEquals("今天也要开心", edit.getStringExtra("user_sign"));
        click(main, R.id.geren_home);
        assertTrue(next(main) instanceof UserInfoActivity);
    }
}
