package com.alrolio.tv.activity;

/**
 * The movies of one recommendation: the album list under the extras "name" and "albumId", the
 * keys ExplorerDetailActivity reads.
 */
public class RecommendDetailActivity extends AlbumMovieListActivity {

    public RecommendDetailActivity() {
        titleKey = "name";
    }
}
