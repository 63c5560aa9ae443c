/*
 * Describes one video entry: a numeric id, VIP and collect values as boxed Integers, tag and
 * button strings, and a list of ListBean items. Each ListBean is a titled entry with start and end
 * strings and per-resolution play, board and download strings. The snake_case field names map one
 * to one onto their getters and setters, and every Integer reads null when never set, so unboxing
 * needs a null check.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class NGVideoBean {
    /**
     * Boxed Integers: an absent id or VIP or collect value reads as null, not 0.
     */
    private Integer vod_id;
    private Integer is_vip;
    private Integer is_collect;
    /**
     * collect_id is a String while is_collect is an Integer; the two are stored independently and
     * never checked against each other.
     */
    private String collect_id;
    private String vip_btn;
    private String hdr_tag;
    private String top_tag;
    private List<ListBean> list;

    public Integer getVod_id() {
        return vod_id;
    }

    public void setVod_id(Integer vod_id) {
        this.vod_id = vod_id;
    }

    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public Integer getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getVip_btn() {
        return vip_btn;
    }

    public void setVip_btn(String vip_btn) {
        this.vip_btn = vip_btn;
    }

    public String getHdr_tag() {
        return hdr_tag;
    }

    public void setHdr_tag(String hdr_tag) {
        this.hdr_tag = hdr_tag;
    }

    public String getTop_tag() {
        return top_tag;
    }

    public void setTop_tag(String top_tag) {
        this.top_tag = top_tag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class for each list entry. Resolution-specific strings are separate fields:
     * 480 and 1080 each have play, board and down, while 720 has only board, so accessors exist
     * for exactly those seven combinations, and adding a resolution means adding fields with their
     * getters and setters.
     */
    public static class ListBean {
        private String title;
        /**
         * start_at and end_at are plain strings; no time parsing or ordering check happens here.
         */
        private String start_at;
        private String end_at;
        private String play_480;
        private String board_480;
        private String down_480;
        private String play_1080;
        private String board_1080;
        private String down_1080;
        private String board_720;

        public String getBoard_720() {
            return board_720;
        }

        public void setBoard_720(String board_720) {
            this.board_720 = board_720;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlay_480() {
            return play_480;
        }

        public void setPlay_480(String play_480) {
            this.play_480 = play_480;
        }

        public String getDown_480() {
            return down_480;
        }

        public void setDown_480(String down_480) {
            this.down_480 = down_480;
        }

        public String getBoard_480() {
            return board_480;
        }

        public void setBoard_480(String board_480) {
            this.board_480 = board_480;
        }

        public String getPlay_1080() {
            return play_1080;
        }

        public void setPlay_1080(String play_1080) {
            this.play_1080 = play_1080;
        }

        public String getDown_1080() {
            return down_1080;
        }

        public void setDown_1080(String down_1080) {
            this.down_1080 = down_1080;
        }

        public String getBoard_1080() {
            return board_1080;
        }

        public void setBoard_1080(String board_1080) {
            this.board_1080 = board_1080;
        }
    }
}
