/*
 * An episode record that carries both play data (playUrl, baseHost, source) and download state
 * (downloadUrl, downloadProgress); setters cover videoId, selected, download, downloadUrl,
 * downloadProgress and ngVideoId, so those are the fields code changes after the object is built.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;

/**
 * One episode of a video. selected 1 marks the current episode, download 1 a queued or finished download.
 */
public class VideoDetailPlay implements Serializable {
    private static final long serialVersionUID = 1L;
    private long videoId;
    private int episode;
    private String title;
    private String playUrl;
    private String baseHost;
    /**
     * Holds the id of the VideoDetail.Source this episode belongs to.
     */
    private int source;
    private int selected;
    private int download;
    private String downloadUrl;
    /**
     * A plain int with no range enforced in this class.
     */
    private int downloadProgress;
    /**
     * Has a getter but no setter, so it changes only by reflection.
     */
    private int downloadedJi;
    /**
     * A boxed Long, so null stands for no value.
     */
    private Long ngVideoId;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getEpisode() {
        return episode;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public int getSource() {
        return source;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloadedJi() {
        return downloadedJi;
    }

    public Long getNgVideoId() {
        return ngVideoId;
    }

    public void setNgVideoId(Long ngVideoId) {
        this.ngVideoId = ngVideoId;
    }
}
