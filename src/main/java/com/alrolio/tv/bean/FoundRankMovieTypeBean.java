/*
 * One ranked album, keyed by a long albumId, with its title, image URL and rec text; ExploreResult
 * pages hold these.
 */
package com.alrolio.tv.bean;

public class FoundRankMovieTypeBean {
    private long albumId;
    private String albumTitle;
    private String imgUrl;
    private String rec;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRec() {
        return rec;
    }
}
