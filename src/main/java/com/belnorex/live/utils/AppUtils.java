package com.belnorex.live.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.belnorex.live.R;
import com.belnorex.live.constants.Contants;
import com.belnorex.live.model.LoginUserModel;
import com.belnorex.live.ui.activity.LoginActivity;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * App-wide helpers. Keeps the login state: setLogin stores the fields of the server's login_user
 * under the preference names below, and the getters read them back from there. Screens
 * that change a value later (room_id, room_pic, user_name, user_header) write the same names.
 */
public class AppUtils {

    private static long lastTouch;

    private static Context ctx() {
        return WhApplication.getInstansce();
    }

    /**
     * Stores the fields of the login_user object that the getters below give back.
     */
    public static void setLogin(LoginUserModel.LoginUserBean user) {
        PreferencesUtils.putString(ctx(), "user_id", user.getUser_id());
        PreferencesUtils.putString(ctx(), "user_name", user.getNickname());
        PreferencesUtils.putString(ctx(), "user_header", user.getHeadimg());
        PreferencesUtils.putString(ctx(), "token", user.getToken());
        PreferencesUtils.putString(ctx(), "room_id", user.getRoomid());
        PreferencesUtils.putString(ctx(), "room_pic", user.getRoom_pic());
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * The numeric user id as a string, "" when logged out.
     */
    public static String getUserId() {
        return PreferencesUtils.getString(ctx(), "user_id", "");
    }

    public static String getUserName() {
        return PreferencesUtils.getString(ctx(), "user_name", "");
    }

    public static String getAvatar() {
        return PreferencesUtils.getString(ctx(), "user_header", "");
    }

    public static String getUserToken() {
        return PreferencesUtils.getString(ctx(), "token", "");
    }

    public static String getRoomId() {
        return PreferencesUtils.getString(ctx(), "room_id", "");
    }

    public static String getRoomPic() {
        return PreferencesUtils.getString(ctx(), "room_pic", "");
    }

    /**
     * Avatar address of any user, by id.
     */
    public static String getAvator(String userId) {
        return Contants.HOST + "/img/avatar_" + userId + ".png";
    }

    /**
     * Absolute addresses pass unchanged; a server-relative path is put under the backend address.
     */
    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http") || path.startsWith("file:"))
            return path;
        return Contants.HOST + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * Seconds left on the current U-bean step (stored under the user id), -2 when none was stored yet
     * (ChatRoomFragment.getUBeansMsg then starts the first step's countdown).
     */
    public static int getTime() {
        return PreferencesUtils.getInt(ctx(), getUserId(), -2);
    }

    /**
     * The current U-bean step, 1-based.
     */
    public static int getCurrentPress() {
        return PreferencesUtils.getInt(ctx(), "progress", 1);
    }

    /**
     * Opens the login screen; after login it closes and the caller's screen stays.
     */
    public static void jumpLogin() {
        ctx().startActivity(new Intent(ctx(), LoginActivity.class).putExtra("is_jump_main", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * False when called again within 500 ms, so double taps act once.
     */
    public static boolean isTouch() {
        long now = System.currentTimeMillis();
        if (now - lastTouch < 500)
            return false;
        lastTouch = now;
        return true;
    }

    public static String getShareTitle() {
        return ctx().getString(R.string.app_name);
    }

    public static String getShareContent(String nick) {
        return nick + "正在直播，快来围观吧！";
    }

    public static String getShareUrl(String anchorId) {
        return Contants.HOST + "/share/" + anchorId;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 on, a file is handed to the installer only through the app's FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * First IPv4 address of this device that is not the loopback, "0.0.0.0" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress a = addrs.nextElement();
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address)
                        return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void hideSoftInput(Activity activity) {
        View v = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * True when the touch falls outside the given view.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return !(event.getX() > l[0] && event.getX() < l[0] + v.getWidth()
                && event.getY() > l[1] && event.getY() < l[1] + v.getHeight());
    }

    /**
     * Dims the window behind a popup (1f restores it).
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
