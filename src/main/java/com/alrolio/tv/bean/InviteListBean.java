/*
 * One invited user: name, avatar and createTime held as a long.
 */
package com.alrolio.tv.bean;

public class InviteListBean {
    private String name;
    private String avatar;
    private long createTime;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }
}
