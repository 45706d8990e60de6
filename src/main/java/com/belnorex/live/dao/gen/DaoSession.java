/*
 * Builds one session over an open SQLite database that owns the Song and Gif DAOs and hands them
 * out. Each DAO keeps its own identity cache, and clear empties both.
 */
package com.belnorex.live.dao.gen;

import android.database.sqlite.SQLiteDatabase;

import com.belnorex.live.model.Song;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see AbstractDaoSession
 * @see de.greenrobot.dao.AbstractDao
 */
public class DaoSession extends AbstractDaoSession {

    private final SongDao songDao;
    private final GifDao gifDao;

    private final DaoConfig songDaoConfig;
    private final DaoConfig gifDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so this session's identity scope stays separate from other
        // sessions built from the same map; a map missing either DAO class throws
        // NullPointerException here.
        songDaoConfig = daoConfigMap.get(SongDao.class).clone();
        songDaoConfig.initIdentityScope(type);
        gifDaoConfig = daoConfigMap.get(GifDao.class).clone();
        gifDaoConfig.initIdentityScope(type);

        songDao = new SongDao(songDaoConfig, this);
        gifDao = new GifDao(gifDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic methods.
        registerDao(Song.class, songDao);
        registerDao(Gif.class, gifDao);
    }

    /**
     * Empties both identity caches so later loads read rows from the database again.
     */
    public void clear() {
        songDaoConfig.getIdentityScope().clear();
        gifDaoConfig.getIdentityScope().clear();
    }

    public SongDao getSongDao() {
        return songDao;
    }

    public GifDao getGifDao() {
        return gifDao;
    }
}
