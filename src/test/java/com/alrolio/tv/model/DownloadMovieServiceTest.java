/*
 * Exercises DownloadMovieService on the shared database. The tests store a video record once and
 * save episode records keyed by task id. They move episodes from the downloading list to the
 * downloaded one by changing their state, and delete one episode's record together with its video.
 */
package com.alrolio.tv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class DownloadMovieServiceTest {

    /**
     * The service is a singleton whose tables persist across tests, which is why emptyTables runs
     * first.
     */
    private final DownloadMovieService service = DownloadMovieService.getInstance();

    /** The database outlives a test, as the app's singletons do; each test starts empty. */
    @Before
    public void emptyTables() {
        DBManager.getInstance().getDaoSession().getDownloadMovieDao().deleteAll();
        service.getMoviePlayDao().deleteAll();
    }

    /**
     * Builds an episode with title episode + 1 and play and download addresses named after the
     * episode; for example, play(0) has title "1" and ends in /0.m3u8.
     */
    private static VideoDetailPlay play(int episode) {
        return new Gson().fromJson("{\"episode\":" + episode + ",\"title\":\"" + (episode + 1)
                + "\",\"playUrl\":\"http://127.0.0.1/" + episode + ".m3u8\",\"source\":1,\"downloadUrl\":\"http://127.0.0.1/"
                + episode + ".m3u8\"}", VideoDetailPlay.class);
    }

    @Test
    public void aVideoIsStoredOnceWithItsDetails() {
        service.saveDownloadMovie(new Gson().fromJson("{\"videoId\":7,\"title\":\"film\",\"actor\":\"someone\"}", VideoDetail.class));
        // A second save with the same video id leaves the first record: the title stays "film",
        // the actor is kept and the count stays 1.
        service.saveDownloadMovie(new Gson().fromJson("{\"videoId\":7,\"title\":\"renamed\"}", VideoDetail.class));

        DownloadMovie movie = service.getDownloadMovieInfo("7");
        assertEquals("film", movie.getTitle());
        assertEquals("someone", movie.getActor());
        assertEquals(1, DBManager.getInstance().getDaoSession().getDownloadMovieDao().count());
    }

    @Test
    public void episodesMoveFromDownloadingToDownloadedByState() {
        // Arguments after the episode: its index, title, image, video id 7, task id, file path and
        // 0. Episode 0 is saved twice, yet only two downloading rows exist, so a repeat save adds
        // no row.
        service.saveMoviePlay(play(1), 1, "film", "img", 7, 101, "/f/1", 0);
        service.saveMoviePlay(play(0), 0, "film", "img", 7, 100, "/f/0", 0);
        service.saveMoviePlay(play(0), 0, "film", "img", 7, 100, "/f/0", 0);
        assertEquals(2, service.getAllDownloadingMovies().size());
        assertTrue(service.getAllDownloadedMovies().isEmpty());

        for (DownloadMoviePlay episode : service.getMovieDownloadPlays(7)) {
            // State 2 counts as downloaded: afterwards the downloading list is empty.
            episode.setDownloadState(2);
            service.updateDownloadMovieState(episode);
        }
        List<DownloadMoviePlay> done = service.getDownloadMoviePlays("7");
        // Episode 1 was saved first, but the downloaded list comes back with jishu 0 before 1.
        assertEquals(0, done.get(0).getJishu());
        assertEquals(1, done.get(1).getJishu());
        // Lookup by task id 101 finds episode 1's file path.
        assertEquals("/f/1", service.getMovieDownloadPlaysByTaskId(101).getFilePath());
        assertTrue(service.getAllDownloadingMovies().isEmpty());
    }

    @Test
    public void deletingARecordRemovesTheVideoAndThatEpisode() {
        service.saveDownloadMovie(new Gson().fromJson("{\"videoId\":8,\"title\":\"show\"}", VideoDetail.class));
        service.saveMoviePlay(play(0), 0, "show", "img", 8, 200, "/f/0", 0);
        service.saveMoviePlay(play(1), 1, "show", "img", 8, 201, "/f/1", 0);

        // Deletes the video's record and the episode with task id 200; the video is gone, while
        // the episode with task id 201 stays.
        service.deleteDownloadMovieStateRecord("8", service.getMovieDownloadPlaysByTaskId(200));

        assertNull(service.getDownloadMovieInfo("8"));
        assertEquals(1, service.getMovieDownloadPlays(8).size());
    }
}
