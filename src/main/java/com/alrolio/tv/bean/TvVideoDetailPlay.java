/*
 * Wraps a list of VideoDetailPlay episodes; setPlays stores the given list reference as it is.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class TvVideoDetailPlay {
    private List<VideoDetailPlay> plays;

    public List<VideoDetailPlay> getPlays() {
        return plays;
    }

    public void setPlays(List<VideoDetailPlay> plays) {
        this.plays = plays;
    }
}
