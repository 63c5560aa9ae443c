/*
 * Maps FavorMovie objects to rows of the FAVOR_MOVIE table and back. Properties, createTable, both
 * bindValues overloads and both readEntity methods describe the same eleven columns in the same
 * order. A column's ordinal is its position in the table, its bind index minus one, and its offset
 * from the cursor start. When a row is inserted without an id, SQLite picks the key and
 * updateKeyAfterInsert copies it onto the object. After that, hasKey and getKey let updates and
 * deletes find the row.
 */
package com.alrolio.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FAVOR_MOVIE", in the form greenDAO's generator gives.
 */
public class FavorMovieDao extends AbstractDao<FavorMovie, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable build their SQL with.
     */
    public static final String TABLENAME = "FAVOR_MOVIE";

    /**
     * Properties of entity FavorMovie, for QueryBuilder conditions and column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. bindValues binds each column at ordinal + 1, and
         * readEntity reads it at offset + ordinal. If a column moves in only one of these places,
         * it and every column after it are misread.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ViewTime = new Property(4, String.class, "viewTime", false, "VIEW_TIME");
        /**
         * The int and long properties are NOT NULL columns and are always bound. The String and
         * Long ones may stay unbound, which stores NULL.
         */
        public final static Property LastViewJi = new Property(5, int.class, "lastViewJi", false, "LAST_VIEW_JI");
        public final static Property LastPlayUrl = new Property(6, String.class, "lastPlayUrl", false, "LAST_PLAY_URL");
        public final static Property LastViewTime = new Property(7, long.class, "lastViewTime", false, "LAST_VIEW_TIME");
        public final static Property TotalTime = new Property(8, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property Source = new Property(9, int.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
    }

    public FavorMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing if the table already exists, instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOR_MOVIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_ID\" TEXT," + // 1: videoId
                "\"TITLE\" TEXT," + // 2: title
                "\"IMG_URL\" TEXT," + // 3: imgUrl
                "\"VIEW_TIME\" TEXT," + // 4: viewTime
                "\"LAST_VIEW_JI\" INTEGER NOT NULL ," + // 5: lastViewJi
                "\"LAST_PLAY_URL\" TEXT," + // 6: lastPlayUrl
                "\"LAST_VIEW_TIME\" INTEGER NOT NULL ," + // 7: lastViewTime
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 8: totalTime
                "\"SOURCE\" INTEGER NOT NULL ," + // 9: source
                "\"USER_ID\" TEXT);"); // 10: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOR_MOVIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavorMovie entity) {
        // The statement is reused from row to row. A null field skips its bind, so without
        // clearing, the previous row's value would be written instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays unbound, SQLite picks a new rowid, and
            // updateKeyAfterInsert copies it back onto the object.
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }

        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(5, viewTime);
        }
        // Primitive fields have no null case. Each int is widened to long for binding.
        stmt.bindLong(6, entity.getLastViewJi());

        String lastPlayUrl = entity.getLastPlayUrl();
        if (lastPlayUrl != null) {
            stmt.bindString(7, lastPlayUrl);
        }
        stmt.bindLong(8, entity.getLastViewTime());
        stmt.bindLong(9, entity.getTotalTime());
        stmt.bindLong(10, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload above, slot for slot. A column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FavorMovie entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }

        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(5, viewTime);
        }
        stmt.bindLong(6, entity.getLastViewJi());

        String lastPlayUrl = entity.getLastPlayUrl();
        if (lastPlayUrl != null) {
            stmt.bindString(7, lastPlayUrl);
        }
        stmt.bindLong(8, entity.getLastViewTime());
        stmt.bindLong(9, entity.getTotalTime());
        stmt.bindLong(10, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. A NULL there gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavorMovie readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. Each NOT NULL column is read
        // directly and each nullable one becomes null on NULL. The arguments follow FavorMovie's
        // constructor order, so they must stay aligned with the ordinals.
        FavorMovie entity = new FavorMovie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // viewTime
            cursor.getInt(offset + 5), // lastViewJi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastPlayUrl
            cursor.getLong(offset + 7), // lastViewTime
            cursor.getLong(offset + 8), // totalTime
            cursor.getInt(offset + 9), // source
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavorMovie entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor path
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setViewTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NOT NULL columns are read without a null check. getInt and getLong would give 0 for
        // NULL.
        entity.setLastViewJi(cursor.getInt(offset + 5));
        entity.setLastPlayUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastViewTime(cursor.getLong(offset + 7));
        entity.setTotalTime(cursor.getLong(offset + 8));
        entity.setSource(cursor.getInt(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavorMovie entity, long rowId) {
        // Stores SQLite's new rowid on the object so later updates and deletes address this row.
        // The rowid is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavorMovie entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavorMovie entity) {
        // An entity with no id has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls write changed fields back to an existing row.
        return true;
    }
}
