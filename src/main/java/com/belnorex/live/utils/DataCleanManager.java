package com.belnorex.live.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        long size = 0;
        for (File f : file.listFiles())
            size += getFolderSize(f);
        return size;
    }

    /**
     * Deletes what the folder holds (the folder itself stays).
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory())
            return;
        for (File f : dir.listFiles()) {
            deleteDir(f);
            f.delete();
        }
    }

    /**
     * "0K" under one kilobyte, else KB, MB or GB with two decimals.
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1)
            return "0K";
        if (kb < 1024)
            return String.format(Locale.US, "%.2fKB", kb);
        if (kb / 1024 < 1024)
            return String.format(Locale.US, "%.2fMB", kb / 1024);
        return String.format(Locale.US, "%.2fGB", kb / 1024 / 1024);
    }
}
