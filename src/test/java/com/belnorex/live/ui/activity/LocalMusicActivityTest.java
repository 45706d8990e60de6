/*
 * Runs the anchor's background music feature end to end on a live push screen, with a recording
 * Pusher standing in for the real pusher. Songs are found and downloaded on the search screen
 * opened from the local list, then one is played, its pause and resume are checked across the
 * screen's lifecycle, and another is deleted with a long-press confirm. Each step reads the
 * database, the disk and the lists that the step before it filled, so the steps must run in this
 * order. Every screen opened through nextKept is closed after the test.
 */
package com.belnorex.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;
import com.belnorex.live.constants.Common;
import com.belnorex.live.dao.DbHelper;
import com.belnorex.live.model.Song;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's background music while live: find and download songs, play one with its lyrics, delete one. */
public class LocalMusicActivityTest extends JobTest {

    /**
     * closeAll destroys each kept screen and closes user 10002's show, so the next test finds
     * 13800000002 not live.
     */
    @After
    public void endShow() {
        LivePrepareActivityTest.closeAll();
    }

    /**
     * Idling the main looper lets the work the click posts run before the caller asserts; in the
     * search results the tap downloads the song, in the local list it plays it.
     */
    static void tapPlay(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.tv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadPlayAndDeleteSongs() throws Exception {
        ActivityController<PushTenentActivity> live = PushTenentActivityTest.live("13800000002");
        PushTenentActivity push = live.get();
        PushTenentActivityTest.Pusher pusher = new PushTenentActivityTest.Pusher();
        push.mLivePusher = pusher;

        UpdateNextMessageActivityTest.drain(push);
        push.findViewById(R.id.iv_music).performClick();
        LocalMusicActivity local = LivePrepareActivityTest.nextKept(push);
        RecyclerView songs = local.findViewById(R.id.rv_list);
        // The local list must start empty, so the row counts below are exactly the songs
        // downloaded here.
        assertEquals(0, songs.getAdapter().getItemCount());

        // search the catalogue and download two songs; each lands in the local list
        click(local, R.id.et_search);
        SearchActivity search = LivePrepareActivityTest.nextKept(local);
        LivePrepareActivityTest.search(search, "没有这首歌");
        waitFor("the empty result", () -> texts(search.findViewById(R.id.frame_content)).contains("没有找到相关歌曲"));
        LivePrepareActivityTest.search(search, "小星星");
        RecyclerView found = search.findViewById(R.id.rv_list);
        LivePrepareActivityTest.rows(found, 1);
        tapPlay(found, 0);
        LivePrepareActivityTest.rows(songs, 1);
        LivePrepareActivityTest.search(search, "茉莉");
        // The results still hold one row from the last search, so a row count cannot tell the new
        // answer apart; instead this waits for 茉莉花, idling 20 ms on each check so the rows get
        // laid out.
        waitFor("the results", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(found).contains("茉莉花");
        });
        tapPlay(found, 0);
        LivePrepareActivityTest.rows(songs, 2);
        click(search, R.id.tv_cancel);
        assertEquals(2, DbHelper.getInstance().getAll().size());
        // The first stored song is the one row 0 of the local list is expected to play, and its
        // downloaded file must be non-empty.
        Song song = DbHelper.getInstance().getAll().get(0);
        assertTrue(new File(Common.MUSIC_PATH + song.getFile_name()).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(songs), texts(songs).contains("小星星") && texts(songs).contains("茉莉花"));

        // play one: the pusher mixes it in and the lyrics show in the room
        tapPlay(songs, 0);
        assertTrue(local.isFinishing());
        assertEquals("[bgm " + song.getFile_name() + "]", pusher.calls.toString());
        ViewGroup music = push.findViewById(R.id.ll_music);
        assertEquals(1, music.getChildCount());
        assertTrue(texts(music), texts(music).contains("小星星"));
        // the music stops while the push screen is in the background, and goes on when it is back
        pusher.calls.clear();
        // Stopping and restarting the controller should bring exactly one pause, then one resume
        // of the music.
        live.pause().stop();
        live.restart().resume();
        assertEquals("[pause bgm, resume bgm]", pusher.calls.toString());

        // long-press, 确定删除吗？ -> the song is gone from the list, the database and the disk
        Thread.sleep(500); // the room's buttons ignore taps within half a second of the last one (AppUtils.isTouch)
        push.findViewById(R.id.iv_music).performClick();
        LocalMusicActivity again = LivePrepareActivityTest.nextKept(push);
        RecyclerView list = again.findViewById(R.id.rv_list);
        LivePrepareActivityTest.rows(list, 2);
        // The second stored song sits in row 1, the row about to be deleted.
        File second = new File(Common.MUSIC_PATH + DbHelper.getInstance().getAll().get(1).getFile_name());
        assertTrue(second.exists());
        // Clearing earlier dialogs makes getLatestAlertDialog return the delete confirm.
        ShadowAlertDialog.reset();
        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, DbHelper.getInstance().getAll().size());
        assertFalse(texts(list).contains("茉莉花"));
        assertFalse(second.exists());
    }
}
