package com.alrolio.tv.bean;

import java.util.List;

/**
 * Home list row that carries the banners and the channel entries together.
 */
public class ChannelsAndBanner {
    private List<HomeBanner> banners;
    private List<VideoChannel> videoChannels;

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBanner> banners) {
        this.banners = banners;
    }

    public List<VideoChannel> getVideoChannels() {
        return videoChannels;
    }

    public void setVideoChannels(List<VideoChannel> videoChannels) {
        this.videoChannels = videoChannels;
    }
}
