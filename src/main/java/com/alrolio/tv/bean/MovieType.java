/*
 * A filter option whose title is fixed at construction while selected can be changed by
 * setSelected, letting a list move its highlight in place.
 */
package com.alrolio.tv.bean;

/**
 * One filter option; selected 1 marks the highlighted one.
 */
public class MovieType {
    private String title;
    private int selected;

    public MovieType(String title, int selected) {
        this.title = title;
        this.selected = selected;
    }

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
