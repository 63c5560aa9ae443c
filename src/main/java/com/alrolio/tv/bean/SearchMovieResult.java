/*
 * One page of search hits: HomeMovie items, the total hit count as an int, and a last-page flag.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class SearchMovieResult {
    private boolean last;
    private int totalCount;
    private List<HomeMovie> items;

    public boolean isLast() {
        return last;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<HomeMovie> getItems() {
        return items;
    }
}
