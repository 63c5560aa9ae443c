/*
 * Built by DaoMaster.newSession: for each of the four entities it clones the master's DaoConfig,
 * gives the clone an identity scope of the requested type, builds the DAO on it and registers it
 * under the entity class. Because each session works on its own clones, sessions share the
 * database but each keeps its own cache of loaded objects.
 */
package com.alrolio.tv.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.alrolio.tv.model.DownloadMovie;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.HistoryMovie;

/**
 * Holds one DAO per entity of the schema, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadMovieDaoConfig;
    private final DaoConfig downloadMoviePlayDaoConfig;
    private final DaoConfig favorMovieDaoConfig;
    private final DaoConfig historyMovieDaoConfig;

    private final DownloadMovieDao downloadMovieDao;
    private final DownloadMoviePlayDao downloadMoviePlayDao;
    private final FavorMovieDao favorMovieDao;
    private final HistoryMovieDao historyMovieDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope so the scope is set on this session's copy, not
        // on the config shared in the master's map.
        downloadMovieDaoConfig = daoConfigMap.get(DownloadMovieDao.class).clone();
        downloadMovieDaoConfig.initIdentityScope(type);

        downloadMoviePlayDaoConfig = daoConfigMap.get(DownloadMoviePlayDao.class).clone();
        downloadMoviePlayDaoConfig.initIdentityScope(type);

        favorMovieDaoConfig = daoConfigMap.get(FavorMovieDao.class).clone();
        favorMovieDaoConfig.initIdentityScope(type);

        historyMovieDaoConfig = daoConfigMap.get(HistoryMovieDao.class).clone();
        historyMovieDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config when constructed.
        downloadMovieDao = new DownloadMovieDao(downloadMovieDaoConfig, this);
        downloadMoviePlayDao = new DownloadMoviePlayDao(downloadMoviePlayDaoConfig, this);
        favorMovieDao = new FavorMovieDao(favorMovieDaoConfig, this);
        historyMovieDao = new HistoryMovieDao(historyMovieDaoConfig, this);

        // Mapping each entity class to its DAO lets the session's generic insert, load and delete
        // calls find the right DAO for an entity.
        registerDao(DownloadMovie.class, downloadMovieDao);
        registerDao(DownloadMoviePlay.class, downloadMoviePlayDao);
        registerDao(FavorMovie.class, favorMovieDao);
        registerDao(HistoryMovie.class, historyMovieDao);
    }

    public DownloadMovieDao getDownloadMovieDao() {
        return downloadMovieDao;
    }

    public DownloadMoviePlayDao getDownloadMoviePlayDao() {
        return downloadMoviePlayDao;
    }

    public FavorMovieDao getFavorMovieDao() {
        return favorMovieDao;
    }

    public HistoryMovieDao getHistoryMovieDao() {
        return historyMovieDao;
    }
}
