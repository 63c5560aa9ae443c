package com.alrolio.tv.bean;

import java.io.Serializable;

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
    private Long ngVideoId;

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

    public void setPlayJson(String playJson) {
        this.playJson = playJson;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setNgVideoId(Long ngVideoId) {
        this.ngVideoId = ngVideoId;
    }
}
