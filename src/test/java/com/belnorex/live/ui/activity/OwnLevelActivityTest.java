/*
 * Checks the level screen and the live-history screen against the backend at Contants.HOST.
 * BackendUsers creates each account and sets its backend fields, and the screen is opened from the
 * signed-in main screen by the id of its row. Each check waits for the loaded values before
 * asserting. The history check first sees the empty panel, then opens and closes one show through
 * the live API, and reopens the screen to find one row.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

import static com.belnorex.live.ui.activity.BackendUsers.get;
import static com.belnorex.live.ui.activity.BackendUsers.go;
import static com.belnorex.live.ui.activity.BackendUsers.newUser;
import static com.belnorex.live.ui.activity.BackendUsers.own;
import static com.belnorex.live.ui.activity.BackendUsers.rows;
import static com.belnorex.live.ui.activity.BackendUsers.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My level (OwnLevelActivity) and my live history (OwnLiveActivity). */
public class OwnLevelActivityTest extends JobTest {

    @Test
    public void myLevelShowsTheLevelNameAndTheXpOfTheNextLevel() {
        Object user = newUser("13900019201", "等级甲");
        set(user, "xp", 60L);                                     // 二富 from 50, 三富 from 200
        // The level screen loads the user's data itself, so the name is polled rather than read at
        // once.
        OwnLevelActivity level = go(own("13900019201"), R.id.geren_mydengji);
        TextView name = level.findViewById(R.id.tv_level);
        waitFor("level", () -> name.getText().toString().equals("二富"));
        // With 60 xp the user is past the 50 of 二富 and below the 200 of 三富, so the current xp
        // shows as "60" and the goal as "/200".
        assertEquals("60", ((TextView) level.findViewById(R.id.mydenji_dangqianjindu)).getText().toString());
        assertEquals("/200", ((TextView) level.findViewById(R.id.tv_process)).getText().toString());
        ProgressBar bar = level.findViewById(R.id.mydenji_jindutiao);
        // The bar's maximum is the xp of the next level, the same 200 as the "/200" label.
        assertEquals(200, bar.getMax());
        waitFor("progress", () -> bar.getProgress() > 0);
    }

    @Test
    public void myLiveHistoryIsEmptyBeforeTheFirstShowThenListsIt() throws Exception {
        Object user = newUser("13900019202", "直播甲");
        MainActivity main = own("13900019202");
        OwnLiveActivity none = go(main, R.id.geren_myzhibo);
        waitFor("empty panel", () -> none.findViewById(R.id.no_time).getVisibility() == View.VISIBLE);

        // An approved anchor's show (opened and closed as LivePrepareActivity / PushTenentActivity do).
        set(user, "state", 1);
        // The backend's room method is declared on its superclass and is not public, so it is
        // reached by reflection. It runs while holding the backend object's lock and gives the
        // approved anchor a room before the live API is called.
        synchronized (BackendUsers.backend()) {
            java.lang.reflect.Method room = BackendUsers.backend().getClass().getSuperclass().getDeclaredMethod("room", user.getClass());
            room.setAccessible(true);
            room.invoke(BackendUsers.backend(), user);
        }
        int id = (int) get(user, "id");
        // The show is opened and closed at once, so its recorded length is a few seconds and it
        // has no counts yet.
        call("/api/open_close_live?type=open&roomname=test&userid=" + id);
        call("/api/open_close_live?type=close&userid=" + id);

        OwnLiveActivity live = go(main, R.id.geren_myzhibo);
        // The history is opened again from the main screen, so the list is loaded after the show
        // exists.
        String shown = texts(rows(live.findViewById(R.id.zhibo_time), 1));
        // The row's texts, one per line, must show a length under ten seconds and end with two
        // zero values.
        assertTrue(shown, shown.contains("00:00:0") && shown.endsWith("0\n0\n"));
        assertEquals(View.GONE, live.findViewById(R.id.no_time).getVisibility());
    }

    /**
     * Reads the whole response so the request is answered before the next step. The stream is
     * closed on every path, and any I/O failure propagates and fails the test.
     */
    private static void call(String path) throws Exception {
        try (InputStream in = new URL(Contants.HOST + path).openStream()) {
            in.readAllBytes();
        }
    }
}
