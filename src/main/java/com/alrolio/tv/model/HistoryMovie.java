/*
 * greenDAO entity for watch history, plus two Transient fields that are never stored: type tells
 * header rows from video rows, and select holds the edit-mode choice. Rows read back from the
 * database keep type 2 because only the header constructor sets type, and greenDAO neither reads
 * nor writes Transient fields.
 */
package com.alrolio.tv.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A watched video, one row per videoId. viewTime is "yyyy-MM-dd HH:mm:ss" text, so its text
 * order is its time order; lastViewJi is the 0-based episode, lastViewTime the position in ms.
 */
@Entity
public class HistoryMovie {
    /**
     * A null id on insert lets SQLite assign the next row id, which greenDAO writes back into this
     * field.
     */
    @Id
    private Long id;
    /**
     * videoId is text here, while DownloadMovie stores it as a long.
     */
    private String videoId;
    private String title;
    private String imgUrl;
    /**
     * Sorting this column as text gives time order only while every row uses the zero-padded
     * pattern; a value with unpadded fields sorts out of place.
     */
    private String viewTime;
    private int lastViewJi;
    private String lastPlayUrl;
    private long lastViewTime;
    private long totalTime;
    private int source;
    /**
     * Stored in each row, so one table can hold history of more than one account.
     */
    private String userId;
    private int movieType;
    /** 1 for the group header rows ("今天", "七天内", "更早") the lists put in, 2 for a stored row. */
    @Transient
    private int type = 2;
    /** Selection in the edit mode of the list screen. */
    @Transient
    private boolean select;

    /**
     * Builds a video row with type 2 and select false; fields are filled by setters.
     */
    public HistoryMovie() {
    }

    /** A group header row, never stored. */
    public HistoryMovie(String title, int type) {
        // Only title and type are set; id, videoId and the other fields stay null or 0, so code
        // that treats every row as a video has to check getType first.
        this.title = title;
        this.type = type;
    }

    /**
     * Leaves type at 2 and select false, since neither is a column.
     */
    public HistoryMovie(Long id, String videoId, String title, String imgUrl, String viewTime, int lastViewJi, String lastPlayUrl, long lastViewTime, long totalTime, int source, String userId, int movieType) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.viewTime = viewTime;
        this.lastViewJi = lastViewJi;
        this.lastPlayUrl = lastPlayUrl;
        this.lastViewTime = lastViewTime;
        this.totalTime = totalTime;
        this.source = source;
        // userId is kept exactly as given; nothing here checks it.
        this.userId = userId;
        this.movieType = movieType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public int getLastViewJi() {
        return lastViewJi;
    }

    public void setLastViewJi(int lastViewJi) {
        this.lastViewJi = lastViewJi;
    }

    public String getLastPlayUrl() {
        return lastPlayUrl;
    }

    public void setLastPlayUrl(String lastPlayUrl) {
        this.lastPlayUrl = lastPlayUrl;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMovieType() {
        return movieType;
    }

    public void setMovieType(int movieType) {
        this.movieType = movieType;
    }

    /**
     * There is no setter, so type is fixed when the object is made: 2 by default, or the value
     * passed to the header constructor.
     */
    public int getType() {
        return type;
    }

    /**
     * Only in memory: the value is lost when the row is read again.
     */
    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this object; nothing is written to the database.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
