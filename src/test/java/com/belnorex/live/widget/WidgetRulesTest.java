/*
 * Drives the live-room widgets straight from the application context, with no activity around
 * them. Time-based behaviour runs on Robolectric's paused main looper: `idleFor` moves its clock
 * forward and runs the messages that fall due. The countdown and gift tests therefore cover tens
 * of seconds without real waiting. The bullet-comment tests instead set positions directly on a
 * channel, or draw one frame of a sized `DanMuView` into a bitmap.
 */
package com.belnorex.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.live.R;
import com.belnorex.live.manager.gift.GiftControl;
import com.belnorex.live.manager.gift.GiftFrameLayout;
import com.belnorex.live.manager.gift.GiftModel;
import com.belnorex.live.widget.tanmu.model.DanMuModel;
import com.belnorex.live.widget.tanmu.model.channel.DanMuChannel;
import com.belnorex.live.widget.tanmu.model.utils.DimensionUtil;
import com.belnorex.live.widget.tanmu.ui.DanMuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the live-room and sign-up jobs rest on: the verification-code countdown, the gift banner
 * queue merging repeated gifts, and the bullet-comment channels choosing a free line.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idleFor(long millis) {
        // Advances the fake clock by the given span and runs every delayed message due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countdownDisablesTheButtonCountsDownAndRestores() {
        Button button = new Button(context);
        button.setText("获取验证码");
        // 60 and 1 act as total seconds and step, as the texts show: "60秒后重发" at start and
        // "50秒后重发" ten seconds later.
        CountDownButtonHelper helper = new CountDownButtonHelper(button, "获取验证码", 60, 1);
        assertTrue(button.isEnabled());

        helper.start();
        // `start` only posts its first update; idling runs it, and the button is disabled only
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60秒后重发", button.getText().toString());

        idleFor(10_000);
        assertFalse(button.isEnabled());
        assertEquals("50秒后重发", button.getText().toString());

        // 10 s + 51 s = 61 s, past the 60 s count. The helper must have re-enabled the button and
        // put the original text back.
        idleFor(51_000);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    private static GiftModel gift(String userId, String giftId, int num) {
        GiftModel model = new GiftModel();
        model.setUser_id(userId);
        model.setUser_nick("user" + userId);
        model.setGift_id(giftId);
        model.setMsg("送出礼物" + giftId);
        model.setNum(num);
        return model;
    }

    private static String shown(GiftFrameLayout layout, int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    @Test
    public void giftQueueMergesRepeatedGiftsAndShowsTheQueuedOneWhenABannerFrees() {
        GiftFrameLayout first = new GiftFrameLayout(context);
        GiftFrameLayout second = new GiftFrameLayout(context);
        GiftControl control = new GiftControl(context);
        control.setGiftLayout(first, second);

        control.loadGift(gift("1", "5", 1));
        // Merged into the banner already showing: 1 + 2 gives "x3".
        control.loadGift(gift("1", "5", 2));     // same sender, same gift: combo on the shown banner
        assertEquals("user1", shown(first, R.id.tv_nick));
        assertEquals("x3", shown(first, R.id.tv_num));

        control.loadGift(gift("2", "5", 1));     // another sender takes the second banner
        assertEquals("user2", shown(second, R.id.tv_nick));
        assertEquals("x1", shown(second, R.id.tv_num));

        control.loadGift(gift("3", "7", 1));     // both banners busy: queued
        // 1 + 4 = 5, which shows once this queued entry gets a banner.
        control.loadGift(gift("3", "7", 4));     // merged into the queued one
        assertEquals("user1", shown(first, R.id.tv_nick));

        idleFor(2_000);
        // A further gift from user 2 raises "x1" to "x2" and keeps the second banner showing. The
        // first banner, untouched since its combo at t = 0, is the one that frees up.
        control.loadGift(gift("2", "5", 1));     // keeps the second banner alive longer
        idleFor(1_500);                         // the first banner has faded out
        assertEquals("user3", shown(first, R.id.tv_nick));
        assertEquals("x5", shown(first, R.id.tv_num));
        assertEquals("x2", shown(second, R.id.tv_num));
    }

    private DanMuModel danMu(String text) {
        DanMuModel model = new DanMuModel();
        model.text = text;
        model.textSize = 20;
        return model;
    }

    @Test
    public void channelIsFreeOnlyOnceTheLastCommentHasEnteredWithSpaceBehindIt() {
        DanMuChannel channel = new DanMuChannel();
        // The fields are set directly, with no view measuring; `space` 20 is the gap the free test
        // compares against.
        channel.width = 1000;
        channel.height = 60;
        channel.space = 20;
        assertTrue(channel.isFree());

        DanMuModel model = danMu("第一条弹幕");
        model.measure();
        assertTrue(model.getWidth() > 0);
        channel.add(model);
        // A newly added comment starts fully outside the left edge, at x = -width.
        assertEquals(-model.getWidth(), model.getX(), 0.01f);
        assertFalse(channel.isFree());

        model.setStartPositionX(10);
        // With space 20, a start position of 10 is not enough room behind the comment, while 25
        // is. The switch lies between those two values.
        assertFalse(channel.isFree());
        model.setStartPositionX(25);
        assertTrue(channel.isFree());

        model.setStartPositionX(0);
        // A comment that is no longer alive frees the line whatever its position.
        model.setAlive(false);
        assertTrue(channel.isFree());
    }

    @Test
    public void danMuViewPutsEachCommentOnTheFirstFreeLineAndQueuesTheRest() {
        DanMuView view = new DanMuView(context);
        // Lines are 50 dp, and the view is three lines tall, so it holds three channels.
        int line = DimensionUtil.dpToPx(context, 50);
        view.prepare();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(line * 3, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, line * 3);

        DanMuModel[] models = {danMu("一"), danMu("二"), danMu("三"), danMu("四")};
        for (DanMuModel model : models) view.add(model);
        // A single draw is one frame: it places the first three comments on free lines and moves
        // each once.
        view.draw(new Canvas(Bitmap.createBitmap(1000, line * 3, Bitmap.Config.ARGB_8888)));

        for (int i = 0; i < 3; i++) {
            float centerY = models[i].getY() + models[i].getHeight() / 2f;
            assertEquals("comment " + i + " on line " + i, i, (int) (centerY / line));
            // entered from outside the left edge and moved one frame's step (speed 2 x 1.5 px); the step, not the
            // sign, is what the painter fixes: under Robolectric's text metrics a glyph is only 1 px wide
            assertEquals(-models[i].getWidth() + 3f, models[i].getX(), 0.01f);
        }
        // every line is taken, so the fourth waits where it was created
        assertEquals(0f, models[3].getX(), 0.01f);
    }
}
