package com.alrolio.tv.player;

/**
 * One source of a video for CookieVideoPlayer, which plays its URL; the label given with it (such
 * as "高清") is not shown.
 */
public class SwitchVideoModel {
    private final String url;

    public SwitchVideoModel(String name, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
