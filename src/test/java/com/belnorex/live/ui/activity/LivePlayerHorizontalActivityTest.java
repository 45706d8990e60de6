package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.eventbus.Event;
import com.belnorex.live.ui.fragment.GiftDialogFragment;
import com.belnorex.live.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The landscape player (reached by no flow) joins its room through its own socket stack, socket.manager. */
public class LivePlayerHorizontalActivityTest extends JobTest {

    @Test
    public void joinsTheRoomAndShowsTheRoomServersWelcome() {
        long timers = timerThreads();
        ActivityController<LivePlayerHorizontalActivity> player = Robolectric.buildActivity(
                LivePlayerHorizontalActivity.class, new Intent().putExtra("room_id", "10001")).setup();
        ListView chat = player.get().findViewById(R.id.chat_list);
        // The welcome line comes only from the room server's answer (Msg 3) to the socket login.
        waitFor("the room server's welcome", () -> chatText(chat).matches("(?s).*欢迎\\S+进入直播间.*"));
        player.pause().stop().destroy();
        waitFor("the screen's timers to end", () -> timerThreads() <= timers);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** The gift panel takes balance news (event 27) while its list loads and while no gift is chosen, and may close early. */
    @Test
    public void giftPanelTakesBalanceNewsAtAnyTime() {
        login("13800000003", "123456");
        ActivityController<LivePlayerHorizontalActivity> player = Robolectric.buildActivity(
                LivePlayerHorizontalActivity.class, new Intent().putExtra("room_id", "10001")).setup();
        settle();
        PreferencesUtils.putString(player.get(), "gift_list", "");
        player.get().findViewById(R.id.iv_gift).performClick();
        player.get().getSupportFragmentManager().executePendingTransactions();     // the list is asked for
        GiftDialogFragment loading = (GiftDialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("gift");
        assertEquals("12.50", balanceAfterNews(loading, 1250));
        loading.dismiss();
        player.get().getSupportFragmentManager().executePendingTransactions();
        settle();

        click(player.get(), R.id.iv_gift);
        settleMain();
        GiftDialogFragment panel = (GiftDialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("gift");
        ViewPager pages = panel.getView().findViewById(R.id.view_pager);
        waitFor("the gift grid", () -> pages.getChildAt(0) != null
                && ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();   // the chosen one: unchosen
        assertEquals("25.00", balanceAfterNews(panel, 2500));
        player.pause().stop().destroy();
    }

    /** Stores a new balance, posts the balance news as the app does, and returns the balance the panel shows. */
    private static String balanceAfterNews(GiftDialogFragment panel, long money) {
        PreferencesUtils.putLong(panel.getContext(), "u_money", money);
        EventBus.getDefault().post(new Event(Event.ACTION.GOLD_CHANGE));
        return ((TextView) panel.getView().findViewById(R.id.tv_balance)).getText().toString();
    }

    private static void settleMain() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String chatText(ListView chat) {
        ListAdapter adapter = chat.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.append(texts(adapter.getView(i, null, chat)));
        return out.toString();
    }
}
