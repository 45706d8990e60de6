package com.belnorex.live.ui.fragment;

import android.Manifest;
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

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.ui.activity.LivePlayerActivity;
import com.belnorex.live.ui.activity.LoginActivity;
import com.belnorex.live.ui.activity.PushTenentActivity;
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

/**
 * Base of the live-room job tests: a new anchor live in a new room, the app signed in as a new viewer and
 * opened on that room (LivePlayerActivity + ChatRoomFragment), and other room members speaking the socket protocol.
 */
public abstract class LiveRoomTest extends JobTest {

    private static int phones;
    /** The live room of the test: its anchor's id. */
    protected String room;
    private final List<String> rooms = new CopyOnWriteArrayList<>();
    private final List<Member> members = new CopyOnWriteArrayList<>();

    /** Another room member: a plain socket client of the live-room server (0x00 + JSON + 0xFF frames). */
    protected class Member {
        final Socket socket;
        public final List<JsonObject> got = new CopyOnWriteArrayList<>();
        public final int userId;

        public Member(int userId, String token) throws Exception {
            this.userId = userId;
            socket = new Socket("127.0.0.1", backend.socketPort);
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            members.add(this);
            send("{\"Msg\":3,\"userId\":" + userId + ",\"token\":\"" + token + "\",\"RoomID\":" + room
                    + ",\"isfamily\":false,\"DeviceType\":1,\"roompassword\":\"\",\"gold\":0}");
        }

        public void send(String json) throws Exception {
            byte[] b = json.getBytes(StandardCharsets.UTF_8);
            byte[] f = new byte[b.length + 2];
            System.arraycopy(b, 0, f, 1, b.length);
            f[f.length - 1] = (byte) 0xFF;
            OutputStream out = socket.getOutputStream();
            out.write(f);
            out.flush();
        }

        private void read() {
            try {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                int c;
                while ((c = in.read()) >= 0) {
                    if (c != 0xFF) { buf.write(c); continue; }
                    byte[] f = buf.toByteArray();
                    buf.reset();
                    got.add(JsonParser.parseString(new String(f, 1, f.length - 1, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            } catch (Exception ignored) {
            }
        }

        /** The first message with this code whose text contains the given piece, or null. */
        public JsonObject find(int msg, String piece) {
            for (JsonObject j : got) if (j.get("Msg").getAsInt() == msg && j.toString().contains(piece)) return j;
            return null;
        }
    }

    private final List<ActivityController<?>> screens = new CopyOnWriteArrayList<>();

    /** Leaves the rooms (the app's socket closes with the room screen), closes the other members and ends the shows. */
    @After
    public void leave() throws Exception {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        for (Member m : members) m.socket.close();
        // the test's shows end, so that no other test finds them in the room lists
        for (String r : rooms) get("/api/open_close_live?type=close&userid=" + r);
    }

    /** Signs in on the login screen (the screen it leads to is not needed here). */
    protected static void signInApp(String mobile, String password) {
        Activity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
    }

    /** A new account (password 123456); returns its phone number. */
    protected static String phone(String nick) {
        return account(nick)[0];
    }

    /** A new account (password 123456); returns {phone, userId}. */
    protected static String[] account(String nick) {
        String phone = "1397" + String.format("%07d", 1500000 + ++phones);
        return new String[]{phone, account(phone, nick, 1, "浙江")};
    }

    /** Signs the account in on the backend, as another device would; returns {userId, token}. */
    protected static String[] signIn(String phone) throws Exception {
        JsonObject u = json("/api/login?username=" + phone + "&userpasswd=e10adc3949ba59abbe56e057f20f883e")
                .getAsJsonObject("data").getAsJsonObject("login_user");
        return new String[]{u.get("user_id").getAsString(), u.get("token").getAsString()};
    }

    /** A member signed in on another device, in the test's room. */
    protected Member member(String nick) throws Exception {
        String[] u = signIn(phone(nick));
        return new Member(Integer.parseInt(u[0]), u[1]);
    }

    /** A new anchor live in a new room, which becomes the test's room; returns the anchor's phone. */
    protected String liveRoom(String nick) throws Exception {
        String phone = "1396" + String.format("%07d", 1500000 + ++phones);
        room = account(phone, nick, 0, "广东");
        rooms.add(room);
        goLive(room, "#聊天# " + nick + "的直播间");
        return phone;
    }

    /** A new viewer signed in on the app; returns the viewer's id. */
    protected static String viewer(String nick) throws Exception {
        String[] account = account(nick);
        signInApp(account[0], "123456");
        return account[1];
    }

    protected static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.httpPort + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static JsonObject json(String path) throws Exception {
        return JsonParser.parseString(get(path)).getAsJsonObject();
    }

    protected static long gold(String userId) throws Exception {
        return json("/api/get_money?userid=" + userId).get("gold").getAsLong();
    }

    protected static ChatRoomFragment room(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ChatRoomFragment) return (ChatRoomFragment) f;
        return null;
    }

    /** The lines of the room's chat list, as its adapter draws them. */
    protected static String chat(Activity activity) {
        ListView list = activity.findViewById(R.id.chat_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(texts(list.getAdapter().getView(i, null, list)));
        return out.toString();
    }

    protected LivePlayerActivity enterRoom(Member watcher, String userId) {
        ActivityController<LivePlayerActivity> c = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent().putExtra(LivePlayerActivity.EXTRA_ROOM_ID, room)).setup();
        screens.add(c);
        LivePlayerActivity player = c.get();
        waitFor("the app user entering the room", () -> watcher.find(3, "\"userId\":" + userId) != null);
        return player;
    }

    /** AppUtils.isTouch ignores a second tap within 500 ms. */
    /** The anchor signs in on the app and is on the push screen of the test's room (going live has taken them there). */
    protected PushTenentActivity broadcast(Member watcher, String anchorPhone) {
        signInApp(anchorPhone, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<PushTenentActivity> c = Robolectric.buildActivity(PushTenentActivity.class,
                new Intent().putExtra(PushTenentActivity.EXTRA_PUSH_ADDRESS, "rtmp://127.0.0.1/live/" + room)).setup();
        screens.add(c);
        waitFor("the anchor entering the room", () -> watcher.find(3, "\"userId\":" + room) != null);
        return c.get();
    }

    /** For waits on lists: returns the condition, and moves the app's clock on a frame so that a pending layout pass draws them. */
    protected static boolean drawn(boolean condition) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return condition;
    }

    protected static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static View in(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertNotNull("no view " + f.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected static void tap(Fragment f, int id) {
        pause();
        in(f, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) in(f, id)).getText().toString();
    }

    /** The card (UserInfoDialogFragment) the room opened, once its profile has loaded. */
    protected static UserInfoDialogFragment card(FragmentActivity player) {
        waitFor("the user card", () -> {
            Fragment f = player.getSupportFragmentManager().findFragmentByTag("loginReponse");
            return f != null && f.getView() != null && ((UserInfoDialogFragment) f).userInfoModel != null;
        });
        return (UserInfoDialogFragment) player.getSupportFragmentManager().findFragmentByTag("loginReponse");
    }

    protected static <T extends Fragment> T child(FragmentActivity player, String tag) {
        waitFor(tag, () -> {
            Fragment f = room(player).getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        @SuppressWarnings("unchecked")
        T f = (T) room(player).getChildFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /** A field of the user's record in the backend's state (to set up what other jobs would have brought). */
    protected static java.lang.reflect.Field userField(String userId, String name, Object[] user) throws Exception {
        java.lang.reflect.Field users = backend.getClass().getSuperclass().getDeclaredField("users");
        users.setAccessible(true);
        user[0] = ((java.util.Map<?, ?>) users.get(backend)).get(Integer.valueOf(userId));
        java.lang.reflect.Field f = user[0].getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected static void setGold(String userId, long gold) throws Exception {
        Object[] user = new Object[1];
        synchronized (backend) {
            userField(userId, "gold", user).set(user[0], gold);
        }
    }

    /** Puts backpack items into the user's state on the backend (they are won at the turntable). */
    @SuppressWarnings("unchecked")
    protected static void giveProps(String userId, String propId, int count) throws Exception {
        Object[] user = new Object[1];
        synchronized (backend) {
            ((java.util.Map<String, Integer>) userField(userId, "props", user).get(user[0])).put(propId, count);
        }
    }
}
