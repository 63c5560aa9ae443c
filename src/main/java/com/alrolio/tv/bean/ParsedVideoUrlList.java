/*
 * Holds a list of playable media entries, each with a key, base host, name, URL, two resolution
 * strings and request headers kept as a Gson JsonObject. Headers stay in JSON form here, whereas
 * DownloadInfo takes them as a Map<String, String>, so moving an item's headers into a download
 * means converting between the two.
 */
package com.alrolio.tv.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class ParsedVideoUrlList {
    private List<VideoPlayItem> items;

    public List<VideoPlayItem> getItems() {
        return items;
    }

    public void setItems(List<VideoPlayItem> items) {
        this.items = items;
    }

    public static class VideoPlayItem {
        private String key;
        private String baseHost;
        private String mediaName;
        private String mediaUrl;
        private String mediaResolution;
        /**
         * mediaResolution and resolution are separate fields set independently; nothing here keeps
         * them in step.
         */
        private String resolution;

        /**
         * Held as a mutable JsonObject reference, so changes made through what getHeaders returns
         * affect this item.
         */
        private JsonObject headers;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getBaseHost() {
            return baseHost;
        }

        public void setBaseHost(String baseHost) {
            this.baseHost = baseHost;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getMediaResolution() {
            return mediaResolution;
        }

        public void setMediaResolution(String mediaResolution) {
            this.mediaResolution = mediaResolution;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public JsonObject getHeaders() {
            return headers;
        }

        public void setHeaders(JsonObject headers) {
            this.headers = headers;
        }
    }
}
