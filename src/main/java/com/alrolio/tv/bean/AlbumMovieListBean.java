/*
 * Holds an album's title with the list of videos shown under it; each entry carries the id, title,
 * picture URL and two text lines for one video.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class AlbumMovieListBean {
    private String albumTitle;
    private List<VideoListBean> videoList;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * One video of the album; with no setters or constructor, its fields change only by reflection
     * and otherwise stay null or 0.
     */
    public static class VideoListBean {
        private long videoId;
        private String title;
        private String imgUrl;
        private String rec;
        private String updateText;

        public long getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRec() {
            return rec;
        }

        public String getUpdateText() {
            return updateText;
        }
    }
}
