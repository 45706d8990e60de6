/*
 * Maps Song objects to rows of the SONG table for greenDAO. It writes each field into a prepared
 * statement by bind position, reads rows back from a cursor by column offset, and writes the
 * generated row id back into the entity after an insert. The Properties ordinals, the column order
 * in createTable, the bind positions and the cursor offsets must all agree; a field's bind
 * position is its ordinal plus one.
 */
package com.belnorex.live.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belnorex.live.model.Song;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SONG".
*/
public class SongDao extends AbstractDao<Song, Long> {

    public static final String TABLENAME = "SONG";

    /**
     * Properties of entity Song.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column "_id" is the key; a null id means the Song has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hash = new Property(1, String.class, "hash", false, "HASH");
        public final static Property Lrc = new Property(2, String.class, "lrc", false, "LRC");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Song_name = new Property(4, String.class, "song_name", false, "SONG_NAME");
        public final static Property Singer_name = new Property(5, String.class, "singer_name", false, "SINGER_NAME");
        public final static Property File_name = new Property(6, String.class, "file_name", false, "FILE_NAME");
        /**
         * A primitive int mapped to a NOT NULL column, so it is never null in either direction.
         */
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
    }

    public SongDao(DaoConfig config) {
        super(config);
    }
    
    public SongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails with an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HASH\" TEXT," + // 1: hash
                "\"LRC\" TEXT," + // 2: lrc
                "\"URL\" TEXT," + // 3: url
                "\"SONG_NAME\" TEXT," + // 4: song_name
                "\"SINGER_NAME\" TEXT," + // 5: singer_name
                "\"FILE_NAME\" TEXT," + // 6: file_name
                "\"DURATION\" INTEGER NOT NULL );"); // 7: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Song entity) {
        // Clearing first matters because the statement is reused: a field that is null now would
        // otherwise keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving position 1 unbound for a new Song stores NULL in the INTEGER PRIMARY KEY,
            // and SQLite then assigns the next row id.
            stmt.bindLong(1, id);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(2, hash);
        }
 
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(3, lrc);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String song_name = entity.getSong_name();
        if (song_name != null) {
            stmt.bindString(5, song_name);
        }
 
        String singer_name = entity.getSinger_name();
        if (singer_name != null) {
            stmt.bindString(6, singer_name);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(7, file_name);
        }
        // Always bound; a Song with duration 240 writes 240 to position 8, the DURATION column.
        stmt.bindLong(8, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where Song's columns start in the cursor: 0 for a plain query, larger when
        // they follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Song readEntity(Cursor cursor, int offset) {
        Song entity = new Song( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hash
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lrc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // song_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // singer_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // file_name
            cursor.getInt(offset + 7) // duration
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Song entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHash(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLrc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSong_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSinger_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFile_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Song entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid equals _id, so a Song inserted with a
        // null id leaves here with its new id set.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Song entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls write changed rows back, matched by _id.
        return true;
    }
    
}
