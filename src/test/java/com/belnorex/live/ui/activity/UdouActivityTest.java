/*
 * Builds two live rooms, lets one member send the same gift to both with different counts, and
 * checks the ranking that the room's top bar opens. The viewer's room is the second one built, and
 * it ranks second with 30 against 50. Its row shows the gap to the room above it. The second pager
 * page, for last month, has no data and must say so. Before the gifts are sent, the sender's
 * balance is written straight into backend state, holding backend's monitor while it does so.
 */
package com.belnorex.live.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belnorex.live.R;
import com.belnorex.live.ui.fragment.LiveRoomTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The U豆 ranking of the rooms (this month / last month), opened from the room's top bar. */
public class UdouActivityTest extends LiveRoomTest {

    @Test
    public void uBeanRankingThisMonthAndLastMonth() throws Exception {
        liveRoom("主播甜甜");
        // room is set again by the second liveRoom call below, so the first room's id is kept
        // here.
        String first = room;
        liveRoom("主播豆豆");
        String me = viewer("观众小王");
        Member zhao = member("小赵");
        Object[] user = new Object[1];
        // Gives the sender a udou balance of 80, which equals the 50 and 30 gift counts sent below
        // added together.
        synchronized (backend) {
            userField("" + zhao.userId, "udou", user).set(user[0], 80L);
        }
        zhao.send("{\"Msg\":2,\"p_target_userid\":" + first + ",\"p_giftid\":2000,\"p_giftcount\":50,\"sourceUid\":" + zhao.userId
                + ",\"nickname\":\"小赵\",\"p_gifttype\":0}");
        zhao.send("{\"Msg\":2,\"p_target_userid\":" + room + ",\"p_giftid\":2000,\"p_giftcount\":30,\"sourceUid\":" + zhao.userId
                + ",\"nickname\":\"小赵\",\"p_gifttype\":0}");
        // The wait looks for a type-2 reply that carries "Re":0 in the member's received messages.
        waitFor("the U豆 gift", () -> zhao.find(2, "\"Re\":0") != null);
        LivePlayerActivity player = enterRoom(zhao, me);
        waitFor("the anchor's U豆", () -> ((android.widget.TextView) player.findViewById(R.id.tv_u_dou)).getText().toString().contains("30"));

        pause();
        click(player, R.id.ll_udou_ticket);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(room, intent.getStringExtra("roomid"));
        UdouActivity ranking = open(UdouActivity.class, intent);
        ViewPager pager = ranking.findViewById(R.id.viewpager);
        RecyclerView month = pager.getChildAt(0).findViewById(R.id.rv_list);
        waitFor("this month's ranking", () -> drawn(texts(month).contains("主播豆豆")));
        // this room is second: its row tells how far it is behind the first
        assertEquals(2, month.getAdapter().getItemCount());
        assertTrue(texts(month.getChildAt(0)).contains("主播甜甜"));
        // The first room got 50 and this room got 30, so 50 − 30 = 20 is shown as the distance to
        // the room above.
        assertTrue(texts(month.getChildAt(1)), texts(month.getChildAt(1)).contains("距离上一名还差：\n20\n"));
        assertTrue(texts(month.getChildAt(1)).contains("主播豆豆\n30"));

        // Passing false switches pages without the scroll animation; idling then lets the pager
        // build the second page.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("last month's page", () -> pager.getChildCount() == 2);
        waitFor("last month's ranking", () -> drawn(texts(pager.getChildAt(1)).contains("没有相关数据")));
    }
}
