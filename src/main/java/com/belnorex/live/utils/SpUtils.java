/*
 * Keeps the logged-in user's info as one string in a private SharedPreferences file and reads it
 * back from the same file and key.
 */
package com.belnorex.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belnorex.live.constants.Contants;

public class SpUtils {
    private Context mContext;

    public SpUtils(Context context) {

        this.mContext = context;
    }

    public void saveLoginInfo(String UserInfo) {
        SharedPreferences info = mContext.getSharedPreferences(Contants.LOGININFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = info.edit();
        // Committing the clear first removes every key in the file, so afterwards the file holds
        // only the user info string.
        edit.clear().commit();
        Log.i("--SpUtils", getUserInfo());
        edit.putString(Contants.LOGINUSERINFO, UserInfo);
        Log.i("--SpUtils", getUserInfo());
        edit.commit();

    }

    public String getUserInfo() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(Contants.LOGININFO, Context.MODE_PRIVATE);
        // Returns "-1" when no user info has been saved.
        return sharedPreferences.getString(Contants.LOGINUSERINFO, "-1");
    }
}
