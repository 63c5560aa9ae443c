/*
 * Wraps two lists read from one response; only the VIP entries are Serializable, so only they can
 * be passed through Android's Serializable extras.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The exchange centre's items: phone credit (costList) and VIP time (vipList).
 */
public class ExchangeListBean {
    /**
     * Null until assigned; nothing in the class initialises either list, so callers must check
     * before iterating.
     */
    private List<CostListBean> costList;
    private List<VipListBean> vipList;

    public List<CostListBean> getCostList() {
        return costList;
    }

    public List<VipListBean> getVipList() {
        return vipList;
    }

    /**
     * One phone-credit item; day_limit, times, margin and day_margin are plain ints with no range
     * check in this class.
     */
    public static class CostListBean {
        private int id;
        private String name;
        private int value;
        private int day_limit;
        private int times;
        private int margin;
        private int day_margin;
        private String img_url;

        public int getId() {
            return id;
        }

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

    /**
     * Keeping serialVersionUID at 1 means adding fields does not invalidate stored or passed
     * copies; removing or retyping one can.
     */
    public static class VipListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;
        private int value;
        private String img_url;

        public int getId() {
            return id;
        }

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
