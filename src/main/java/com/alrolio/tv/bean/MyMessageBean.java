/*
 * A message row built in code from an icon resource id, a title and a subtitle; all three stay
 * fixed once constructed, as there are no setters.
 */
package com.alrolio.tv.bean;

public class MyMessageBean {
    private int resId;
    private String title;
    private String subTitle;

    public MyMessageBean(int resId, String title, String subTitle) {
        this.resId = resId;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
