/*
 * One page of a category's video list: the items, plus a flag that marks the last page.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class CategoryVideoList {
    private boolean isLast;
    private List<ItemsBean> items;

    /**
     * The getter is named isIsSignIn-style from the field isLast; it is false unless the field was
     * set.
     */
    public boolean isIsLast() {
        return isLast;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One video in the page, keyed by its numeric videoId.
     */
    public static class ItemsBean {
        private long videoId;
        private String title;
        private String imgUrl;
        private String updateText;

        public long getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUpdateText() {
            return updateText;
        }
    }
}
