/*
 * One past exchange: the item name, its value and create_time held as a long.
 */
package com.alrolio.tv.bean;

public class ExchangeHistoryListBean {
    private String name;
    private int value;
    private long create_time;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public long getCreate_time() {
        return create_time;
    }
}
