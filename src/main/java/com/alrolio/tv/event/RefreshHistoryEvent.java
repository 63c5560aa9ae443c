/*
 * Wraps one HistoryMovie reference given at construction; the public field can be reassigned
 * later.
 */
package com.alrolio.tv.event;

import com.alrolio.tv.model.HistoryMovie;

public class RefreshHistoryEvent {

    public HistoryMovie historyMovie;

    public RefreshHistoryEvent(HistoryMovie historyMovie) {
        this.historyMovie = historyMovie;
    }
}
