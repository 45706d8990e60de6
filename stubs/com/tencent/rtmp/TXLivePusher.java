// Stand-in for the Tencent live SDK's TXLivePusher (a camera and encoder, so a plain stand-in): it accepts
// the app's calls and pushes nothing. startPusher with an address reports "pushing has begun"
// (PUSH_EVT_CONNECT_SUCC, then PUSH_EVT_PUSH_BEGIN) on the main thread. Background music is not played.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    /** This stand-in is no release of the SDK: 0.0.0. */
    public static int[] getSDKVersion() {
        return new int[]{0, 0, 0};
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** 0 when started; -1 with no address. */
    public int startPusher(String rtmpUrl) {
        if (TextUtils.isEmpty(rtmpUrl)) {
            return -1;
        }
        report(PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        report(PUSH_EVT_PUSH_BEGIN, "开始推流");
        return 0;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    public void switchCamera() {
    }

    public boolean setBeautyFilter(int beautyLevel, int whiteningLevel) {
        return true;
    }

    public void setExposureCompensation(float value) {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public boolean playBGM(String path) {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }

    private void report(final int event, String description) {
        final ITXLivePushListener target = listener;
        if (target == null) return;
        final Bundle bundle = new Bundle();
        bundle.putString("EVT_DESCRIPTION", description);
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPushEvent(event, bundle);
            }
        });
    }
}
