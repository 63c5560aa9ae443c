/*
 * One ranked video; unlike HomeMovie, videoId here is a String, so comparing it with long ids
 * needs a conversion first.
 */
package com.alrolio.tv.bean;

public class FoundRankMovieBean {
    private String videoId;
    private String title;
    private String imgUrl;
    private String category;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCategory() {
        return category;
    }
}
