/*
 * Maps DownloadMovie objects to rows of the DOWNLOAD_MOVIE table for greenDAO's AbstractDao, which
 * owns the statements and cursors and calls back into these methods. Column order ties everything
 * together: the Properties ordinals, the CREATE TABLE column list, the bind indexes in bindValues
 * and the cursor offsets in readEntity all follow one sequence. A property with ordinal n is bound
 * at parameter n + 1 and read from cursor column offset + n. On insert, bindValues fills the
 * statement, SQLite assigns a row id when none was bound, and updateKeyAfterInsert writes that id
 * back to the entity so later updates and deletes can find the row.
 */
package com.alrolio.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.alrolio.tv.model.DownloadMovie;

/**
 * DAO for table "DOWNLOAD_MOVIE", in the form greenDAO's generator gives.
 */
public class DownloadMovieDao extends AbstractDao<DownloadMovie, Long> {

    /**
     * Must stay equal to the table name spelled out in createTable and dropTable; if they drift
     * apart, the DAO names a table that was never created.
     */
    public static final String TABLENAME = "DOWNLOAD_MOVIE";

    /**
     * Properties of entity DownloadMovie, for QueryBuilder conditions and column names.
     */
    public static class Properties {
        /**
         * Each Property carries ordinal, Java type, field name, primary-key flag and column name,
         * and the ordinal must equal the column's position in createTable. For example, Title has
         * ordinal 2, so it is bound at parameter 3 and read from cursor column offset + 2. Id is
         * the only key and lives in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * VideoId has the primitive type long, and its column is INTEGER NOT NULL, so bindValues
         * always binds it and readEntity reads it without a null check.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Area = new Property(4, String.class, "area", false, "AREA");
        public final static Property Year = new Property(5, String.class, "year", false, "YEAR");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property Introduction = new Property(7, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Director = new Property(8, String.class, "director", false, "DIRECTOR");
        public final static Property Actor = new Property(9, String.class, "actor", false, "ACTOR");
        public final static Property ImgUrl = new Property(10, String.class, "imgUrl", false, "IMG_URL");
        public final static Property UpdateText = new Property(11, String.class, "updateText", false, "UPDATE_TEXT");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property PlayJson = new Property(13, String.class, "playJson", false, "PLAY_JSON");
        public final static Property DownloadUrl = new Property(14, String.class, "downloadUrl", false, "DOWNLOAD_URL");
    }

    /**
     * Both the table metadata in config and the owning session go straight to AbstractDao; nothing
     * else is set up here.
     */
    public DownloadMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so running it over an
        // existing table does nothing; with false, an existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY is an alias of SQLite's row id, so inserting NULL there lets
        // SQLite pick the id. Only VIDEO_ID is NOT NULL; every TEXT column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MOVIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"AREA\" TEXT," + // 4: area
                "\"YEAR\" TEXT," + // 5: year
                "\"CATEGORY\" TEXT," + // 6: category
                "\"INTRODUCTION\" TEXT," + // 7: introduction
                "\"DIRECTOR\" TEXT," + // 8: director
                "\"ACTOR\" TEXT," + // 9: actor
                "\"IMG_URL\" TEXT," + // 10: imgUrl
                "\"UPDATE_TEXT\" TEXT," + // 11: updateText
                "\"USER_ID\" TEXT," + // 12: userId
                "\"PLAY_JSON\" TEXT," + // 13: playJson
                "\"DOWNLOAD_URL\" TEXT);"); // 14: downloadUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored, and with false it makes the statement
        // fail; either way every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MOVIE\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO calls this to fill a cached insert or update statement from the entity. Both
     * bindValues overloads must bind identically: this one for greenDAO's DatabaseStatement and
     * the next one for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadMovie entity) {
        // Bindings survive until cleared and the statement is reused. Without this call, a null
        // field skipped below would keep the previous entity's value instead of storing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL goes into "_id" and SQLite assigns the row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because the column is NOT NULL and the property is a primitive.
        stmt.bindLong(2, entity.getVideoId());

        // Each text field follows the same pattern: it is bound at ordinal + 1 when non-null and
        // left unbound otherwise, so the cleared parameter stores NULL. For example, a null year
        // leaves parameter 6 empty.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(5, area);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(9, director);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(10, actor);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String updateText = entity.getUpdateText();
        if (updateText != null) {
            stmt.bindString(12, updateText);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }

        String playJson = entity.getPlayJson();
        if (playJson != null) {
            stmt.bindString(14, playJson);
        }

        // downloadUrl is the last column, at parameter 15 here and cursor column offset + 14 when
        // reading. A column added after it needs the same position in Properties, createTable,
        // both bindValues and both readEntity methods.
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(15, downloadUrl);
        }
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement. An edit to one overload has to be mirrored in the other, or the two paths
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadMovie entity) {
        // Needed for the same reason as in the other overload: values left from the previous
        // entity would otherwise fill the null fields skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(5, area);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(9, director);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(10, actor);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String updateText = entity.getUpdateText();
        if (updateText != null) {
            stmt.bindString(12, updateText);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }

        String playJson = entity.getPlayJson();
        if (playJson != null) {
            stmt.bindString(14, playJson);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(15, downloadUrl);
        }
    }

    /**
     * The key sits at offset + 0, and isNull turns a NULL there into a Java null instead of
     * passing it to getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column in the cursor: 0 for a plain query, and
     * larger when these columns follow others in a joined result. With offset 3, for example,
     * title is read from column 5.
     */
    @Override
    public DownloadMovie readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so NULL becomes a Java null, while videoId is read
        // directly because its column is NOT NULL. The arguments are positional and nearly all
        // Strings, so swapping two of them would compile and silently mix up the fields.
        DownloadMovie entity = new DownloadMovie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // area
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // year
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // introduction
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // director
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // actor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateText
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // playJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // downloadUrl
        );
        return entity;
    }

    /**
     * Refills an existing instance with the same column mapping as the constructor variant,
     * overwriting every field including id.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadMovie entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArea(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYear(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntroduction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirector(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPlayJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownloadUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * Runs after an insert with SQLite's row id. Storing that id in the entity makes hasKey true
     * and lets later updates or deletes match the row; a first insert into an empty table gets
     * rowId 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadMovie entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(DownloadMovie entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert stored it;
     * the entity itself must not be null.
     */
    @Override
    public boolean hasKey(DownloadMovie entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update statements for this entity, matched by the "_id"
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
