/*
 * Exercises DbHelper's song and gift-animation tables on Robolectric's SQLite. Songs are added,
 * read back field by field, updated, reloaded through a fresh singleton and deleted. Gift
 * animations go through updateGif, which keeps one row per gift id. The static instance is cleared
 * before each test so that getInstance opens the current test's database.
 */
package com.belnorex.live.dao;

import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The local database of downloaded songs and gift animations, on Robolectric's SQLite, with the
 * app's own Application.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void freshDatabase() {
        // Each test gets a new application and database file; drop the instance of the last one.
        DbHelper.instance = null;
    }

    @Test
    public void songIsStoredUpdatedAndDeleted() {
        DbHelper db = DbHelper.getInstance();
        Song song = new Song(null, "h128", null, "http://m/1.mp3", "月亮", "歌手", "h128.mp3", 215);
        long id = db.add(song);
        // add both returns the new row id and writes that id into the song object.
        assertEquals(Long.valueOf(id), song.getId());

        List<Song> all = db.getAll();
        assertEquals(1, all.size());
        assertEquals("h128", all.get(0).getHash());
        assertNull(all.get(0).getLrc());
        assertEquals("月亮", all.get(0).getSong_name());
        assertEquals("歌手", all.get(0).getSinger_name());
        assertEquals("h128.mp3", all.get(0).getFile_name());
        assertEquals(215, all.get(0).getDuration());

        song.setLrc("[00:01]月亮");
        db.update(song);
        // Clearing the singleton forces a new DbHelper, so the lyrics read next come from the
        // stored row and not from an object kept in memory.
        DbHelper.instance = null;
        assertEquals("[00:01]月亮", DbHelper.getInstance().getAll().get(0).getLrc());

        DbHelper.getInstance().delete(id);
        assertEquals(0, DbHelper.getInstance().getAll().size());
    }

    @Test
    public void gifIsReplacedPerGiftId() {
        DbHelper db = DbHelper.getInstance();
        db.updateGif(new Gif(null, "3001", "http://g/1.gif", "a1", 100, 80, 1, 2, 0));
        db.updateGif(new Gif(null, "3002", "http://g/2.gif", "b1", 50, 50, 1, 1, 1));
        // Gift id 3001 is written a second time: the count stays at two and the later values win,
        // so updateGif replaces the row instead of appending one.
        db.updateGif(new Gif(null, "3001", "http://g/1b.gif", "a2", 120, 90, 2, 3, 1));

        assertEquals(2, db.getAllGif().size());
        Gif gif = db.getGifById("3001");
        assertNotNull(gif);
        assertEquals("a2", gif.getHash());
        assertEquals("http://g/1b.gif", gif.getGifPic());
        assertEquals(120, gif.getGifWidth());
        assertEquals(3, gif.getGifLoop());
        assertNull(db.getGifById("9999"));
    }
}
