package com.alrolio.tv.player;

/**
 * One source of a video for CookieVideoPlayer: its label (such as "高清") and its URL.
 */
public class SwitchVideoModel {
    private final String name;
    private final String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
