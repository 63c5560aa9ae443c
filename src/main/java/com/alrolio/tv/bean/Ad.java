package com.alrolio.tv.bean;

/**
 * Ad slot from the splash, banner and player ad calls. adType 0 is an image ad.
 */
public class Ad {
    private long id;
    private int adType;
    private String adUrl;
    private String adImgUrl;

    public long getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }
}
