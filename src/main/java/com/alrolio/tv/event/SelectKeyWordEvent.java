/*
 * Carries one public keyword string set by the constructor; null is accepted.
 */
package com.alrolio.tv.event;

public class SelectKeyWordEvent {
    public SelectKeyWordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String keyword;
}
