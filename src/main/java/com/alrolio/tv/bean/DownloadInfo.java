/*
 * Bundles what describes one download: the video detail, the chosen play entry, two selection
 * indexes, the original and resolved URLs, request headers and a base host. It is Serializable, so
 * the objects behind movie, VideoDetailPlayItem and headers must themselves be serializable or
 * writing the object throws NotSerializableException.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;
import java.util.Map;

public class DownloadInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as later
     * field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private VideoDetail movie;
    private int selectDownloadPos;
    private int selectPosition;
    private String playUrl;
    private String realPlayUrl;
    /**
     * The capitalized field is reached only through getVideoDetailPlayItem and
     * setVideoDetailPlayItem; the constructor fills it from its videoDetailPlay argument.
     */
    private VideoDetailPlay VideoDetailPlayItem;
    private int isKeyMovie;
    /**
     * key is not a constructor argument, so it stays null until setKey is called.
     */
    private String key;
    private Map<String, String> headers;
    private String baseHost;

    /**
     * Argument order differs from field order: videoDetailPlay comes second and the two int
     * indexes follow it, so swapping selectDownloadPos and selectPosition still compiles. The
     * headers map is stored by reference, so later changes to it by the caller show through
     * getHeaders.
     */
    public DownloadInfo(VideoDetail movie, VideoDetailPlay videoDetailPlay, int selectDownloadPos, int selectPosition, String playUrl, String realPlayUrl, int isKeyMovie, Map<String, String> headers, String baseHost) {
        this.movie = movie;
        this.selectDownloadPos = selectDownloadPos;
        this.selectPosition = selectPosition;
        this.playUrl = playUrl;
        this.realPlayUrl = realPlayUrl;
        this.VideoDetailPlayItem = videoDetailPlay;
        this.isKeyMovie = isKeyMovie;
        this.headers = headers;
        this.baseHost = baseHost;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public VideoDetail getMovie() {
        return movie;
    }

    public void setMovie(VideoDetail movie) {
        this.movie = movie;
    }

    public int getSelectDownloadPos() {
        return selectDownloadPos;
    }

    public void setSelectDownloadPos(int selectDownloadPos) {
        this.selectDownloadPos = selectDownloadPos;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRealPlayUrl() {
        return realPlayUrl;
    }

    public void setRealPlayUrl(String realPlayUrl) {
        this.realPlayUrl = realPlayUrl;
    }

    public VideoDetailPlay getVideoDetailPlayItem() {
        return VideoDetailPlayItem;
    }

    public void setVideoDetailPlayItem(VideoDetailPlay videoDetailPlayItem) {
        VideoDetailPlayItem = videoDetailPlayItem;
    }

    public int getIsKeyMovie() {
        return isKeyMovie;
    }

    public void setIsKeyMovie(int isKeyMovie) {
        this.isKeyMovie = isKeyMovie;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
