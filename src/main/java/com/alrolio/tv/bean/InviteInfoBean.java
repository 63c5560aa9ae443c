package com.alrolio.tv.bean;

/**
 * The user's own invite code and the invite link to share.
 */
public class InviteInfoBean {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
