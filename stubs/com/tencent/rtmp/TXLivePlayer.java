// Stand-in for the Tencent live SDK's TXLivePlayer (a renderer, so a plain stand-in): it accepts the app's
// calls and draws no video. startPlay with an address reports "playing has begun" (PLAY_EVT_PLAY_BEGIN,
// then PLAY_EVT_RCV_FIRST_I_FRAME) and stopPlay reports PLAY_EVT_PLAY_END, on the main thread; pause and
// resume hold and release the stream.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;
    /** Set by pause, cleared by resume and startPlay: the stream is held, as during a phone call. */
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int renderMode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** 0 when started; -1 with no address. */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        paused = false;
        report(PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        report(PLAY_EVT_RCV_FIRST_I_FRAME, "渲染首个视频数据包");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (playing) {
            playing = false;
            report(PLAY_EVT_PLAY_END, "视频播放结束");
        }
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    private void report(final int event, String description) {
        final ITXLivePlayListener target = listener;
        if (target == null) return;
        final Bundle bundle = new Bundle();
        bundle.putString("EVT_DESCRIPTION", description);
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPlayEvent(event, bundle);
            }
        });
    }
}
