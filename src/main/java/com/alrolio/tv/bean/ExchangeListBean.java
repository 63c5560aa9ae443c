package com.alrolio.tv.bean;

public class ExchangeListBean {

    public static class CostListBean {
        private String name;
        private int value;
        private int day_limit;
        private int times;
        private int margin;
        private int day_margin;
        private String img_url;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public int getDay_limit() {
            return day_limit;
        }

        public int getTimes() {
            return times;
        }

        public int getMargin() {
            return margin;
        }

        public int getDay_margin() {
            return day_margin;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public static class VipListBean {
        private String name;
        private int value;
        private String img_url;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
