/*
 * Wraps a list of channel entries, each pairing an Android Drawable with a channel name and a
 * video name. Entries are built through the nested class's constructor, and the outer object is
 * built from the whole list, stored by reference without copying, so later changes to that list
 * show through getChannelItemBeans.
 */
package com.alrolio.tv.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

public class ExploreChannelBean {

    public ExploreChannelBean(List<ChannelItemBean> channelItemBeans) {
        this.channelItemBeans = channelItemBeans;
    }

    private List<ChannelItemBean> channelItemBeans;

    public List<ChannelItemBean> getChannelItemBeans() {
        return channelItemBeans;
    }

    public void setChannelItemBeans(List<ChannelItemBean> channelItemBeans) {
        this.channelItemBeans = channelItemBeans;
    }

    /**
     * Static nested class, so entries can be created without an outer instance; each entry holds a
     * reference to its Drawable for as long as the entry is reachable.
     */
    public static class ChannelItemBean {
        private Drawable channelImg;
        private String channelName;
        private String videoName;

        public ChannelItemBean(Drawable channelImg, String channelName, String videoName) {
            this.channelImg = channelImg;
            this.channelName = channelName;
            this.videoName = videoName;
        }

        public Drawable getChannelImg() {
            return channelImg;
        }

        public void setChannelImg(Drawable channelImg) {
            this.channelImg = channelImg;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
