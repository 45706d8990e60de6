/*
 * Walks the free U豆 panel through one collection cycle. The viewer enters the room, waits until
 * the app has stored the plan, opens the panel from the room's bean icon and taps the first step's
 * collect button twice. The first tap comes before the step has sprouted and gets a refusal toast.
 * The second comes after both the app's simulated clock and the backend's wall clock have moved
 * past the step.
 */
package com.belnorex.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.text.Spanned;
import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.UserInfoActivity;
import com.belnorex.live.widget.textclick.ContextViewClick;
import com.belnorex.live.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import java.time.Duration;
import android.widget.LinearLayout;
import com.belnorex.live.widget.GameBox;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Collecting the free U豆 of the first sprouting step in a room, and the refusal of an early tap. */
public class GetUBeansFragmentTest extends LiveRoomTest {

    @Test
    public void collectTheFirstStep() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // Wall-clock start of the stay, used later to make sure the backend, which measures real
        // time, has counted enough.
        long entered = System.currentTimeMillis();
        pause();
        // The stored maxtime of 10 matches the ten-second first step that the later 11-second idle
        // covers; the panel is opened only once the plan is known.
        waitFor("the U豆 plan", () -> PreferencesUtils.getInt(player, "maxtime", 0) == 10);
        click(player, R.id.iv_udou);
        GetUBeansFragment beans = child(player, "UBeansFragment");
        assertEquals("U豆发芽中。。。", text(beans, R.id.hint_tv));
        LinearLayout steps = (LinearLayout) in(beans, R.id.linearLayout);
        // Six children in the step row; in the first step, child 1 is the reward label and child 2
        // the collect button.
        assertEquals(6, steps.getChildCount());
        assertEquals("5个U豆", ((TextView) ((LinearLayout) steps.getChildAt(0)).getChildAt(1)).getText().toString());

        // too early: the backend refuses
        ((LinearLayout) steps.getChildAt(0)).getChildAt(2).performClick();
        // The refusal shows only as a toast, so the check polls until the backend's answer has
        // been drawn.
        waitFor("the refusal", () -> "U豆还在发芽，请稍后再来".equals(toast()));

        // the ten seconds of the first step go by (the countdown runs on the app's clock, the backend's on the real one)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("U豆已发芽，赶快点击上面按钮领取吧！", text(beans, R.id.hint_tv));
        // Tops up real time to at least 7500 ms since entering, because the backend's clock did
        // not move with the looper. For example, after 3 s it sleeps 4.5 s, and after 8 s it
        // sleeps 0.
        Thread.sleep(Math.max(0, 7500 - (System.currentTimeMillis() - entered)));
        ((LinearLayout) steps.getChildAt(0)).getChildAt(2).performClick();
        // After the collection, the panel count reads 5, the hint goes back to sprouting, and both
        // the backend's uDou and the app's cached u_dou read 5.
        waitFor("the U豆", () -> text(beans, R.id.ubeans_num).equals("5"));
        assertEquals("U豆发芽中。。。", text(beans, R.id.hint_tv));
        assertEquals(5, json("/api/get_money?userid=" + me).get("uDou").getAsLong());
        assertEquals(5, PreferencesUtils.getLong(player, "u_dou", 0));
    }
}
