/*
 * One exchange-centre entry: service name, description and coin price, the price held as an int.
 */
package com.alrolio.tv.bean;

public class ExchangeCenterBean {
    private String serviceName;
    private String desc;
    private int coin;

    public String getServiceName() {
        return serviceName;
    }

    public String getDesc() {
        return desc;
    }

    public int getCoin() {
        return coin;
    }
}
