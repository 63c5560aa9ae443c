/*
 * A titled option whose selected int can be changed in place with setSelected.
 */
package com.alrolio.tv.bean;

public class VideoPlay {
    private String title;
    private int selected;

    public String getTitle() {
        return title;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
