/*
 * One page of explore results: FoundRankMovieTypeBean items plus a last flag for the final page.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class ExploreResult {
    private boolean last;
    private List<FoundRankMovieTypeBean> items;

    public boolean isLast() {
        return last;
    }

    public List<FoundRankMovieTypeBean> getItems() {
        return items;
    }
}
