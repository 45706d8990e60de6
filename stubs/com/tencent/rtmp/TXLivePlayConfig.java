// Stand-in for the Tencent live SDK's TXLivePlayConfig: the player's cache and retry settings, which the
// stand-in player has no use for.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
    }

    public void setMinAutoAdjustCacheTime(float minAutoAdjustCacheTime) {
    }

    public void setMaxAutoAdjustCacheTime(float maxAutoAdjustCacheTime) {
    }

    public void setConnectRetryCount(int connectRetryCount) {
    }
}
