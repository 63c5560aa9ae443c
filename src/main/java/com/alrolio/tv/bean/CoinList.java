/*
 * One coin entry: its description, the coin amount, and createtime held as a long.
 */
package com.alrolio.tv.bean;

public class CoinList {
    private String description;
    private long coin;
    private long createtime;

    public String getDescription() {
        return description;
    }

    public long getCoin() {
        return coin;
    }

    public long getCreatetime() {
        return createtime;
    }
}
