/*
 * greenDAO entity whose fields its generated DAO maps to columns; rows are built either with the
 * no-argument constructor and setters or with the all-fields constructor.
 */
package com.alrolio.tv.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The details of a video with downloads, one row per video; its episodes are DownloadMoviePlay
 * rows. playJson is the episode list as JSON.
 */
@Entity
public class DownloadMovie {
    /**
     * A null id on insert lets SQLite assign the next row id, which greenDAO writes back into this
     * field.
     */
    @Id
    private Long id;
    /**
     * videoId is a long here but a String in HistoryMovie, so matching rows of the two tables
     * needs a conversion.
     */
    private long videoId;
    private String title;
    private String type;
    private String area;
    private String year;
    private String category;
    private String introduction;
    private String director;
    private String actor;
    /**
     * Cover image address stored as text; nothing here checks it.
     */
    private String imgUrl;
    private String updateText;
    /**
     * userId is stored in each row, so one table can hold downloads of more than one account.
     */
    private String userId;
    /**
     * Stored as plain text with no parsing or check in this class, so a malformed string is kept
     * as is.
     */
    private String playJson;
    /**
     * Stored as text alongside the video's details; nothing here checks it.
     */
    private String downloadUrl;

    /**
     * No-argument constructor for code that fills the fields through setters.
     */
    public DownloadMovie() {
    }

    /**
     * Argument order follows the field order; swapping two String arguments still compiles but
     * puts values into the wrong columns.
     */
    public DownloadMovie(Long id, long videoId, String title, String type, String area, String year, String category, String introduction, String director, String actor, String imgUrl, String updateText, String userId, String playJson, String downloadUrl) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.type = type;
        this.area = area;
        this.year = year;
        this.category = category;
        this.introduction = introduction;
        this.director = director;
        this.actor = actor;
        this.imgUrl = imgUrl;
        this.updateText = updateText;
        this.userId = userId;
        this.playJson = playJson;
        this.downloadUrl = downloadUrl;
    }

    /**
     * null until the row is inserted or read back from the database.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVideoId() {
        return videoId;
    }

    /**
     * Changing videoId on a stored row only reaches the table once the row is saved again.
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlayJson() {
        return playJson;
    }

    /**
     * Replaces the whole episode JSON; nothing merges it with the old value.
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
}
