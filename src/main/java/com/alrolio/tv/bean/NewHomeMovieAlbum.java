package com.alrolio.tv.bean;

import java.util.List;

/**
 * type 20 shows the videos as a grid, any other type as a horizontal row.
 */
public class NewHomeMovieAlbum {
    private long albumId;
    private String albumTitle;
    private int type;
    private int videoCount;
    private List<HomeMovie> videoList;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getType() {
        return type;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<HomeMovie> getVideoList() {
        return videoList;
    }
}
