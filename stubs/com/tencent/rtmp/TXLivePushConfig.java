// Stand-in for the Tencent live SDK's TXLivePushConfig: the pusher's video settings, which the stand-in
// pusher has no use for.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
    }

    public void setVideoResolution(int videoResolution) {
    }

    public void setVideoFPS(int videoFPS) {
    }

    public void setVideoBitrate(int videoBitrate) {
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
    }

    public void setMaxVideoBitrate(int maxVideoBitrate) {
    }

    public void setPauseImg(Bitmap pauseImg) {
    }

    public void setPauseFlag(int pauseFlag) {
    }

    public void setAutoAdjustBitrate(boolean autoAdjustBitrate) {
    }

    public void setAutoAdjustStrategy(int autoAdjustStrategy) {
    }
}
