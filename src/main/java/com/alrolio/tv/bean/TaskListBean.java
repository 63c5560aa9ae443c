/*
 * One task entry: type and the limits day_limit and times as ints, with name, info, image URL and
 * addition as Strings; nothing here checks times against day_limit.
 */
package com.alrolio.tv.bean;

public class TaskListBean {
    private int type;
    private String name;
    private String info;
    private String img_url;
    private int day_limit;
    private int times;
    private String addition;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getDay_limit() {
        return day_limit;
    }

    public int getTimes() {
        return times;
    }

    public String getAddition() {
        return addition;
    }
}
