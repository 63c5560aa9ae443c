/*
 * One record with info text, state and addition; createTime here is an int, not a long as in
 * InviteListBean.
 */
package com.alrolio.tv.bean;

public class PhoneChargePercentListBean {
    private String info;
    private int createTime;
    private int state;
    private String addition;

    public String getInfo() {
        return info;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public String getAddition() {
        return addition;
    }
}
