/*
 * Exercises MovieService's watch history and favourites against the app's database under
 * Robolectric. Each test saves rows through the singleton service. It then reads them back through
 * the service's list and lookup methods and checks titles, the header rows the grouped lists
 * insert, and which stored fields a later save keeps.
 */
package com.alrolio.tv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alrolio.tv.dao.FavorMovie;

@RunWith(RobolectricTestRunner.class)
public class MovieServiceTest {

    private final MovieService service = MovieService.getInstance();

    /** The database outlives a test, as the app's singletons do; each test starts empty. */
    @Before
    public void emptyTables() {
        // Both tables are cleared, not just history. Otherwise rows from another test would show
        // up in the list sizes and emptiness checks below.
        DBManager.getInstance().getDaoSession().getHistoryMovieDao().deleteAll();
        DBManager.getInstance().getDaoSession().getFavorMovieDao().deleteAll();
    }

    /**
     * Every row starts with a progress of 90000, so a later save can show whether a zero progress
     * overwrites it.
     */
    private static HistoryMovie history(String videoId, String title, String viewTime) {
        HistoryMovie movie = new HistoryMovie();
        movie.setVideoId(videoId);
        movie.setTitle(title);
        movie.setViewTime(viewTime);
        movie.setLastViewTime(90000);
        return movie;
    }

    /**
     * Joining title and type lets one assertion tell header rows (type 1) from movie rows (type 2)
     * in the grouped lists.
     */
    private static List<String> titles(List<HistoryMovie> movies) {
        List<String> titles = new ArrayList<>();
        for (HistoryMovie movie : movies) {
            titles.add(movie.getTitle() + ":" + movie.getType());
        }
        return titles;
    }

    @Test
    public void historyIsListedNewestFirstAndASecondSaveUpdatesTheSameRow() {
        // These are two different ids with view times one day apart, and getAllMovies is expected
        // to return the later one first.
        service.saveMovie(history("11", "first", "2024-01-01 10:00:00"));
        service.saveMovie(history("12", "second", "2024-01-02 10:00:00"));
        assertEquals(List.of("second:2", "first:2"), titles(service.getAllMovies()));

        // The same id "11" comes again with a new title and no view time. The grouped list still
        // holds just two movie rows, so the save updated the row instead of adding one.
        HistoryMovie again = history("11", "first, episode 3", null);
        again.setLastViewJi(2);
        // The update carries zero progress, and the checks below expect the stored 90000 to remain
        // while the episode changes to 2.
        again.setLastViewTime(0);
        service.saveMovie(again);

        // The updated row sits under the first header and the untouched row under the second, four
        // rows in all.
        assertEquals(List.of("今天:1", "first, episode 3:2", "更早:1", "second:2"), titles(service.getAllMoviesByTime()));
        HistoryMovie stored = service.getVideoById("11");
        assertEquals(2, stored.getLastViewJi());
        assertEquals(90000, stored.getLastViewTime());
    }

    @Test
    public void deletedHistoryIsGone() {
        service.saveMovie(history("21", "watched", "2024-01-01 10:00:00"));
        // Deletion goes through the entity that getMovie returns for the id; after it, neither the
        // lookup nor the full list finds the row.
        service.deleteMovies(service.getMovie("21"));
        assertNull(service.getVideoById("21"));
        assertTrue(service.getAllMovies().isEmpty());
    }

    @Test
    public void favouritesAreSavedListedAndDeleted() {
        FavorMovie favour = new FavorMovie();
        favour.setVideoId("31");
        favour.setTitle("liked");
        favour.setViewTime("2024-01-01 10:00:00");
        service.saveFavorMovie(favour);

        assertTrue(service.isFavorMovie("31"));
        // One favourite yields two rows: a header first, then the movie.
        List<FavorMovie> listed = service.getAllFavorMoviesByTime();
        assertEquals(2, listed.size());
        assertEquals("更早", listed.get(0).getTitle());
        assertEquals("liked", listed.get(1).getTitle());

        // Favourites are deleted by video id, not by entity.
        service.deleteFavorMovies("31");
        assertFalse(service.isFavorMovie("31"));
        // a second page of the same video deletes it again
        service.deleteFavorMovies("31");
    }
}
