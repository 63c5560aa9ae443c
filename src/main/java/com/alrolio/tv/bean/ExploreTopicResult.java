/*
 * Wraps a list of ExploreTopic items; the list stays null until set.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class ExploreTopicResult {
    private List<ExploreTopic> topics;

    public List<ExploreTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<ExploreTopic> topics) {
        this.topics = topics;
    }
}
