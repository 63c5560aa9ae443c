/*
 * Creates the one DBManager lazily under the class lock; its constructor opens the database and
 * keeps a single DaoSession that every caller shares.
 */
package com.alrolio.tv.model;

import com.alrolio.tv.App;
import com.alrolio.tv.dao.DaoMaster;
import com.alrolio.tv.dao.DaoSession;

/**
 * Opens the app's SQLite database on first use and hands out its one DaoSession.
 */
public class DBManager {
    private static final String DB_NAME = "movie.db";
    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive such an upgrade; App.getContext must already be set here.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public synchronized static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
