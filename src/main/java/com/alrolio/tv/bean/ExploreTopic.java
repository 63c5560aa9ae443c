/*
 * One topic: numeric id, title and image URL, the URL field spelled imgurl in lower case.
 */
package com.alrolio.tv.bean;

public class ExploreTopic {
    private long id;
    private String title;
    private String imgurl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
