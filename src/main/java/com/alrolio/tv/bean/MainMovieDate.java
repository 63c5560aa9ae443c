/*
 * A date string paired with a week string, both read-only.
 */
package com.alrolio.tv.bean;

public class MainMovieDate {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
