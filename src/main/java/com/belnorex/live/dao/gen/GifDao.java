/*
 * Maps Gif objects to and from rows of the GIF table for greenDAO. It creates and drops the table,
 * binds an entity's fields into insert and update statements, and rebuilds entities from cursor
 * columns. Column order is fixed by Properties and must agree across createTable, bindValues and
 * both readEntity methods, because each one addresses columns by position alone.
 */
package com.belnorex.live.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GIF".
*/
public class GifDao extends AbstractDao<Gif, Long> {

    public static final String TABLENAME = "GIF";

    /**
     * Properties of entity Gif.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * First argument is the column index, the fourth marks the primary key, and the last is
         * the SQL column name used by query conditions such as GiftId.eq in DbHelper.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GiftId = new Property(1, String.class, "giftId",  false, "GIFT_ID");
        public final static Property GifPic = new Property(2, String.class, "gifPic", false, "GIF_PIC");
        public final static Property Hash = new Property(3, String.class, "hash", false, "HASH");
        public final static Property GifWidth = new Property(4, int.class, "gifWidth", false, "GIF_WIDTH");
        public final static Property GifHeight = new Property(5, int.class, "gifHeight", false, "GIF_HEIGHT");
        public final static Property GifScale = new Property(6, int.class, "gifScale", false, "GIF_SCALE");
        public final static Property GifLoop = new Property(7, int.class, "gifLoop", false, "GIF_LOOP");
        public final static Property GifPosition = new Property(8, int.class, "gifPosition", false, "GIF_POSITION");
    }

    public GifDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets loaded entities go into the session's identity cache.
     */
    public GifDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIFT_ID\" TEXT NOT NULL ," + // 1: giftId
                "\"GIF_PIC\" TEXT NOT NULL ," + // 2: gifPic
                "\"HASH\" TEXT NOT NULL ," + // 3: hash
                "\"GIF_WIDTH\" INTEGER NOT NULL ," + // 4: gifWidth
                "\"GIF_HEIGHT\" INTEGER NOT NULL ," + // 5: gifHeight
                "\"GIF_SCALE\" INTEGER NOT NULL ," + // 6: gifScale
                "\"GIF_LOOP\" INTEGER NOT NULL ," + // 7: gifLoop
                "\"GIF_POSITION\" INTEGER NOT NULL );"); // 8: gifPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIF\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Gif entity) {
        // Clearing first leaves an unbound id as NULL, so SQLite assigns the AUTOINCREMENT key on
        // insert instead of reusing a value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots are 1-based, one above each property index; Android's bindString throws
        // IllegalArgumentException on a null value, so giftId, gifPic and hash must be set before
        // insert or update.
        stmt.bindString(2, entity.getGiftId());
        stmt.bindString(3, entity.getGifPic());
        stmt.bindString(4, entity.getHash());
        stmt.bindLong(5, entity.getGifWidth());
        stmt.bindLong(6, entity.getGifHeight());
        stmt.bindLong(7, entity.getGifScale());
        stmt.bindLong(8, entity.getGifLoop());
        stmt.bindLong(9, entity.getGifPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code works when
        // its columns do not start at 0; for example, with offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Gif readEntity(Cursor cursor, int offset) {
        // Only the id column is checked for NULL; every other column is read directly, since the
        // table declares them NOT NULL.
        Gif entity = new Gif( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1),  // giftId
                cursor.getString(offset + 2), // gifPic
                cursor.getString(offset + 3), // hash
                cursor.getInt(offset + 4), // gifWidth
                cursor.getInt(offset + 5), // gifHeight
                cursor.getInt(offset + 6), // gifScale
                cursor.getInt(offset + 7), // gifLoop
                cursor.getInt(offset + 8) // gifPosition
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Gif entity, int offset) {
        // Refreshes an existing instance in place instead of creating one, so references already
        // held to it stay valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGiftId(cursor.getString(offset + 1));
        entity.setGifPic(cursor.getString(offset + 2));
        entity.setHash(cursor.getString(offset + 3));
        entity.setGifWidth(cursor.getInt(offset + 4));
        entity.setGifHeight(cursor.getInt(offset + 5));
        entity.setGifScale(cursor.getInt(offset + 6));
        entity.setGifLoop(cursor.getInt(offset + 7));
        entity.setGifPosition(cursor.getInt(offset + 8));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Gif entity, long rowId) {
        // Copies the new row id into the entity so later update or delete calls can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Gif entity) {
        // Returns null for a null entity as well as for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets greenDAO issue updates for this entity type.
        return true;
    }

}
