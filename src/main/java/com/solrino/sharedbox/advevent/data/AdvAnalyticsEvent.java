/*
 * Pairs an event topic, fixed at construction, with a content body that starts null and is filled
 * in later.
 */
package com.solrino.sharedbox.advevent.data;

import com.solrino.base.network.BaseData;

/**
 * One ad event: its topic and its content.
 */
public class AdvAnalyticsEvent implements BaseData {

    private String topic;
    private AdvAnalyticsContent content;

    public AdvAnalyticsEvent(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public AdvAnalyticsContent getContent() {
        return content;
    }

    /**
     * Replaces any content set before.
     */
    public void setContent(AdvAnalyticsContent content) {
        this.content = content;
    }
}
