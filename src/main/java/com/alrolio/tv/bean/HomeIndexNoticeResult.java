/*
 * Wraps a list of HomeIndexNotice items, which stays null until setItems is called.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class HomeIndexNoticeResult {
    private List<HomeIndexNotice> items;

    public List<HomeIndexNotice> getItems() {
        return items;
    }

    public void setItems(List<HomeIndexNotice> items) {
        this.items = items;
    }
}
