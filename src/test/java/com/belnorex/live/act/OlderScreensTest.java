package com.belnorex.live.act;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.belnorex.live.JobTest;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The older screens and the ui.* screens that no flow starts: each opens with its layout, given the extras it reads.
 * LivePlayerHorizontalActivity is opened by LivePlayerHorizontalActivityTest, which also waits for its room socket
 * (its socket.manager client is one per process, so a second open here would race with that one).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OlderScreensTest extends JobTest {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        Class<?>[] plain = {HeadPicAct.class, HelperAct.class, HotFilterAct.class, MtopicAct.class, MyAccountAct.class,
                MyCareAct.class, MyFansAct.class, MyGetMoneyAct.class, MySettingAct.class, NoReadMsgAct.class,
                OwnCheckInfoAct.class, OwnCraftAct.class, OwnInfoAct.class, OwnLevelAct.class, OwnLiveAct.class,
                OwnNickAct.class, PrivateChatActivity.class, PrivatePersionAct.class, ProfessionAct.class, QQAct.class,
                ReChargeAct.class, SetAccountAct.class, SetPhoneAct.class, SinaAct.class, SplashAct.class,
                UserInfoAct.class, UserRegisterAct.class, UserSongAct.class, WelcomeAct.class, WxAct.class,
                OwnAccountActivity.class, UseCashActivity.class, GamePayActivity.class, OwnMessage.class,
                Own_Message_approve.class, OwnTicklingActivity.class, OwnContactActivity.class};
        Object[][] rows = new Object[plain.length + 5][];
        for (int i = 0; i < plain.length; i++) rows[i] = row(plain[i]);
        int i = plain.length;
        rows[i++] = row(HotTopicAct.class, Contants.THEME, "唱歌");
        rows[i++] = row(LivePlayerActivity1.class, LivePlayerActivity1.EXTRA_ROOM_ID, "10001");
        rows[i++] = row(MyGetMoneyActivity.class, "roomid", "10001");
        rows[i++] = row(MyGetMoneyActivity2.class, "roomid", "10001");
        rows[i++] = row(GameListActivity.class, "url", "", "groupid", "10001", "userid", "3");
        return Arrays.asList(rows);
    }

    /** The screen and the string extras it reads, as name, value pairs. */
    private static Object[] row(Class<?> type, String... extras) {
        return new Object[]{type.getSimpleName(), type, extras};
    }

    private final Class<? extends Activity> type;
    private final String[] extras;

    @SuppressWarnings("unchecked")
    public OlderScreensTest(String name, Class<?> type, String[] extras) {
        this.type = (Class<? extends Activity>) type;
        this.extras = extras;
    }

    @Test
    public void opensWithItsLayout() {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        // WelcomeAct is an empty FragmentActivity without a layout.
        if (type != WelcomeAct.class) assertTrue(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildCount() > 0);
        // Closed again, so that the player screen leaves its room.
        screen.pause().stop().destroy();
    }
}
