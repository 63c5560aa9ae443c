/*
 * Holds a single coin amount as a long.
 */
package com.alrolio.tv.bean;

public class CoinDetailBean {
    private long coin;

    public long getCoin() {
        return coin;
    }
}
