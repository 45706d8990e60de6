/*
 * Drives the anchor's push screen while live: camera menu actions, red envelopes, ending the show,
 * and push error events. `live` grants camera and microphone, starts from the prepare screen,
 * builds the push activity from the intent it started, and waits for the chat room fragment to
 * load its room. Every push screen is kept in LivePrepareActivityTest.screens, and the @After hook
 * closes them. Tests replace mLivePusher with `Pusher`, which writes each camera or encoder
 * request into `calls`, so the order of requests can be asserted. Room state and balances are read
 * back over the HTTP API.
 */
package com.belnorex.live.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.fragment.ChatRoomFragment;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;
import com.tencent.rtmp.TXLivePusher;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the anchor does on the push screen while live, and ending the show. */
public class PushTenentActivityTest extends JobTest {

    /** Notes what the app asks of the camera/encoder (the live-video stand-in pushes nothing). */
    static class Pusher extends TXLivePusher {
        /**
         * The requests made since the last clear, in order, one readable string each.
         */
        final List<String> calls = new ArrayList<>();

        Pusher() {
            // The parent constructor needs a context, and the test application serves for it.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean setBeautyFilter(int beautyLevel, int whiteningLevel) {
            // The first request made by each slider carries both levels, so one assert sees the
            // whole beauty state.
            calls.add("beauty " + beautyLevel + " " + whiteningLevel);
            return true;
        }

        @Override
        public void setExposureCompensation(float value) {
            calls.add("exposure " + value);
        }

        @Override
        public void switchCamera() {
            calls.add("switch");
        }

        @Override
        public boolean setMirror(boolean enable) {
            calls.add("mirror " + enable);
            return true;
        }

        @Override
        public boolean playBGM(String path) {
            // Only the file name after the last '/' is kept. A path with no '/' is kept whole,
            // since lastIndexOf then gives -1.
            calls.add("bgm " + path.substring(path.lastIndexOf('/') + 1));
            return true;
        }

        @Override
        public boolean pauseBGM() {
            calls.add("pause bgm");
            return true;
        }

        @Override
        public boolean resumeBGM() {
            calls.add("resume bgm");
            return true;
        }

        @Override
        public void stopPusher() {
            // Recording the stop lets the end-of-show test check that the stream was stopped.
            calls.add("stop");
        }
    }

    /** The anchor logs in and goes live from the prepare screen (camera and microphone allowed). */
    static PushTenentActivity goLive(String phone) throws Exception {
        return live(phone).get();
    }

    /** As goLive, with the push screen's lifecycle at hand (to send it to the background and back). */
    static ActivityController<PushTenentActivity> live(String phone) throws Exception {
        // Without these grants the prepare screen would not go live.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LivePrepareActivity prepare = LivePrepareActivityTest.prepare(phone);
        click(prepare, R.id.tv_start_live);
        // The prepare screen finishes once it has started the push screen, so its next started
        // intent is the one to build from.
        waitFor("the push screen", prepare::isFinishing);
        // setup runs create, start and resume on the push screen built from that intent.
        ActivityController<PushTenentActivity> push = Robolectric.buildActivity(PushTenentActivity.class,
                shadowOf(prepare).getNextStartedActivity()).setup();
        // Kept so LivePrepareActivityTest.closeAll can end the show after the test.
        LivePrepareActivityTest.screens.add(push);
        // Room info arrives from the backend after setup, and the room tests need it.
        waitFor("the room", () -> room(push.get()).getRoomInfo() != null);
        return push;
    }

    @After
    public void endShow() {
        // Runs after every test, so no show stays open into the next one.
        LivePrepareActivityTest.closeAll();
    }

    static ChatRoomFragment room(PushTenentActivity push) {
        // The chat room is the fragment placed in fl_chat_room. The cast fails if something else
        // is there.
        return (ChatRoomFragment) push.getSupportFragmentManager().findFragmentById(R.id.fl_chat_room);
    }

    /**
     * Opens the menu behind a button, returns its labels as they were, then taps item `item`.
     */
    static String[] choose(PushTenentActivity push, int button, int item) {
        // Cleared so the latest dialog is this menu and not an older one.
        ShadowAlertDialog.reset();
        push.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        String[] items = new String[choice.getListView().getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) items[i] = "" + choice.getListView().getAdapter().getItem(i);
        // Idling after the tap lets the item's handler run before the caller checks its effects.
        shadowOf(choice).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    static String online(String room) {
        // The room's info body; the tests look for "v_isopen":1 or "v_isopen":0 in it.
        return LivePrepareActivityTest.body("/api/room_info?roomid=" + room);
    }

    @Test
    public void adjustBeautyFlipCameraAndMirror() throws Exception {
        PushTenentActivity push = goLive("13800000002");
        Pusher pusher = new Pusher();
        // Swapped in after going live, so only requests made from the menus are recorded.
        push.mLivePusher = pusher;

        // 调整美颜; each slider goes to the pusher at once and is kept for the next show
        String[] items = choose(push, R.id.iv_toggle_camera, 0);
        assertEquals("调整美颜,翻转摄像头,打开镜像", String.join(",", items));
        Fragment beauty = room(push).getChildFragmentManager().findFragmentByTag("beauty");
        ((SeekBar) beauty.getView().findViewById(R.id.sb_skin)).setProgress(8);
        ((SeekBar) beauty.getView().findViewById(R.id.sb_whiten)).setProgress(2);
        ((SeekBar) beauty.getView().findViewById(R.id.sb_exposure)).setProgress(80);
        // Skin 8 sends "beauty 8 5", carrying the current whitening of 5. Whitening 2 then sends
        // "beauty 8 2", and exposure 80 sends one exposure request.
        assertEquals("[beauty 8 5, beauty 8 2, exposure 0.15]", pusher.calls.toString());
        // The exposure slider is also saved, so the next show starts at 80 instead of the default
        // 50.
        assertEquals(80, PreferencesUtils.getInt(WhApplication.getInstansce(), "exposure_level", 50));
        beauty.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 翻转摄像头
        pusher.calls.clear();
        choose(push, R.id.iv_toggle_camera, 1);
        assertEquals("[switch]", pusher.calls.toString());

        // 打开镜像, then the same menu offers 关闭镜像
        pusher.calls.clear();
        choose(push, R.id.iv_toggle_camera, 2);
        assertEquals("[mirror true]", pusher.calls.toString());
        pusher.calls.clear();
        // After mirroring is turned on, the third item of the same menu reads 关闭镜像, and tapping it
        // turns mirroring off.
        assertEquals("关闭镜像", choose(push, R.id.iv_toggle_camera, 2)[2]);
        assertEquals("[mirror false]", pusher.calls.toString());
        // The default of true makes the assert fail unless false was actually saved.
        assertFalse(PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_mirror", true));
    }

    static long gold(String user) {
        String body = LivePrepareActivityTest.body("/api/get_money?userid=" + user);
        // The regex keeps only the digits after "gold":. If the body has no such field, the whole
        // body is parsed and parseLong throws.
        return Long.parseLong(body.replaceAll(".*\"gold\":(\\d+).*", "$1"));
    }

    @Test
    public void sendARedEnvelope() throws Exception {
        PushTenentActivity push = goLive("13800000002");
        String me = AppUtils.getUserId();
        long before = gold(me);

        // 20U币 goes out to the room; the anchor sees the envelope too and pays for it
        assertEquals("20U币,50U币", String.join(",", choose(push, R.id.iv_red, 0)));
        waitFor("the red envelope", () -> room(push).getChildFragmentManager().findFragmentByTag("red_package") != null);
        Fragment red = room(push).getChildFragmentManager().findFragmentByTag("red_package");
        // The envelope's message names the sender, so the anchor sees the envelope as its viewers
        // do.
        assertEquals("阿强发了一个红包", red.getArguments().getString("msg"));
        assertEquals(before - 2000, gold(me));
        assertEquals(before - 2000, PreferencesUtils.getLong(WhApplication.getInstansce(), "u_money", 0));

        // with too little money the room server refuses, and the anchor is told so
        java.lang.reflect.Field users = backend.getClass().getSuperclass().getDeclaredField("users");
        // The backend's users map sits on its superclass and is keyed by Integer id, so the
        // account's gold is set by reflection.
        users.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) users.get(backend)).get(Integer.valueOf(me));
        java.lang.reflect.Field g = user.getClass().getDeclaredField("gold");
        g.setAccessible(true);
        g.setLong(user, 1000);
        // At the rate above, 50U币 costs 5000, more than the 1000 left, so the server refuses it
        // and the balance stays at 1000.
        choose(push, R.id.iv_red, 1);
        waitFor("the refusal", () -> "余额不足".equals(toast()));
        assertEquals(1000, gold(me));
        // The balance is set back to its starting value, since later tests use the same account.
        g.setLong(user, before);
    }

    static void back(PushTenentActivity push) {
        // The key is delivered straight to onKeyDown, and the looper is idled so any dialog it
        // opens is shown.
        push.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void endTheLiveBroadcast() throws Exception {
        PushTenentActivity push = goLive("13800000002");
        String room = AppUtils.getRoomId();
        Pusher pusher = new Pusher();
        push.mLivePusher = pusher;

        // the close button asks first; 取消 keeps the show on
        ShadowAlertDialog.reset();
        // The close button only asks, and the negative answer must leave the room open on the
        // backend.
        push.findViewById(R.id.iv_close_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确认结束直播吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(online(room).contains("\"v_isopen\":1"));

        // back, 确定: the show ends and the end screen counts it up
        ShadowAlertDialog.reset();
        // Back while live shows the same confirm dialog, and its positive button ends the show.
        back(push);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View over = push.findViewById(R.id.fl_live_over);
        waitFor("the end screen", () -> texts(over).contains("本次时长：00:00:"));
        // the counts are the backend's record of the show: its viewers and no income yet
        String show = LivePrepareActivityTest.body("/api/count_live_over?userid=" + room);
        String seen = ((TextView) over.findViewById(R.id.tv_see_count)).getText().toString();
        assertTrue(show, Integer.parseInt(seen) >= 1 && show.contains("\"online\":\"" + seen + "\""));
        assertEquals("0", ((TextView) over.findViewById(R.id.tv_profit)).getText().toString());
        // Ending the show stops the pusher and marks the room closed on the backend.
        assertTrue(pusher.calls.contains("stop"));
        assertTrue(online(room).contains("\"v_isopen\":0"));
        // A second back on the end screen leaves the screen.
        back(push);
        assertTrue(push.isFinishing());
    }

    @Test
    public void pushErrorsAreToldAndALostStreamEndsTheShow() throws Exception {
        PushTenentActivity push = goLive("13800000002");
        String room = AppUtils.getRoomId();
        Bundle bundle = new Bundle();
        bundle.putString("EVT_DESCRIPTION", "");
        // Events 1102 and 1101 each show a toast and leave the room open. Event -1307 shows a
        // toast and then ends the show.
        push.onPushEvent(1102, bundle);
        assertEquals("网络断开，正在尝试重连...", toast());
        push.onPushEvent(1101, bundle);
        assertEquals("网络状态不佳", toast());
        assertTrue(online(room).contains("\"v_isopen\":1"));
        push.onPushEvent(-1307, bundle);
        assertEquals("网络断开,且经多次重连无效", toast());
        waitFor("the end screen", () -> push.findViewById(R.id.fl_live_over).getVisibility() == View.VISIBLE);
        assertTrue(online(room).contains("\"v_isopen\":0"));
    }
}
