/*
 * Plays a backing track through the live pusher and shows timed lyrics in two TextViews: the
 * current line above and the next line below. The constructor parses the lyrics into two parallel
 * lists sorted by time, starts the track and posts updateLrc, which redraws every 200 ms. The
 * lyric position is elapsed-realtime minus startTime, not the pusher's own playback position, so
 * pause, start and onDestroy must move the clock, the Handler loop and the pusher together.
 */
package com.belnorex.live.module.music.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.rtmp.TXLivePusher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主播直播时的伴奏和歌词：伴奏由推流器混入直播流(playBGM)，歌词按播放时间逐行显示。
 */
public class MusicView {

    /**
     * Matches one time tag: minutes, seconds, and an optional fraction after a dot or colon, as in
     * [01:02.5] or [01:02:50].
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private final TXLivePusher mLivePusher;
    private final LinearLayout mView;
    private final TextView tvCurrent;
    private final TextView tvNext;
    /**
     * 歌词行：时间(毫秒)和文字，按时间排序
     */
    private final List<Long> lineTimes = new ArrayList<>();
    /**
     * Parallel to lineTimes: index i of both lists describes one lyric line.
     */
    private final List<String> lineTexts = new ArrayList<>();

    /**
     * Bound to the main looper, so updateLrc changes the TextViews on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 播放开始的时钟时间（已扣除暂停的时长）
     */
    private long startTime;
    /**
     * Clock time taken in pause(); start() adds the paused span to startTime.
     */
    private long pauseTime;
    private boolean isPaused;
    private boolean isDestroyed;

    private final Runnable updateLrc = new Runnable() {
        @Override
        public void run() {
            showLine(getPosition());
            // Reposts itself, so the loop keeps running until pause or onDestroy removes the
            // callback.
            mHandler.postDelayed(this, 200);
        }
    };

    public MusicView(Context context, String songPath, String lrc, TXLivePusher livePusher) {
        this.mLivePusher = livePusher;
        parseLrc(lrc);

        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setGravity(Gravity.CENTER_HORIZONTAL);
        tvCurrent = new TextView(context);
        tvCurrent.setTextColor(Color.parseColor("#ffd93a"));
        tvCurrent.setTextSize(16);
        tvCurrent.setSingleLine();
        tvNext = new TextView(context);
        tvNext.setTextColor(Color.WHITE);
        tvNext.setTextSize(14);
        tvNext.setSingleLine();
        mView.addView(tvCurrent);
        mView.addView(tvNext);

        if (mLivePusher != null) {
            mLivePusher.playBGM(songPath);
        }
        // Taken after playBGM is called, so position 0 is roughly the moment the track was
        // started.
        startTime = SystemClock.elapsedRealtime();
        showLine(0);
        mHandler.post(updateLrc);
    }

    public View getView() {
        return mView;
    }

    /**
     * 暂停伴奏和歌词
     */
    public void pause() {
        // Repeat calls are ignored, so pauseTime keeps the first pause and the paused span is not
        // counted twice.
        if (isPaused || isDestroyed) return;
        isPaused = true;
        pauseTime = SystemClock.elapsedRealtime();
        mHandler.removeCallbacks(updateLrc);
        if (mLivePusher != null) {
            mLivePusher.pauseBGM();
        }
    }

    /**
     * 从暂停处继续
     */
    public void start() {
        if (!isPaused || isDestroyed) return;
        isPaused = false;
        // Shifts the start by the paused span. Paused at 10 s and resumed 5 s later, startTime
        // moves 5 s forward and getPosition returns 10 s again.
        startTime += SystemClock.elapsedRealtime() - pauseTime;
        if (mLivePusher != null) {
            mLivePusher.resumeBGM();
        }
        mHandler.post(updateLrc);
    }

    public void onDestroy() {
        // After this runs, pause and start also return early, so the loop cannot be restarted.
        if (isDestroyed) return;
        isDestroyed = true;
        mHandler.removeCallbacks(updateLrc);
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
        }
    }

    private long getPosition() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * 显示 position 时刻所在的一行和下一行
     */
    private void showLine(long position) {
        // index stays -1 before the first timed line: the current line is then blank and the first
        // lyric shows as the next line.
        int index = -1;
        for (int i = 0; i < lineTimes.size(); i++) {
            // Uses <= so that when several lines share a time, the last of them becomes the
            // current line.
            if (lineTimes.get(i) <= position) {
                index = i;
            } else {
                break;
            }
        }
        tvCurrent.setText(index >= 0 ? lineTexts.get(index) : "");
        tvNext.setText(index + 1 < lineTexts.size() ? lineTexts.get(index + 1) : "");
    }

    /**
     * 解析 LRC 文本，如 "[00:12.34]歌词"，一行可有多个时间标签
     */
    private void parseLrc(String lrc) {
        if (lrc == null) return;
        for (String line : lrc.split("\\r?\\n")) {
            Matcher m = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only tags at the very start of the line, back to back, are counted. For example,
            // [00:01][00:05]hi gives hi two times; a tag after text ends the loop; a line with no
            // leading tag adds nothing.
            while (m.find() && m.start() == end) {
                long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                if (m.group(3) != null) {
                    // Pads and cuts the fraction to milliseconds: .5 becomes 500, .34 becomes 340
                    // and .123 stays 123.
                    String frac = (m.group(3) + "00").substring(0, 3);
                    ms += Long.parseLong(frac);
                }
                times.add(ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (Long t : times) {
                // Finds the first later time, so the lists stay sorted and a line parsed later
                // goes after earlier lines with the same time.
                int pos = 0;
                while (pos < lineTimes.size() && lineTimes.get(pos) <= t) pos++;
                lineTimes.add(pos, t);
                lineTexts.add(pos, text);
            }
        }
    }
}
