/*
 * Keeps watch history and favorite movies, keyed by videoId, in two database tables through
 * greenDAO-style DAOs. A lazily created singleton calls init to get both DAOs from the DBManager
 * session, and every other method depends on those DAO fields being set. The save methods upsert:
 * they look up rows by videoId, copy the incoming fields onto each match and update it, or insert
 * the incoming entity when nothing matches. The list methods split rows by ViewTime into today,
 * the last seven days and earlier, and put a header entity before each non-empty group. The time
 * bounds are strings of the form "yyyy-MM-dd 00:00:00".
 */
package com.alrolio.tv.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrolio.tv.App;
import com.alrolio.tv.dao.FavorMovie;
import com.alrolio.tv.dao.FavorMovieDao;
import com.alrolio.tv.dao.HistoryMovieDao;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.DateUtil;
import com.alrolio.tv.util.MyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MovieService {
    private Context context;

    private HistoryMovieDao movieDao;
    private FavorMovieDao favorMovieDao;

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static MovieService movieService;

    private MovieService() {

    }

    /**
     * The method is synchronized, so concurrent first calls cannot build two instances. init runs
     * once, with the application context, before the instance is returned.
     */
    public synchronized static MovieService getInstance() {
        if (movieService == null) {
            movieService = new MovieService();
            movieService.init(App.getContext());
        }
        return movieService;
    }

    /**
     * Both DAO fields are read again from the current DBManager session, so calling this again
     * rebinds them.
     */
    public void init(Context context) {
        this.context = context;
        movieDao = DBManager.getInstance().getDaoSession().getHistoryMovieDao();
        favorMovieDao = DBManager.getInstance().getDaoSession().getFavorMovieDao();
    }


    /**
     * Returns the history row for this videoId that has the latest ViewTime, or null for a null or
     * empty id or when no row matches. Several rows with the same id are allowed, and only the
     * newest is returned.
     */
    public HistoryMovie getMovie(String videoId) {
        if(TextUtils.isEmpty(videoId)) {
            return null;
        }
        List<HistoryMovie> listTmp = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(videoId)).orderDesc(HistoryMovieDao.Properties.ViewTime).build().forCurrentThread().list();
        if(listTmp != null && listTmp.size() > 0) {
            HistoryMovie movie = listTmp.get(0);
            if(movie != null) {
                MyLog.d("TEST" + "---getMovie videoid:" + listTmp.size());
                MyLog.d("TEST" + "---getMovie url:" + movie.getLastPlayUrl());
                MyLog.d("TEST" + "---getMovie time:" + movie.getLastViewJi());
            }
            return listTmp.get(0);
        } else {
            return null;
        }
    }

    /**
     * Mirrors getMovie on the favorites table: null for an empty id or no match, otherwise the
     * favorite with the latest ViewTime.
     */
    public FavorMovie getFavorMovie(String videoId) {
        if(TextUtils.isEmpty(videoId)) {
            return null;
        }
        List<FavorMovie> listTmp = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.eq(videoId)).orderDesc(FavorMovieDao.Properties.ViewTime).build().forCurrentThread().list();
        if(listTmp != null && listTmp.size() > 0) {
            FavorMovie movie = listTmp.get(0);
            if(movie != null) {
                MyLog.d("TEST" + "---getMovie videoid:" + listTmp.size());
                MyLog.d("TEST" + "---getMovie url:" + movie.getLastPlayUrl());
                MyLog.d("TEST" + "---getMovie time:" + movie.getLastViewJi());
            }
            return listTmp.get(0);
        } else {
            return null;
        }
    }

    /**
     * unique() yields one entity or null, so this check expects at most one favorite row per
     * videoId. An empty id reports false without querying.
     */
    public boolean isFavorMovie(String videoId) {
        if(TextUtils.isEmpty(videoId)) {
            return false;
        }
        // The orderDesc clause does not change which row comes back, because unique() returns a
        // single result.
        FavorMovie movie = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.eq(videoId)).orderDesc(FavorMovieDao.Properties.ViewTime).build().forCurrentThread().unique();

        return movie != null;
    }

    /**
     * Upserts a favorite by videoId. It is synchronized with saveMovie on this instance, so a
     * query followed by an update or insert is not interleaved with another save.
     */
    public synchronized void saveFavorMovie(FavorMovie movie) {
        Log.e("fdasf", "fsadfas133");
        if(movie == null) {
            Log.e("fdasf", "fsadfas1");
            return;
        }
        if(TextUtils.isEmpty(movie.getVideoId())) {
            Log.e("fdasf", "fsadfas12");
            return;
        }
        // There is no ordering here, so when duplicates exist every row with this videoId gets the
        // same field values.
        List<FavorMovie> listTmp = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.eq(movie.getVideoId())).build().forCurrentThread().list();
        if(listTmp != null && listTmp.size() > 0) {
            for (FavorMovie queryMovie : listTmp) {
                MyLog.d("TEST" + "---saveMovie queryMovie:" + queryMovie);

                if(queryMovie != null) {
                    queryMovie.setImgUrl(movie.getImgUrl());
                    queryMovie.setTitle(movie.getTitle());
                    // ViewTime becomes the current time, so the refreshed row sorts first in the
                    // newest-first lists and moves into the "today" group.
                    queryMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    queryMovie.setLastViewJi(movie.getLastViewJi());
                    queryMovie.setLastPlayUrl(movie.getLastPlayUrl());
                    // Stored progress is only replaced by a positive value. A caller passing 0
                    // (unknown position) keeps the earlier progress, and totalTime follows the
                    // same rule.
                    if (movie.getLastViewTime() > 0) {
                        queryMovie.setLastViewTime(movie.getLastViewTime());
                    }
                    if(movie.getTotalTime() > 0) {
                        queryMovie.setTotalTime(movie.getTotalTime());
                    }
                    queryMovie.setSource(movie.getSource());
                    // userId is stamped only while logged in. Otherwise the row keeps whatever
                    // userId it had.
                    if(AppInfoSPManager.getInstance().isLogined()) {
                        queryMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    }
                    MyLog.d("TEST" + "---111111111111");
                    MyLog.d("TEST" + "---saveMovie:" + movie.getLastViewTime());
                    // This path writes the existing row. The incoming movie object itself is not
                    // persisted, only its copied fields.
                    favorMovieDao.update(queryMovie);
                } else {
                    MyLog.d("TEST" + "---222222222222");
                    MyLog.d("TEST" + "---saveMovie getImgUrl:" + movie.getImgUrl());
                    MyLog.d("TEST" + "---saveMovie getLastPlayUrl:" + movie.getLastPlayUrl());
                    MyLog.d("TEST" + "---saveMovie getLastViewTime:" + movie.getLastViewTime());
                    // Runs only for a null element in the result list. It saves the incoming
                    // movie, not the missing row.
                    favorMovieDao.save(movie);
                }
            }
        } else {
            MyLog.d("TEST" + "---33333333");
            // No match exists, so save() stores the incoming entity as given, with its own
            // ViewTime and userId. greenDAO save inserts when the key is null and updates
            // otherwise.
            favorMovieDao.save(movie);
        }
    }

    /**
     * The same upsert rules as saveFavorMovie, applied to the history table: positive-only
     * progress and total time, ViewTime reset to now, userId set only when logged in.
     */
    public synchronized void saveMovie(HistoryMovie movie) {
        if(movie == null) {
            return;
        }
        if(TextUtils.isEmpty(movie.getVideoId())) {
            return;
        }
        List<HistoryMovie> listTmp = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(movie.getVideoId())).build().forCurrentThread().list();
        if(listTmp != null && listTmp.size() > 0) {
            for (HistoryMovie queryMovie : listTmp) {
                MyLog.d("TEST" + "---saveMovie queryMovie:" + queryMovie);

                if(queryMovie != null) {
                    queryMovie.setImgUrl(movie.getImgUrl());
                    queryMovie.setTitle(movie.getTitle());
                    queryMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    queryMovie.setLastViewJi(movie.getLastViewJi());
                    queryMovie.setLastPlayUrl(movie.getLastPlayUrl());
                    if (movie.getLastViewTime() > 0) {
                        queryMovie.setLastViewTime(movie.getLastViewTime());
                    }
                    if(movie.getTotalTime() > 0) {
                        queryMovie.setTotalTime(movie.getTotalTime());
                    }
                    queryMovie.setSource(movie.getSource());
                    if(AppInfoSPManager.getInstance().isLogined()) {
                        queryMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    }
                    MyLog.d("TEST" + "---111111111111");
                    MyLog.d("TEST" + "---saveMovie:" + movie.getLastViewTime());
                    movieDao.update(queryMovie);
                } else {
                    MyLog.d("TEST" + "---222222222222");
                    MyLog.d("TEST" + "---saveMovie getImgUrl:" + movie.getImgUrl());
                    MyLog.d("TEST" + "---saveMovie getLastPlayUrl:" + movie.getLastPlayUrl());
                    MyLog.d("TEST" + "---saveMovie getLastViewTime:" + movie.getLastViewTime());
                    movieDao.save(movie);
                }
            }
        } else {
            MyLog.d("TEST" + "---33333333");
            movieDao.save(movie);
        }
    }

    /**
     * Builds a display list of favorites grouped by recency, each group newest first and capped at
     * 1000 rows per group.
     */
    public List<FavorMovie> getAllFavorMoviesByTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The first ten characters of the formatted time are the "yyyy-MM-dd" part, so day is
        // today at midnight. At 15:30 on some day D, day is "D 00:00:00".
        String day = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----day:" + day);
        // The calendar is reset to now before subtracting, so sevenDay is measured from today
        // rather than from an earlier value.
        calendar.setTime(new Date());
        // Calendar.add carries across month and year boundaries. sevenDay is the midnight seven
        // days before today, D-7 in the example above.
        calendar.add(Calendar.DATE, -7);
        String sevenDay = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----sevenDay:" + sevenDay);
        // The three queries cover disjoint ranges: ViewTime at or after day, from sevenDay up to
        // but not including day, and before sevenDay. A row viewed at D-7 09:00 lands in the
        // middle group, and one viewed at D-8 lands in the last group.
        List<FavorMovie> listToday = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.isNotNull(), FavorMovieDao.Properties.ViewTime.ge(day)).orderDesc(FavorMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<FavorMovie> listSevenDay = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.isNotNull(), FavorMovieDao.Properties.ViewTime.lt(day), FavorMovieDao.Properties.ViewTime.ge(sevenDay)).orderDesc(FavorMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<FavorMovie> list = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.isNotNull(), FavorMovieDao.Properties.ViewTime.lt(sevenDay)).orderDesc(FavorMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();

        // Each non-empty group is preceded by a placeholder FavorMovie built with the two-argument
        // constructor, whose labels read today, within seven days and earlier. Empty groups get no
        // header, and if all three groups are empty the result is an empty list.
        List<FavorMovie> listTmp = new ArrayList<>();
        if(listToday != null && listToday.size() > 0) {
            FavorMovie favorMovie1 = new FavorMovie("今天", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listToday);
        }
        if(listSevenDay != null && listSevenDay.size() > 0) {
            FavorMovie favorMovie1 = new FavorMovie("七天内", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listSevenDay);
        }
        if(list != null && list.size() > 0) {
            FavorMovie favorMovie1 = new FavorMovie("更早", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(list);
        }
        return listTmp;
    }

    /**
     * Same grouping as getAllFavorMoviesByTime, for history rows, with HistoryMovie header
     * placeholders.
     */
    public List<HistoryMovie> getAllMoviesByTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String day = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----day:" + day);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -7);
        String sevenDay = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----sevenDay:" + sevenDay);
        List<HistoryMovie> listToday = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.ge(day)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> listSevenDay = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.lt(day), HistoryMovieDao.Properties.ViewTime.ge(sevenDay)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> list = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.lt(sevenDay)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();

        List<HistoryMovie> listTmp = new ArrayList<>();
        if(listToday != null && listToday.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("今天", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listToday);
        }
        if(listSevenDay != null && listSevenDay.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("七天内", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listSevenDay);
        }
        if(list != null && list.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("更早", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(list);
        }
        return listTmp;
    }

    /**
     * Same grouping as getAllMoviesByTime, but each query also requires MovieType to equal
     * movieType. Header entities are created without a type, so they appear whenever their group
     * has matching rows.
     */
    public List<HistoryMovie> getAllMoviesByTimeAndType(int movieType) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String day = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----day:" + day);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -7);
        String sevenDay = format.format(calendar.getTime()).substring(0,10) + " 00:00:00";
        MyLog.d("TEST" + "----sevenDay:" + sevenDay);
        List<HistoryMovie> listToday = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.ge(day),HistoryMovieDao.Properties.MovieType.eq(movieType)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> listSevenDay = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.lt(day), HistoryMovieDao.Properties.ViewTime.ge(sevenDay), HistoryMovieDao.Properties.MovieType.eq(movieType)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> list = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(), HistoryMovieDao.Properties.ViewTime.lt(sevenDay),HistoryMovieDao.Properties.MovieType.eq(movieType)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();

        List<HistoryMovie> listTmp = new ArrayList<>();
        if(listToday != null && listToday.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("今天", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listToday);
        }
        if(listSevenDay != null && listSevenDay.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("七天内", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(listSevenDay);
        }
        if(list != null && list.size() > 0) {
            HistoryMovie favorMovie1 = new HistoryMovie("更早", 1);
            listTmp.add(favorMovie1);
            listTmp.addAll(list);
        }
        return listTmp;
    }

    /**
     * Returns at most 1000 history rows with a videoId, newest first, with no group headers.
     */
    public List<HistoryMovie> getAllMovies() {
        return movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull()).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
    }

    /**
     * Like getAllMovies, but the caller chooses the row cap.
     */
    public List<HistoryMovie> getAllMoviesLimit(int limit) {
        return movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull()).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(limit).build().forCurrentThread().list();
    }

    /**
     * Assigns the current stored userId to history rows whose UserId is null. Rows with an
     * empty-string UserId are not selected by the query. getUserId is read even when no user is
     * logged in.
     */
    public void updateMovies() {
        List<HistoryMovie> list = movieDao.queryBuilder().where(HistoryMovieDao.Properties.UserId.isNull()).build().forCurrentThread().list();
        if(list != null && list.size() > 0) {
            for (HistoryMovie movie : list) {
                // This repeats the query's null condition and also tolerates a null element in the
                // result list.
                if(movie != null && TextUtils.isEmpty(movie.getUserId())) {
                    movie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    movieDao.update(movie);
                }
            }
        }
    }

    /**
     * The movie must be non-null, because the log call reads its title first. The row is deleted
     * by the entity's key, and only when the entity carries a non-empty videoId.
     */
    public void deleteMovies(HistoryMovie movie) {
        MyLog.d("TEST" + "-----deleteMovies:" + movie.getTitle());
        if(!TextUtils.isEmpty(movie.getVideoId())) {
            movieDao.delete(movie);
        }
    }

    /**
     * Looks up a history row by exact videoId and returns null when none exists. unique() expects
     * at most one match.
     */
    public HistoryMovie getVideoById(String videoId) {
        return movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(videoId)).build().forCurrentThread().unique();
    }

    /**
     * The favorite must be non-null, and the entity is deleted by its key only when its videoId is
     * non-empty.
     */
    public void deleteFavorMovies(FavorMovie movie) {
        MyLog.d("TEST" + "-----deleteMovies:" + movie.getTitle());
        if(!TextUtils.isEmpty(movie.getVideoId())) {
            favorMovieDao.delete(movie);
        }
    }

    /**
     * Deletes only the newest favorite for this id, the one getFavorMovie returns. Any older rows
     * with the same videoId stay. A null or empty id does nothing.
     */
    public void deleteFavorMovies(String videoId) {
        FavorMovie movie = getFavorMovie(videoId);
        if(movie != null) {
            favorMovieDao.delete(movie);
        }
    }
}
