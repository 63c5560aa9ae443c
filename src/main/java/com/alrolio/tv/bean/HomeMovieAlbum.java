/*
 * One page of home albums: NewHomeMovieAlbum items and a last flag marking the final page.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class HomeMovieAlbum {
    private boolean last;
    private List<NewHomeMovieAlbum> items;

    public boolean isLast() {
        return last;
    }

    public List<NewHomeMovieAlbum> getItems() {
        return items;
    }
}
