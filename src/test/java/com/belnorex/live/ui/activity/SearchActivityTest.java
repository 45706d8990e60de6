/*
 * Drives the anchor search screen from the signed-in main screen: searching by nickname and by id,
 * opening results, and following from a result row. Each test first creates accounts through
 * `account`, which returns the new user's id. `search` types a keyword and presses the keyboard's
 * search key, and the result list fills asynchronously, so checks wait for the item count. Follow
 * state is read from the row's icon and checked against the follow count the backend reports
 * through GET_USERINFO.
 */
package com.belnorex.live.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.belnorex.live.ui.fragment.IndexFragmentTest.row;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.started;
import static com.belnorex.live.ui.fragment.IndexFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching anchors by nickname or id, opening them, and following them from the results. */
public class SearchActivityTest extends JobTest {

    @Test
    public void searchByNicknameOrIdOpensTheLiveRoomOrTheProfile() {
        account("13914000040", "搜索的人", 1, "广西");
        String live = account("13914000041", "寻星主播", 0, "广西");
        String quiet = account("13914000042", "寻星小号", 1, "广西");
        // Only one of the two matching anchors is live, so the two results open different screens.
        goLive(live, "寻星的房间");
        SearchActivity search = openSearch(login("13914000040", "123456"));

        // An empty keyword is refused with a toast.
        search(search, "");
        assertEquals("内容不能为空", toast());

        RecyclerView list = search(search, "寻星");
        waitFor("two anchors", () -> list.getAdapter().getItemCount() == 2);
        // Rows are matched by their first line rather than their position, since the order of the
        // two results is not fixed.
        for (int row = 0; row < 2; row++) {
            View item = tapRow(list, row);
            Intent opened = shadowOf(search).getNextStartedActivity();
            if (texts(item).startsWith("寻星主播\n")) {
                // The live anchor's row shows the live mark, and tapping it opens the player with
                // the anchor's id as room_id.
                assertEquals(View.VISIBLE, item.findViewById(R.id.tv_live).getVisibility());
                assertEquals(LivePlayerActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(live, opened.getStringExtra("room_id"));
            } else {
                assertTrue(texts(item).startsWith("寻星小号\n"));
                // Tapping the other anchor opens its profile, with its id as userId.
                assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(quiet, opened.getStringExtra("userId"));
            }
        }

        // A number is searched as an id.
        search(search, quiet);
        // Searching by id should give exactly the one anchor with that id.
        waitFor("the anchor of the id", () -> list.getAdapter().getItemCount() == 1
                && texts(row(list, 0)).startsWith("寻星小号\n"));
    }

    @Test
    public void followAndUnfollowAnAnchorFromTheResults() throws Exception {
        String me = account("13914000043", "追星的人", 1, "广西");
        account("13914000044", "追光主播", 0, "广西");
        RecyclerView list = search(openSearch(login("13914000043", "123456")), "追光");
        waitFor("the anchor", () -> list.getAdapter().getItemCount() == 1);
        ImageView follow = row(list, 0).findViewById(R.id.iv_follow);
        // The icon's source drawable shows the follow state: focus_no before following,
        // focus_select after.
        assertEquals(R.drawable.focus_no, shadowOf(follow.getDrawable()).getCreatedFromResId());

        follow.performClick();
        waitFor("followed", () -> shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_follow)).getDrawable())
                .getCreatedFromResId() == R.drawable.focus_select);
        // Following from the row also changes the backend's follow count.
        assertEquals(1, follows(me));

        // Unfollowing asks first.
        ((ImageView) row(list, 0).findViewById(R.id.iv_follow)).performClick();
        // Unfollowing shows a confirm dialog first, and its positive button goes ahead.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消关注吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("unfollowed", () -> shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_follow)).getDrawable())
                .getCreatedFromResId() == R.drawable.focus_no);
        assertEquals(0, follows(me));
    }

    private static SearchActivity openSearch(Activity main) {
        main.findViewById(R.id.iv_search).performClick();
        // The search icon starts the search screen, and the intent it started is used to open that
        // screen.
        return open(SearchActivity.class, started(main));
    }

    /** Types the keyword and presses the keyboard's search key; returns the result list. */
    private static RecyclerView search(SearchActivity search, String keyword) {
        type(search, R.id.et_search, keyword);
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list is returned at once, so callers must wait for the results to arrive.
        return search.findViewById(R.id.rv_list);
    }

    /** How many anchors the user follows, as the backend answers GET_USERINFO. */
    private static int follows(String user) throws Exception {
        try (InputStream in = new URL(Contants.Api.GET_USERINFO + "?userid=" + user).openStream()) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Keeps only the digits after "follows":. If the field is missing, the whole body is
            // parsed and parseInt throws.
            return Integer.parseInt(json.replaceAll(".*\"follows\":(\\d+).*", "$1"));
        }
    }
}
