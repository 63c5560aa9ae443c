/*
 * One account entry with id, title, rec text and image URL; Serializable with serialVersionUID 1,
 * so it can be passed as a Serializable extra.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;

public class FollowOfficalAccountBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String rec;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRec() {
        return rec;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
