/*
 * Pairs a topic, fixed when the event is built and never changed afterwards, with a content that
 * is set later.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * One analytics event: its topic and its content.
 */
public class AnalyticsEvent implements BaseData {

    private String topic;
    /**
     * Null until setContent is called.
     */
    private AnalyticsContent content;

    public AnalyticsEvent(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public AnalyticsContent getContent() {
        return content;
    }

    public void setContent(AnalyticsContent content) {
        this.content = content;
    }
}
