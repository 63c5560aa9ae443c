/*
 * Four String fields with setters only, so code can fill an instance but cannot read the values
 * back through this class.
 */
package com.alrolio.tv.bean;

public class SendToFlutterBean {
    private String index;
    private String url;
    private String sid;
    private String videoId;

    public void setIndex(String index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
