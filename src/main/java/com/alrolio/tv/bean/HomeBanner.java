/*
 * One home banner; getType chooses how a tap is handled, and type is the only field with a setter.
 */
package com.alrolio.tv.bean;

/**
 * type: 0 video detail, 1 in-app web page, 2 browser, 3 album.
 */
public class HomeBanner {
    private long videoId;
    private String title;
    private String img;
    private String rec;
    private String url;
    private int type;

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getRec() {
        return rec;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * The only setter, so code can reroute a banner after it is built while every other field
     * keeps its value.
     */
    public void setType(int type) {
        this.type = type;
    }
}
