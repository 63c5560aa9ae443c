/*
 * Checks that each greenDAO table writes and reads back every field. assertRoundTrip builds an
 * entity from JSON with Gson, inserts it, loads it by the returned row id and compares Gson's
 * serialisation of both objects.
 */
package com.alrolio.tv.dao;

import static org.junit.Assert.assertEquals;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alrolio.tv.model.DownloadMovie;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.HistoryMovie;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    /** Opened as DBManager opens it; no identity scope, so every read comes from SQLite. */
    private final DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
            "movie.db").getWritableDb()).newSession(IdentityScopeType.None);
    private final Gson gson = new Gson();

    private <T> void assertRoundTrip(org.greenrobot.greendao.AbstractDao<T, Long> dao, String json, Class<T> type) {
        T entity = gson.fromJson(json, type);
        // insert returns the new row id, which is the key load uses.
        long id = dao.insert(entity);
        // Comparing serialised JSON covers every field at once; a column that is dropped or
        // swapped shows up as a difference.
        assertEquals(gson.toJson(entity), gson.toJson(dao.load(id)));
    }

    @Test
    public void everyColumnOfEachTableIsWrittenAndReadBack() {
        // Every field gets a distinct non-default value so a mixed-up column cannot read back
        // equal.
        assertRoundTrip(session.getHistoryMovieDao(), "{videoId:'1',title:'t',imgUrl:'i',viewTime:'2024-01-01 10:00:00',"
                + "lastViewJi:2,lastPlayUrl:'u',lastViewTime:3,totalTime:4,source:5,userId:'x',movieType:6}", HistoryMovie.class);
        assertRoundTrip(session.getFavorMovieDao(), "{videoId:'1',title:'t',imgUrl:'i',viewTime:'2024-01-01 10:00:00',"
                + "lastViewJi:2,lastPlayUrl:'u',lastViewTime:3,totalTime:4,source:5,userId:'x'}", FavorMovie.class);
        assertRoundTrip(session.getDownloadMovieDao(), "{videoId:1,title:'t',type:'a',area:'b',year:'c',category:'d',"
                + "introduction:'e',director:'f',actor:'g',imgUrl:'h',updateText:'i',userId:'j',playJson:'k',downloadUrl:'l'}",
                DownloadMovie.class);
        assertRoundTrip(session.getDownloadMoviePlayDao(), "{videoId:1,episode:2,playUrl:'a',source:3,userId:'b',"
                + "downloadTime:'c',jishu:4,title:'d',downloadState:5,imgUrl:'e',downloadUrl:'f',downloadProgress:6,taskId:7,"
                + "filePath:'g',videoTotalTime:8,lastViewTime:9,lastViewProgress:10,m3u8KeyName:'h',isKeyMovie:11,"
                + "isMergeFile:12,totalFileSize:'i',baseHost:'j',key:'k'}", DownloadMoviePlay.class);
    }
}
