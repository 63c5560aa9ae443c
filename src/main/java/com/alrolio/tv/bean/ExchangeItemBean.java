/*
 * Holds an exchange result: VIP start and end as strings, plus vip and coin ints, which read 0
 * when never set.
 */
package com.alrolio.tv.bean;

public class ExchangeItemBean {
    /**
     * Dates stay raw strings; no parsing or format check happens here.
     */
    private String vipEnd;
    private String vipStart;
    private int vip;
    private int coin;

    public String getVipEnd() {
        return vipEnd;
    }

    public void setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
    }

    public String getVipStart() {
        return vipStart;
    }

    public void setVipStart(String vipStart) {
        this.vipStart = vipStart;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
