/*
 * Maps DownloadMoviePlay objects to rows of DOWNLOAD_MOVIE_PLAY through greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and refreshes rows. The 24 columns
 * share one order across Properties, createTable, both bindValues overloads and both readEntity
 * methods. A property with ordinal n is bound at parameter n + 1 and read from cursor column
 * offset + n. Numeric fields sit in NOT NULL columns that are always bound and read directly,
 * while text fields may be NULL and are bound only when present. SQLite assigns the id on insert
 * unless one is already set, and updateKeyAfterInsert copies it back into the entity.
 */
package com.alrolio.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.alrolio.tv.model.DownloadMoviePlay;

/**
 * DAO for table "DOWNLOAD_MOVIE_PLAY", in the form greenDAO's generator gives.
 */
public class DownloadMoviePlayDao extends AbstractDao<DownloadMoviePlay, Long> {

    /**
     * Must stay equal to the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_MOVIE_PLAY";

    /**
     * Properties of entity DownloadMoviePlay, for QueryBuilder conditions and column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 23 fix each column's position. DownloadState, for example, has ordinal 9,
         * so it is bound at parameter 10 and read from cursor column offset + 9. Id is the only
         * primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property with a primitive type, int or long, maps to an INTEGER NOT NULL column;
         * every String property maps to a nullable TEXT column.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property Episode = new Property(2, int.class, "episode", false, "EPISODE");
        public final static Property PlayUrl = new Property(3, String.class, "playUrl", false, "PLAY_URL");
        public final static Property Source = new Property(4, int.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property DownloadTime = new Property(6, String.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property Jishu = new Property(7, int.class, "jishu", false, "JISHU");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property DownloadState = new Property(9, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property ImgUrl = new Property(10, String.class, "imgUrl", false, "IMG_URL");
        public final static Property DownloadUrl = new Property(11, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property DownloadProgress = new Property(12, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        /**
         * TaskId, VideoTotalTime and LastViewTime are long, while the other numeric properties are
         * int. That type decides whether readEntity uses getLong or getInt.
         */
        public final static Property TaskId = new Property(13, long.class, "taskId", false, "TASK_ID");
        public final static Property FilePath = new Property(14, String.class, "filePath", false, "FILE_PATH");
        public final static Property VideoTotalTime = new Property(15, long.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property LastViewTime = new Property(16, long.class, "lastViewTime", false, "LAST_VIEW_TIME");
        public final static Property LastViewProgress = new Property(17, int.class, "lastViewProgress", false, "LAST_VIEW_PROGRESS");
        public final static Property M3u8KeyName = new Property(18, String.class, "m3u8KeyName", false, "M3U8_KEY_NAME");
        public final static Property IsKeyMovie = new Property(19, int.class, "isKeyMovie", false, "IS_KEY_MOVIE");
        public final static Property IsMergeFile = new Property(20, int.class, "isMergeFile", false, "IS_MERGE_FILE");
        /**
         * TotalFileSize is a String, so the size is stored and compared as TEXT and not as a
         * number.
         */
        public final static Property TotalFileSize = new Property(21, String.class, "totalFileSize", false, "TOTAL_FILE_SIZE");
        public final static Property BaseHost = new Property(22, String.class, "baseHost", false, "BASE_HOST");
        /**
         * Key maps to column "KEY"; the double-quoted identifiers in createTable make it read as a
         * column name, not as the SQL keyword.
         */
        public final static Property Key = new Property(23, String.class, "key", false, "KEY");
    }

    /**
     * Both the table metadata in config and the owning session go straight to AbstractDao.
     */
    public DownloadMoviePlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so an existing table is
        // left as it is; with false, an existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's row id, so inserting NULL there makes SQLite
        // choose it. Twelve columns are INTEGER NOT NULL and eleven are nullable TEXT, matching
        // the primitive and String properties.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MOVIE_PLAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"EPISODE\" INTEGER NOT NULL ," + // 2: episode
                "\"PLAY_URL\" TEXT," + // 3: playUrl
                "\"SOURCE\" INTEGER NOT NULL ," + // 4: source
                "\"USER_ID\" TEXT," + // 5: userId
                "\"DOWNLOAD_TIME\" TEXT," + // 6: downloadTime
                "\"JISHU\" INTEGER NOT NULL ," + // 7: jishu
                "\"TITLE\" TEXT," + // 8: title
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 9: downloadState
                "\"IMG_URL\" TEXT," + // 10: imgUrl
                "\"DOWNLOAD_URL\" TEXT," + // 11: downloadUrl
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ," + // 12: downloadProgress
                "\"TASK_ID\" INTEGER NOT NULL ," + // 13: taskId
                "\"FILE_PATH\" TEXT," + // 14: filePath
                "\"VIDEO_TOTAL_TIME\" INTEGER NOT NULL ," + // 15: videoTotalTime
                "\"LAST_VIEW_TIME\" INTEGER NOT NULL ," + // 16: lastViewTime
                "\"LAST_VIEW_PROGRESS\" INTEGER NOT NULL ," + // 17: lastViewProgress
                "\"M3U8_KEY_NAME\" TEXT," + // 18: m3u8KeyName
                "\"IS_KEY_MOVIE\" INTEGER NOT NULL ," + // 19: isKeyMovie
                "\"IS_MERGE_FILE\" INTEGER NOT NULL ," + // 20: isMergeFile
                "\"TOTAL_FILE_SIZE\" TEXT," + // 21: totalFileSize
                "\"BASE_HOST\" TEXT," + // 22: baseHost
                "\"KEY\" TEXT);"); // 23: key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored, and with false it makes the statement
        // fail; all rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MOVIE_PLAY\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO fills its cached insert or update statements through this method. It and the
     * SQLiteStatement overload below must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadMoviePlay entity) {
        // Bindings persist across executions of a reused statement; clearing them first is what
        // makes a skipped null field store NULL rather than the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns "_id" on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL: videoId
        // at 2, episode at 3, and source at 5 below.
        stmt.bindLong(2, entity.getVideoId());
        stmt.bindLong(3, entity.getEpisode());

        // Text fields are bound only when non-null; otherwise the parameter stays cleared and the
        // column gets NULL. For example, a null playUrl leaves parameter 4 empty.
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
        stmt.bindLong(5, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(7, downloadTime);
        }
        stmt.bindLong(8, entity.getJishu());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getDownloadState());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
        // Indexes follow column order, not type, so primitives and text alternate. After
        // downloadUrl at 12 come downloadProgress at 13 and taskId at 14.
        stmt.bindLong(13, entity.getDownloadProgress());
        stmt.bindLong(14, entity.getTaskId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(15, filePath);
        }
        stmt.bindLong(16, entity.getVideoTotalTime());
        stmt.bindLong(17, entity.getLastViewTime());
        stmt.bindLong(18, entity.getLastViewProgress());

        String m3u8KeyName = entity.getM3u8KeyName();
        if (m3u8KeyName != null) {
            stmt.bindString(19, m3u8KeyName);
        }
        // isKeyMovie and isMergeFile are ints bound as longs into NOT NULL columns, so each row
        // always stores a number for them.
        stmt.bindLong(20, entity.getIsKeyMovie());
        stmt.bindLong(21, entity.getIsMergeFile());

        String totalFileSize = entity.getTotalFileSize();
        if (totalFileSize != null) {
            stmt.bindString(22, totalFileSize);
        }

        String baseHost = entity.getBaseHost();
        if (baseHost != null) {
            stmt.bindString(23, baseHost);
        }

        // key is the last parameter, 24, matching cursor column offset + 23 in readEntity.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(24, key);
        }
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement. An edit to one has to be made in the other, or the two paths store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadMoviePlay entity) {
        // Needed here too: without it, values bound for the previous entity would fill the null
        // text fields skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());
        stmt.bindLong(3, entity.getEpisode());

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
        stmt.bindLong(5, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(7, downloadTime);
        }
        stmt.bindLong(8, entity.getJishu());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getDownloadState());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
        stmt.bindLong(13, entity.getDownloadProgress());
        stmt.bindLong(14, entity.getTaskId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(15, filePath);
        }
        stmt.bindLong(16, entity.getVideoTotalTime());
        stmt.bindLong(17, entity.getLastViewTime());
        stmt.bindLong(18, entity.getLastViewProgress());

        String m3u8KeyName = entity.getM3u8KeyName();
        if (m3u8KeyName != null) {
            stmt.bindString(19, m3u8KeyName);
        }
        stmt.bindLong(20, entity.getIsKeyMovie());
        stmt.bindLong(21, entity.getIsMergeFile());

        String totalFileSize = entity.getTotalFileSize();
        if (totalFileSize != null) {
            stmt.bindString(22, totalFileSize);
        }

        String baseHost = entity.getBaseHost();
        if (baseHost != null) {
            stmt.bindString(23, baseHost);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(24, key);
        }
    }

    /**
     * The key is the entity's first column, offset + 0, and a NULL there is reported as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor: 0 for a plain query, more when
     * they follow another entity's columns in a join. With offset 0, lastViewProgress comes from
     * column 17.
     */
    @Override
    public DownloadMoviePlay readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull, while NOT NULL numeric columns are read directly with
        // getInt or getLong to match their Java type. The arguments are positional, so two
        // neighbouring Strings or ints swapped here would compile and silently exchange fields.
        DownloadMoviePlay entity = new DownloadMoviePlay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoId
            cursor.getInt(offset + 2), // episode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playUrl
            cursor.getInt(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadTime
            cursor.getInt(offset + 7), // jishu
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.getInt(offset + 9), // downloadState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downloadUrl
            cursor.getInt(offset + 12), // downloadProgress
            cursor.getLong(offset + 13), // taskId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // filePath
            cursor.getLong(offset + 15), // videoTotalTime
            cursor.getLong(offset + 16), // lastViewTime
            cursor.getInt(offset + 17), // lastViewProgress
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // m3u8KeyName
            cursor.getInt(offset + 19), // isKeyMovie
            cursor.getInt(offset + 20), // isMergeFile
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // totalFileSize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // baseHost
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // key
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, id included, using the same offsets as the
     * constructor variant.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadMoviePlay entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setEpisode(cursor.getInt(offset + 2));
        entity.setPlayUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJishu(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownloadState(cursor.getInt(offset + 9));
        entity.setImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadProgress(cursor.getInt(offset + 12));
        entity.setTaskId(cursor.getLong(offset + 13));
        entity.setFilePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoTotalTime(cursor.getLong(offset + 15));
        entity.setLastViewTime(cursor.getLong(offset + 16));
        entity.setLastViewProgress(cursor.getInt(offset + 17));
        entity.setM3u8KeyName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsKeyMovie(cursor.getInt(offset + 19));
        entity.setIsMergeFile(cursor.getInt(offset + 20));
        entity.setTotalFileSize(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBaseHost(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setKey(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    /**
     * Receives SQLite's row id after an insert and stores it, so hasKey becomes true and later
     * updates or deletes match this row. A first insert into an empty table gets rowId 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadMoviePlay entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(DownloadMoviePlay entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, whether by the caller or by updateKeyAfterInsert; the entity must
     * not be null.
     */
    @Override
    public boolean hasKey(DownloadMoviePlay entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao issue update statements for these rows, matched on "_id".
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
