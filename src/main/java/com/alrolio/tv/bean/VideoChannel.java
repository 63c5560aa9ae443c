/*
 * A channel with its filter choices: genre, area and year are each a list of Strings; Serializable
 * with serialVersionUID 1.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;
import java.util.List;

public class VideoChannel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    /**
     * Each filter list is null until assigned, so callers must check before iterating.
     */
    private List<String> genre;
    private List<String> area;
    private List<String> year;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getGenre() {
        return genre;
    }

    public List<String> getArea() {
        return area;
    }

    public List<String> getYear() {
        return year;
    }
}
