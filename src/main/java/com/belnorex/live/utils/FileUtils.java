package com.belnorex.live.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder on external storage (music, downloads, gift animations go below it).
     */
    public static String getStoreSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/belnorexLive";
    }

    public static boolean delFile(String path) {
        return new File(path).delete();
    }

    public static boolean isFolderExist(String path) {
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }
}
