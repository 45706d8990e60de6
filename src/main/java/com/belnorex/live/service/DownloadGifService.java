package com.belnorex.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belnorex.live.constants.Contants;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.utils.http.OkHttpUtils;
import com.belnorex.live.utils.http.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads the big-gift animation passed as "gif" into Contants.GIf_DIR as hash.gif, where
 * GiftAnmManager plays it from, and records it through DbHelper.updateGif once the file is
 * complete. The service stops when no download is left.
 */
public class DownloadGifService extends Service {

    private int pending;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Gif gif = (Gif) intent.getSerializableExtra("gif");
        pending++;
        OkHttpUtils
                .get()
                .url(gif.getGifPic())
                .build()
                .execute(new FileCallBack(Contants.GIf_DIR, gif.getHash() + ".gif") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        done();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        DbHelper.getInstance().updateGif(gif);
                        done();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }
                });
        return START_NOT_STICKY;
    }

    private void done() {
        if (--pending == 0) stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
