/*
 * Checks three jobs the main screen starts after a login: registering the device with the server
 * once, downloading gift animations into a file cache and the local database, and connecting the
 * IM client with the token the server issued. Each test creates its own user through BackendUsers,
 * so the server state it reads (the devices set, the user's id and imToken) belongs to that test.
 * Results are read from shared preferences, the gift database and the IM client, mostly through
 * waitFor because the work completes asynchronously.
 */
package com.belnorex.live.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.belnorex.live.JobTest;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.service.DownloadGifService;
import com.belnorex.live.utils.PreferencesUtils;
import com.belnorex.live.utils.WhApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Set;

import io.rong.imlib.RongIMClient;

import static com.belnorex.live.ui.activity.BackendUsers.get;
import static com.belnorex.live.ui.activity.BackendUsers.newUser;
import static com.belnorex.live.ui.activity.BackendUsers.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background jobs of the main screen: device activation, the gift animation cache, the IM connection. */
public class MainActivityBackgroundTest extends JobTest {

    /**
     * The one permission the activation step asks for, passed back to onRequestPermissionsResult
     * together with the grant or denial.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    @Test
    @SuppressWarnings("unchecked")
    public void theDeviceIsActivatedOnceWithItsImeiOrAStoredRandomId() {
        newUser("13900019501", "激活甲");
        MainActivity main = (MainActivity) login("13900019501", "123456");
        // The request code comes from the screen's own request so the results below reach the same
        // handler.
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Granted: the device id is sent; nothing is stored under "uuid".
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000019501");
        shadowOf(WhApplication.getInstansce()).grantPermissions(PHONE_STATE);
        main.onRequestPermissionsResult(request, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        // The test relies on this being the server's own set, so registrations made after it is
        // read still show up in it.
        Set<String> devices = (Set<String>) state("devices");
        waitFor("activation", () -> PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_active", false));
        assertTrue(devices.contains("860000000019501"));
        assertEquals("", PreferencesUtils.getString(WhApplication.getInstansce(), "uuid", ""));

        // Denied on another device: a random id is made, stored under "uuid" and sent.
        PreferencesUtils.putBoolean(WhApplication.getInstansce(), "is_active", false);
        // is_active was reset just before this call, since a set flag is what keeps the handler
        // from activating a second time.
        main.onRequestPermissionsResult(request, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});
        String uuid = PreferencesUtils.getString(WhApplication.getInstansce(), "uuid", "");
        // 36 characters is the length of a textual UUID with hyphens, 32 hex digits in groups of
        // 8-4-4-4-12.
        assertEquals(36, uuid.length());
        waitFor("second activation", () -> devices.contains(uuid));
        waitFor("active", () -> PreferencesUtils.getBoolean(WhApplication.getInstansce(), "is_active", false));
    }

    @Test
    public void giftAnimationsAreDownloadedOnceAndAgainWhenTheirHashChanges() {
        // Dropping the cached singleton makes DbHelper open the database again for this test's
        // application instead of reusing one from an earlier test.
        DbHelper.instance = null;                              // the database of this test's app
        newUser("13900019502", "动画甲");
        MainActivity main = (MainActivity) login("13900019502", "123456");
        // The two gifts are expected in this order, one service start each; each start is run by
        // hand because Robolectric only records started services.
        for (String id : new String[]{"1005", "1006"}) {
            Intent start = waitForService(main);
            Gif gif = (Gif) start.getSerializableExtra("gif");
            assertEquals(id, gif.getGiftId());
            Robolectric.buildService(DownloadGifService.class, start).create().startCommand(0, 1);
            waitFor("gif " + id, () -> DbHelper.getInstance().getGifById(id) != null);
            // The file is named after the gift's hash under GIf_DIR, which is why a changed hash
            // needs a new download.
            assertTrue(new File(Contants.GIf_DIR + gif.getHash() + ".gif").length() > 0);
        }

        // The next start downloads nothing; a gif whose hash changed on the server is fetched again.
        Gif old = DbHelper.getInstance().getGifById("1006");
        // Marking 1006 stale makes its stored hash differ from the server's while 1005 still
        // matches.
        old.setHash("stale");
        DbHelper.getInstance().updateGif(old);
        // A new main screen repeats the check; only 1006 is started, and after idling the main
        // looper no further service start may be queued.
        open(MainActivity.class, new Intent());
        Intent again = waitForService(main);
        assertEquals("1006", ((Gif) again.getSerializableExtra("gif")).getGiftId());
        shadowOf(main.getMainLooper()).idle();
        assertNull(shadowOf(WhApplication.getInstansce()).getNextStartedService());
    }

    private static Intent waitForService(MainActivity main) {
        Intent[] next = new Intent[1];
        // The array slot lets the lambda keep the intent it found, because getNextStartedService
        // removes it from the queue and a second call would not return it.
        waitFor("download service", () -> (next[0] = shadowOf(WhApplication.getInstansce()).getNextStartedService()) != null);
        return next[0];
    }

    @Test
    public void theImConnectionIsMadeWithTheBackendToken() {
        Object user = newUser("13900019503", "聊天甲");
        // Logging the shared IM client out first means the id check below can pass only through
        // this login's connection.
        RongIMClient.getInstance().logout();
        login("13900019503", "123456");
        waitFor("im connected", () -> ("" + get(user, "id")).equals(RongIMClient.getInstance().getCurrentUserId()));
        // The token has the form im:<id>:<rest>, and the stored unread message count is "0" once
        // connected.
        assertTrue(((String) get(user, "imToken")).startsWith("im:" + get(user, "id") + ":"));
        assertEquals("0", PreferencesUtils.getString(WhApplication.getInstansce(), "messageNum", ""));
    }
}
