/*
 * One system message: title, text body and createtime held as a long.
 */
package com.alrolio.tv.bean;

public class SystemMessageBean {
    private String title;
    private String text;
    private long createtime;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getCreatetime() {
        return createtime;
    }
}
