/*
 * Keeps one process-wide greenDAO session over the local database and turns it into simple song
 * and gift-animation operations. getInstance opens the database and builds the master and session
 * once. Every instance method then reuses that session's SongDao or GifDao, so all callers share
 * one connection and one identity cache.
 */
package com.belnorex.live.dao;

import com.belnorex.live.dao.gen.DaoMaster;
import com.belnorex.live.dao.gen.DaoSession;
import com.belnorex.live.dao.gen.Gif;
import com.belnorex.live.dao.gen.GifDao;
import com.belnorex.live.model.Song;
import com.belnorex.live.utils.WhApplication;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 本地数据库,可增加,删除,更新,查询歌曲,以及读写礼物动画
 */

public class DbHelper {

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Written only after the helper is fully built; volatile makes the unlocked read in
     * getInstance see a finished object, never one whose session is still null.
     */
    public static volatile DbHelper instance;

    public static DbHelper getInstance() {

        // The outer check skips locking once the helper exists; the inner check, under the class
        // lock, stops two threads that both saw null from each opening the database.
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    DbHelper helperInstance = new DbHelper();
                    // Opens or creates the database file named belnorex-db with the application
                    // context; greenDAO's DevOpenHelper drops and recreates the tables when the
                    // schema version rises.
                    DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(WhApplication.getInstansce(), "belnorex-db", null);
                    helperInstance.daoMaster = new DaoMaster(helper.getWritableDatabase());
                    helperInstance.daoSession = helperInstance.daoMaster.newSession();
                    // Published last, so no other thread can pick up a helper whose master or
                    // session is unset.
                    instance = helperInstance;
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Helper
     */
    public static void init() {
        getInstance();
    }

    /**
     * 添加歌曲
     */
    public long add(Song song) {
        // Returns the SQLite row id of the new song.
        return daoSession.getSongDao().insert(song);
    }

    /**
     * 删除歌曲
     */
    public void delete(long id) {
        daoSession.getSongDao().deleteByKey(id);
    }

    /**
     * 获取表中的所有歌曲
     */
    public List<Song> getAll() {
        return daoSession.getSongDao().loadAll();
    }

    /**
     * 更新歌曲
     */
    public void update(Song song) {
        daoSession.getSongDao().update(song);
    }

    public List<Gif> getAllGif() {
        return daoSession.getGifDao().loadAll();
    }

    public Gif getGifById(String giftId) {
        QueryBuilder<Gif> qb = daoSession.getGifDao().queryBuilder();
        // Returns the first row whose GIFT_ID equals giftId, or null when no row matches.
        List<Gif> list = qb.where(GifDao.Properties.GiftId.eq(giftId)).build().list();
        if (list != null && list.size() > 0) return list.get(0);
        return null;
    }

    /**
     * 删除同一礼物的旧记录后重新插入
     */
    public void updateGif(Gif entity) {
        // Deletes every row with the entity's giftId before inserting, so afterwards exactly one
        // row holds that gift; deleted rows are not detached, so copies already loaded can still
        // sit in the session cache.
        QueryBuilder<Gif> buildDelete = daoSession.getGifDao().queryBuilder();
        buildDelete.where(GifDao.Properties.GiftId.eq(entity.getGiftId())).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getGifDao().insert(entity);
    }
}
