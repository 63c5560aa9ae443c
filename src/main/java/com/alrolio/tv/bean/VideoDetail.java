/*
 * Most fields are read-only; only playJson, downloadUrl and ngVideoId have setters, so these are
 * what code fills in after the detail is built. Every nested type, and HomeMovie and
 * VideoDetailPlay in its lists, is Serializable with serialVersionUID 1, so a whole detail with
 * its sources, episodes, recommendations and comments can go through Java serialization as long as
 * the list objects themselves are Serializable; adding a field of a non-Serializable type would
 * break that.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video as the detail API gives it: its facts, its sources with their episodes, the videos
 * recommended beside it and its comments.
 */
public class VideoDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private long videoId;
    private String title;
    private String type;
    private String area;
    private String year;
    private String category;
    private String introduction;
    private String director;
    private String actor;
    private String imgUrl;
    private String updateText;
    private String playJson;
    private String downloadUrl;
    /**
     * A boxed Long, so it can be null for "no value", unlike videoId, which defaults to 0.
     */
    private Long ngVideoId;
    /**
     * A long, so counts past the int range are kept exactly.
     */
    private long playCount;
    /**
     * Held as a String, not a number, so any arithmetic or sorting on it needs parsing first.
     */
    private String score;
    /**
     * A float, so fractional amounts such as 0.5 are kept; compare against 0 rather than testing
     * for null.
     */
    private float redPacket;
    private List<Source> sources;
    private List<HomeMovie> recommend;
    private List<Comment> comments;

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getArea() {
        return area;
    }

    public String getYear() {
        return year;
    }

    public String getCategory() {
        return category;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getPlayJson() {
        return playJson;
    }

    /**
     * Replaces the play data string wholesale; the other fields are untouched.
     */
    public void setPlayJson(String playJson) {
        this.playJson = playJson;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Stores the boxed value as given, null included.
     */
    public void setNgVideoId(Long ngVideoId) {
        this.ngVideoId = ngVideoId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getScore() {
        return score;
    }

    /** The red packet a viewer of this video may open; 0 when it has none. */
    public float getRedPacket() {
        return redPacket;
    }

    public List<Source> getSources() {
        return sources;
    }

    public List<HomeMovie> getRecommend() {
        return recommend;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /** One play source (id as VideoDetailPlay.getSource()) and its episodes in order. */
    public static class Source implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;
        private List<VideoDetailPlay> plays;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<VideoDetailPlay> getPlays() {
            return plays;
        }
    }

    /**
     * One comment: the poster's nickname and the text, both read-only.
     */
    public static class Comment implements Serializable {
        private static final long serialVersionUID = 1L;
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
