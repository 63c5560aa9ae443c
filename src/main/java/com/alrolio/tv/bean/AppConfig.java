/*
 * Carries app-wide settings (names, URLs, an apk value, splash text and a set of ad counts, times
 * and switches) as a plain bean whose getters return stored values unchanged, except
 * getSplashAdTime, which substitutes a default. Numeric settings are boxed Integers, so a value
 * never set reads back as null and callers must check before unboxing.
 */
package com.alrolio.tv.bean;

/**
 * AppConfig 配置
 *
 */

public class AppConfig {
    private String name;

    private String playUrl;

    private String apiUrl;

    private String apk;

    private String splashDesc;

    /**
     * Ad settings use Integer rather than int, so an unset value stays distinct from zero;
     * unboxing a null one into an int throws NullPointerException.
     */
    private Integer splashAd;
    private Integer splashAdTime;

    private Integer playAd;
    private Integer playAdTime;
    private Integer playAdCount;

    private Integer playAdBar;
    private Integer homeAdBar;

    private Integer homeAdBanner;

    /**
     * The award ad list is kept as one String; any splitting or parsing of it happens outside this
     * class.
     */
    private String awardAdList;
    private Integer awardAdCount;

    private Integer playSwitchAd;
    private Integer pauseAd;

    /**
     * Stored and returned exactly as given; no encoding or decoding is applied here.
     */
    private String ppEnc;

    /**
     * Unlike getSplashAdTime, this returns null when the value was never set, with no default; the
     * same holds for playAdCount.
     */
    public Integer getPlayAdTime() {
        return playAdTime;
    }

    public void setPlayAdTime(Integer playAdTime) {
        this.playAdTime = playAdTime;
    }

    public String getSplashDesc() {
        return splashDesc;
    }

    public void setSplashDesc(String splashDesc) {
        this.splashDesc = splashDesc;
    }

    /**
     * Falls back to 1 when no value was set, so a config missing this field yields 1 rather than
     * null, while an explicit 0 is still returned as 0.
     */
    public Integer getSplashAdTime() {
        return splashAdTime == null ? 1 : splashAdTime;
    }

    public void setSplashAdTime(Integer splashAdTime) {
        this.splashAdTime = splashAdTime;
    }

    public Integer getPlayAdCount() {
        return playAdCount;
    }

    public void setPlayAdCount(Integer playAdCount) {
        this.playAdCount = playAdCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public Integer getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(Integer splashAd) {
        this.splashAd = splashAd;
    }

    public Integer getPlayAd() {
        return playAd;
    }

    public void setPlayAd(Integer playAd) {
        this.playAd = playAd;
    }

    public Integer getPlayAdBar() {
        return playAdBar;
    }

    public void setPlayAdBar(Integer playAdBar) {
        this.playAdBar = playAdBar;
    }

    public Integer getHomeAdBar() {
        return homeAdBar;
    }

    public void setHomeAdBar(Integer homeAdBar) {
        this.homeAdBar = homeAdBar;
    }

    public Integer getHomeAdBanner() {
        return homeAdBanner;
    }

    public void setHomeAdBanner(Integer homeAdBanner) {
        this.homeAdBanner = homeAdBanner;
    }

    public String getAwardAdList() {
        return awardAdList;
    }

    public void setAwardAdList(String awardAdList) {
        this.awardAdList = awardAdList;
    }

    public Integer getAwardAdCount() {
        return awardAdCount;
    }

    public void setAwardAdCount(Integer awardAdCount) {
        this.awardAdCount = awardAdCount;
    }

    public Integer getPlaySwitchAd() {
        return playSwitchAd;
    }

    public void setPlaySwitchAd(Integer playSwitchAd) {
        this.playSwitchAd = playSwitchAd;
    }

    public Integer getPauseAd() {
        return pauseAd;
    }

    public void setPauseAd(Integer pauseAd) {
        this.pauseAd = pauseAd;
    }

    public String getPpEnc() {
        return ppEnc;
    }

    public void setPpEnc(String ppEnc) {
        this.ppEnc = ppEnc;
    }
}
