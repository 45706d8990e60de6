/*
 * Two members send gifts into a live room, then the viewer opens the ranking from the room's U票
 * bar, and the test checks the day and all-time tabs. The shown helper finds the ranking list of
 * the page the pager is currently scrolled to, since neighbouring pages hold lists too.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.live.R;
import com.belnorex.live.ui.fragment.LiveRoomTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room's U票 contribution ranking (day / week / all), opened from the room's top bar. */
public class ContributionActivityTest extends LiveRoomTest {

    /** The ranking list of the pager's current tab, once it shows rows. */
    static RecyclerView shown(ContributionActivity ranking) {
        ViewPager pager = ranking.findViewById(R.id.viewpager);
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the ranking rows", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView l = pager.getChildAt(i).findViewById(R.id.rv_list);
                // A page counts as current when its left edge equals the pager's scroll offset, so
                // a visible list on a neighbouring page is skipped; a later match overwrites an
                // earlier one.
                if (l != null && l.isShown() && l.getChildCount() > 0 && Math.abs(pager.getChildAt(i).getLeft() - pager.getScrollX()) == 0) list[0] = l;
            }
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void contributionRankingOfTheRoom() throws Exception {
        liveRoom("主播小美");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        Member li = member("小李");
        // Each member sends one gift message straight over its room connection, naming the room as
        // the target.
        zhao.send("{\"Msg\":2,\"p_target_userid\":" + room + ",\"p_giftid\":1003,\"p_giftcount\":2,\"sourceUid\":" + zhao.userId
                + ",\"nickname\":\"小赵\",\"p_gifttype\":0}");
        li.send("{\"Msg\":2,\"p_target_userid\":" + room + ",\"p_giftid\":1004,\"p_giftcount\":1,\"sourceUid\":" + li.userId
                + ",\"nickname\":\"小李\",\"p_gifttype\":0}");
        waitFor("both gifts", () -> zhao.find(2, "钻戒") != null && zhao.find(2, "爱心") != null);
        LivePlayerActivity player = enterRoom(zhao, me);

        pause();
        click(player, R.id.ll_u_ticket);
        // The U票 bar starts ContributionActivity with the room id under roomid, and the test opens
        // the ranking from that intent.
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(room, intent.getStringExtra("roomid"));
        ContributionActivity ranking = open(ContributionActivity.class, intent);
        RecyclerView day = shown(ranking);
        assertEquals(2, day.getAdapter().getItemCount());
        // 小李 ranks above 小赵 although 小赵 sent a count of two, so the ranking does not follow the
        // gift count alone.
        assertTrue(texts(day.getChildAt(0)).contains("小李"));
        assertTrue(texts(day.getChildAt(1)).contains("小赵"));

        ((ViewPager) ranking.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // setCurrentItem without a smooth scroll still needs the looper drained before the new
        // page's list holds rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = shown(ranking);
        assertEquals(2, all.getAdapter().getItemCount());
        // Row 1 of the all-time tab is 小赵, so the profile intent carries zhao's id.
        all.getChildAt(1).performClick();
        Intent home = shadowOf(ranking).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("" + zhao.userId, home.getStringExtra("userId"));
    }
}
