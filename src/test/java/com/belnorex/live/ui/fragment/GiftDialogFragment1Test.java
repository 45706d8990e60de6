/*
 * Exercises the gift panel of a live room against the local backend. The viewer enters, opens the
 * panel from the room's gift icon, picks a gift or a backpack item and sends it. Each send is
 * checked three ways. The first is the chat line in the app. The second is the gift message (code
 * 2) received by a plain socket member of the room. The third is the balances: the giver's gold
 * read from the backend, and the anchor's allprofit compared with the room's ticket label.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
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

/** Sending a gift or a backpack item from the gift panel; the anchor's totals and the giver's balance move. */
public class GiftDialogFragment1Test extends LiveRoomTest {

    @Test
    public void sendAGiftWithACount() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);
        // A non-zero cached balance means the app has loaded the user's money before the panel is
        // opened and the backend balance is recorded.
        waitFor("the balance", () -> PreferencesUtils.getLong(player, "u_money", 0) > 0);
        long before = gold(me);

        // closed again before its gift list has come
        settle();
        // Clearing the cached gift list makes the gift page request it, so the dismiss below
        // happens while that request is still pending.
        PreferencesUtils.putString(player, "gift_list", "");
        player.findViewById(R.id.iv_gift).performClick();
        // Runs the pending show transaction at once, so the dialog can be found by its tag before
        // any response returns.
        room(player).getChildFragmentManager().executePendingTransactions();
        GiftDialogFragment1 early = (GiftDialogFragment1) room(player).getChildFragmentManager().findFragmentByTag("gift");
        early.getChildFragmentManager().executePendingTransactions();              // its gift page asks for the list
        // Dismissed before the list arrives. The following settle lets the late response land on
        // the closed dialog before a fresh panel is opened.
        early.dismiss();
        room(player).getChildFragmentManager().executePendingTransactions();
        settle();
        // Waits out the app's 500 ms double-tap guard after the earlier tap on the gift icon.
        pause();
        click(player, R.id.iv_gift);
        GiftDialogFragment1 dialog = child(player, "gift");
        ViewPager pages = in(dialog, R.id.fl_wrap).findViewById(R.id.viewpager);
        // The pager's first page is the gift grid, and position 2 must be bound before its view
        // holder can be tapped.
        waitFor("the gift grid", () -> pages.getChildAt(0) != null
                && ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(2) != null);
        RecyclerView grid = (RecyclerView) pages.getChildAt(0);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();     // 棒棒糖, 5 U币
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog, R.id.tv_choose_gift);
        // The count picker is a popup window. Child 5 of its option row is the 66 option, which
        // the 66> label then confirms.
        PopupWindow counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout options = counts.getContentView().findViewById(R.id.ll_wrap);
        options.getChildAt(5).performClick();                                 // 66
        assertEquals("66>", text(dialog, R.id.tv_choose_gift));
        tap(dialog, R.id.tv_send_gift);

        waitFor("the gift line", () -> chat(player).contains("送出66个棒棒糖"));
        waitFor("the gift reaching the others", () -> guest.find(2, "棒棒糖") != null);
        // The cost is count × price × 100 gold units: 66 × 5 × 100 = 33000. This is the amount
        // subtracted in the dialog check below, where the balance is shown in U币 with two
        // decimals.
        assertEquals(before - 66 * 5 * 100, gold(me));
        waitFor("the balance in the dialog", () -> text(dialog, R.id.tv_balance).equals(String.format("%.2f", (before - 33000) / 100.0)));
        // The ticket label must read the anchor's backend allprofit followed by " >", once the
        // gift has been counted.
        assertEquals(json("/api/get_u_money?userid=" + room).get("allprofit").getAsString() + " >",
                ((TextView) player.findViewById(R.id.tv_u_ticket)).getText().toString());
    }

    /**
     * The panel opens twice. The first time the backpack tab is empty. After the backend is given
     * three of item 3002, the tab shows a grid whose first cell counts 3. Sending drops that count
     * to 2 and leaves gold unchanged.
     */
    @Test
    public void sendABackpackItem() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member guest = new Member(0, "");
        LivePlayerActivity player = enterRoom(guest, me);

        // an empty backpack first
        click(player, R.id.iv_gift);
        GiftDialogFragment1 dialog = child(player, "gift");
        ((RadioButton) in(dialog, R.id.rb_package)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The backpack page is the dialog's second child fragment, so the wait needs both that it
        // exists and that its empty view is shown.
        waitFor("the empty backpack", () -> dialog.getChildFragmentManager().getFragments().size() == 2
                && dialog.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Set directly in the backend's user state by reflection, under the backend's lock.
        giveProps(me, "3002", 3);
        long before = gold(me);
        pause();
        click(player, R.id.iv_gift);
        GiftDialogFragment1 again = child(player, "gift");
        ((RadioButton) in(again, R.id.rb_package)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page fragment is taken once; the waits below poll its views until the loaded items
        // replace the empty view.
        Fragment page = again.getChildFragmentManager().getFragments().get(1);
        waitFor("the backpack", () -> page.getView().findViewById(R.id.tv_empty).getVisibility() != View.VISIBLE
                && ((ViewPager) page.getView().findViewById(R.id.viewpager)).getChildCount() > 0);
        RecyclerView grid = (RecyclerView) ((ViewPager) page.getView().findViewById(R.id.viewpager)).getChildAt(0);
        waitFor("the item", () -> grid.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(grid.findViewHolderForAdapterPosition(0).itemView).contains("3"));
        // No cell is tapped before sending; the chat line below shows that one 小皇冠, the first
        // backpack item, went out.
        tap(again, R.id.tv_send_gift);

        waitFor("the gift line", () -> chat(player).contains("送出1个小皇冠"));
        waitFor("the gift reaching the others", () -> guest.find(2, "小皇冠") != null);
        waitFor("the count going down", () -> texts(grid.findViewHolderForAdapterPosition(0).itemView).contains("2"));
        // Backpack items cost no gold, yet the anchor's profit label still has to match the
        // backend.
        assertEquals(before, gold(me));
        assertEquals(json("/api/get_u_money?userid=" + room).get("allprofit").getAsString() + " >",
                ((TextView) player.findViewById(R.id.tv_u_ticket)).getText().toString());
    }
}
