package com.belnorex.live.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.WhApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Preparing a broadcast (title, place, cover, topic, share) and going live. */
public class LivePrepareActivityTest extends JobTest {

    /** The screens these tests open that listen on the EventBus; they are closed after each test. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    /** As next(), keeping the screen to close it after the test, so that it hears no later test's events. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T nextKept(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Closes the kept screens and ends the seeded anchor's show, so later tests find 13800000002 not live, as seeded. */
    static void closeAll() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        body("/api/open_close_live?type=close&userid=10002");
    }

    @After
    public void endShow() {
        closeAll();
    }

    /** The anchor opens the prepare screen from the main screen's publish button. */
    static LivePrepareActivity prepare(String phone) throws Exception {
        MainActivity main = (MainActivity) login(phone, "123456");
        UpdateNextMessageActivityTest.drain(main);
        click(main, R.id.iv_publish);
        return nextKept(main);
    }

    /** Taps 开始直播 (camera and microphone already allowed) and opens the push screen it leads to. */
    static PushTenentActivity start(LivePrepareActivity prepare) throws Exception {
        click(prepare, R.id.tv_start_live);
        waitFor("the push screen", prepare::isFinishing);
        return nextKept(prepare);
    }

    static void answerPermissions(Activity activity, boolean allow) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(activity.getApplication()).grantPermissions(asked);
        // once refused, Android offers the rationale the next time
        for (String p : asked) shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(p, !allow);
        activity.onRequestPermissionsResult(code, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startALiveBroadcast() throws Exception {
        LivePrepareActivity prepare = prepare("13800000002");
        type(prepare, R.id.et_title, "周五夜聊");
        click(prepare, R.id.tv_start_live);
        answerPermissions(prepare, false);
        assertEquals("拒绝了权限", toast());
        assertTrue(!prepare.isFinishing());
        click(prepare, R.id.tv_start_live);
        answerPermissions(prepare, true);
        waitFor("the push screen", prepare::isFinishing);
        PushTenentActivity push = nextKept(prepare);
        assertTrue(push.getIntent().getStringExtra("push_address").startsWith("rtmp://"));

        // the show is open under its title, with the anchor in the room; the push screen shows the anchor's room
        String room = AppUtils.getRoomId();
        waitFor("the anchor in the room", () -> PushTenentActivityTest.online(room).contains("\"v_online\":1"));
        String info = PushTenentActivityTest.online(room);
        assertTrue(info, info.contains("\"v_room_name\":\"周五夜聊\"") && info.contains("\"v_isopen\":1"));
        assertTrue(texts(push.findViewById(R.id.fl_chat_room)).contains("阿强"));
        assertEquals(View.VISIBLE, push.findViewById(R.id.iv_toggle_camera).getVisibility());
    }

    static String body(String path) {
        try {
            return UpdateNextMessageActivityTest.http(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the camera hands back: a small photo of one colour. */
    static Intent photoTaken(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new Intent().putExtra("data", bitmap);
    }

    @Test
    public void setTheCoverPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LivePrepareActivity prepare = prepare("13800000002");
        String room = AppUtils.getRoomId();

        // 拍照 opens the camera; the photo is cropped square and becomes the room's cover
        click(prepare, R.id.tv_camera);
        Intent camera = shadowOf(prepare).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(prepare).receiveResult(camera, Activity.RESULT_OK, photoTaken(0xffcc3333));
        waitFor("the new cover", () -> !AppUtils.getRoomPic().isEmpty());
        String first = AppUtils.getRoomPic();
        assertTrue(body("/api/room_info?roomid=" + room).contains("\"v_room_pic\":\"" + first + "\""));
        Bitmap cover = BitmapFactory.decodeStream(new URL(first).openStream());
        assertEquals(cover.getWidth(), cover.getHeight());

        // 相册 opens the gallery; a picked photo replaces the cover
        click(prepare, R.id.tv_photo);
        UpdateNextMessageActivityTest.pickPhoto(prepare, 0xff33cc33);
        waitFor("the second cover", () -> !AppUtils.getRoomPic().equals(first));
        assertTrue(body("/api/room_info?roomid=" + room).contains("\"v_room_pic\":\"" + AppUtils.getRoomPic() + "\""));
    }

    /** Waits for the list to hold the rows and to lay them out (a frame later). */
    static void rows(RecyclerView list, int count) {
        waitFor("the rows", () -> list.getAdapter().getItemCount() == count);
        waitFor("the rows on screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.isShown() && list.getChildCount() == count;
        });
    }

    static void search(SearchActivity search, String keyword) {
        type(search, R.id.et_search, keyword);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chooseATopic() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LivePrepareActivity prepare = prepare("13800000002");
        click(prepare, R.id.tv_topic);
        SearchActivity search = nextKept(prepare);
        search(search, "");
        assertEquals("内容不能为空", toast());
        // a topic nobody has used yet is offered to be made
        search(search, "露营");
        settle();   // the offer is also the layout's default: wait for the answer itself
        assertTrue(search.findViewById(R.id.tv_create_topic).isShown());
        assertFalse(search.findViewById(R.id.rv_list).isShown());
        // a known topic is listed; picking it brings it back to the prepare screen
        search(search, "跳");
        RecyclerView list = search.findViewById(R.id.rv_list);
        rows(list, 1);
        assertTrue(texts(list).contains("跳舞"));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals("跳舞", texts(prepare.findViewById(R.id.tv_topic)).trim());

        // the show goes out under the topic: it is listed with the topic's lives
        type(prepare, R.id.et_title, "晚间练习");
        PushTenentActivity push = start(prepare);
        String room = AppUtils.getRoomId();
        String lives = body("/api/lives_by_theme?ptheme=" + URLEncoder.encode("跳舞", "UTF-8") + "&pnum=1&pamount=100");
        assertTrue(lives, lives.contains("\"room_id\":\"" + room + "\""));
        assertTrue(body("/api/room_info?roomid=" + room).contains("晚间练习"));
    }

    /** The QQ stand-in as the user's QQ, noting what the app hands it to share (its user then cancels). */
    static class QQ extends Tencent {
        Bundle shared;

        @Override
        public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
            shared = params;
            super.shareToQQ(activity, params, listener);
        }
    }

    @Test
    public void shareBeforeGoingLive() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QQ qq = new QQ();
        WhApplication.getInstansce().mTencent = qq;
        LivePrepareActivity prepare = prepare("13800000002");
        // one platform at a time
        click(prepare, R.id.rb_wx);
        click(prepare, R.id.rb_qq);
        assertFalse(((CheckBox) prepare.findViewById(R.id.rb_wx)).isChecked());
        assertTrue(((CheckBox) prepare.findViewById(R.id.rb_qq)).isChecked());

        PushTenentActivity push = start(prepare);
        assertEquals("取消了分享", toast());
        String room = AppUtils.getRoomId();
        assertEquals(AppUtils.getShareUrl(room), qq.shared.getString("targetUrl"));
        assertEquals(AppUtils.getRoomPic(), qq.shared.getString("imageUrl"));
        assertTrue(body("/api/room_info?roomid=" + room).contains("\"v_isopen\":1"));
    }
}
