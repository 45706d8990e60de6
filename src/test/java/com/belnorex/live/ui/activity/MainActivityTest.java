/*
 * Tests two main-screen behaviours: the forced sign-out when the IM connection reports the account
 * logged in on another device, and the update flow from the version prompt through download and
 * signature check to the installer. updatePrompt changes the shared version record in
 * backend.seed, so the @Before copy and the @After restore keep one test's version change from
 * reaching the next. updatePrompt also stores the screen it opened in the static main field, and
 * installer drains the application's started-activity queue to find the view intent.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.belnorex.live.JobTest;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.utils.FileUtils;
import com.belnorex.live.utils.WhApplication;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing out when the account logs in elsewhere, and updating the app, on the main screen. */
public class MainActivityTest extends JobTest {

    /**
     * One signature given both to the installed app and to the downloaded archive, so their
     * signatures match in the successful update test.
     */
    private static final Signature SIGNATURE = new Signature(new byte[]{1, 2, 3, 4});

    private JsonObject seeded;

    @Before
    public void keepVersion() {
        // A deep copy, because the tests change the same JsonObject in place with addProperty and
        // remove.
        seeded = version().deepCopy();
    }

    @After
    public void restoreVersion() {
        // Putting the copy back under "version" replaces the changed object.
        backend.seed.add("version", seeded);
    }

    /**
     * Holds the screen opened by the latest updatePrompt call, for tests that check whether that
     * screen closes.
     */
    private static MainActivity main;

    private static JsonObject version() {
        return backend.seed.getAsJsonObject("version");
    }

    /** Publishes a newer version on the backend stand-in and waits for the main screen's update prompt. */
    private static AlertDialog updatePrompt(int force) {
        // versioncode 2 publishes a newer build; isforce 1 makes the update mandatory, 0 optional,
        // as the forced-update test shows.
        version().addProperty("versioncode", "2");
        version().addProperty("versionname", "2.0");
        version().addProperty("isforce", force);
        main = open(MainActivity.class, new Intent());
        // (Main screens of earlier tests also ask 2 s after their start, so the prompt is told by its screen.)
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == main);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The title carries the versionname set above.
        assertEquals("发现新版本2.0", shadowOf(prompt).getTitle().toString());
        return prompt;
    }

    /** The installer intent among the activities started so far (the start also asks for a permission), or null. */
    private static Intent installer() {
        Intent intent;
        // Each getNextStartedActivity call removes one intent, so non-view intents such as the
        // permission request are consumed on the way, and a second call will not find the same
        // installer intent.
        while ((intent = shadowOf(WhApplication.getInstansce()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }

    @Test
    public void kickedOfflineByAnotherDeviceLogsOutWithAWarning() throws Exception {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        // The listener matters only once the client is connected as user 10001, so the test waits
        // for that first.
        waitFor("the IM connection", () -> "10001".equals(RongIMClient.getInstance().getCurrentUserId()));
        // The IM cloud tells the connection status listener when the account connects on another device.
        Field listener = RongIMClient.class.getDeclaredField("statusListener");
        // The app's listener sits in a private field of the client, so reflection reads it and the
        // test calls onChanged on it directly.
        listener.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) listener.get(RongIMClient.getInstance()))
                .onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);

        // Afterwards the local session and the IM user are cleared, the main screen finishes, the
        // login screen opens and a dialog gives the reason.
        assertFalse(AppUtils.isLogin());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        assertEquals("您的账户在其他设备登录,请勿重复登录",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        PackageManager pm = WhApplication.getInstansce().getPackageManager();
        String pkg = WhApplication.getInstansce().getPackageName();
        // Gives the installed package the same signature the archive will report.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{SIGNATURE};
        File apk = new File(FileUtils.getStoreSDPath() + "/belnorex.apk");
        // Android reads the package name and signatures from the archive; here the test tells them.
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{SIGNATURE};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        AlertDialog prompt = updatePrompt(0);
        // In this prompt the negative button starts the download.
        OwnSettingActivityLogoutTest.press(prompt, DialogInterface.BUTTON_NEGATIVE);
        Intent[] started = new Intent[1];
        // The array slot keeps the found intent, because installer() consumes what it reads.
        waitFor("the installer", () -> (started[0] = installer()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through the app's file provider
        assertEquals("content", install.getData().getScheme());
        // The read grant lets the installer open the content URI handed to it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the screen's resolver shows it points at the downloaded file,
        // by name and byte size.
        try (Cursor file = main.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("belnorex.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The archive is the version 2.0 package: its assets/update.txt entry holds the expected
        // text.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("update package 2.0", new String(zip.getInputStream(zip.getEntry("assets/update.txt")).readAllBytes(), "UTF-8"));
        }
        // Deleted so a later test does not find an old package in storage.
        Files.delete(apk.toPath());
    }

    @Test
    public void packageSignedByOthersIsDeletedNotInstalled() {
        File apk = new File(FileUtils.getStoreSDPath() + "/belnorex.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = WhApplication.getInstansce().getPackageName();
        // A signature that differs from the installed app's, so the check must reject the archive.
        archive.signatures = new Signature[]{new Signature(new byte[]{9, 9})};
        shadowOf(WhApplication.getInstansce().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        OwnSettingActivityLogoutTest.press(updatePrompt(0), DialogInterface.BUTTON_NEGATIVE);
        // The latest dialog right after the press is the download progress; it closing marks the
        // end of the download.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the download", () -> !progress.isShowing());
        assertFalse(apk.exists());
        assertNull(installer());
    }

    @Test
    public void failedDownloadClosesTheProgressWithAMessage() {
        // With nothing to download, the failure toast must appear and no progress dialog may be
        // left showing.
        version().remove("file");     // the package is gone from the server
        OwnSettingActivityLogoutTest.press(updatePrompt(0), DialogInterface.BUTTON_NEGATIVE);
        waitFor("the failure", () -> "下载失败，请检查网络后重试".equals(toast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void declinedForcedUpdateClosesTheMainScreen() {
        AlertDialog prompt = updatePrompt(1);
        // In a forced update the positive button declines, and the prompt cannot be cancelled, so
        // declining has to close the main screen.
        assertEquals("暂不升级", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        OwnSettingActivityLogoutTest.press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
