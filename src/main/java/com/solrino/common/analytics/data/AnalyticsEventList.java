/*
 * Batch of analytics events. The no-arg constructor starts with an empty list. The list
 * constructor stores the given list as-is, which may be null, and the mutators then quietly do
 * nothing.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点事件列表对象
 */

public class AnalyticsEventList implements BaseData {

    private List<AnalyticsEvent> events;

    public AnalyticsEventList() {
        events = new ArrayList<>();
    }

    public AnalyticsEventList(List<AnalyticsEvent> events) {
        this.events = events;
    }

    public void addEvent(AnalyticsEvent event) {
        // With a null list the event is dropped without any error.
        if (events != null) {
            events.add(event);
        }
    }

    public void clear() {
        if (events != null) {
            events.clear();
        }
    }

    public int count() {
        if (events != null) {
            return events.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the held list itself, so changes made through it affect this batch.
     */
    public List<AnalyticsEvent> getEvents() {
        return events;
    }

    /**
     * Treats a null list as empty, matching count() returning 0.
     */
    public boolean isEmpty() {
        return events == null || events.isEmpty();
    }

    public void setEvents(List<AnalyticsEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        return "AnalyticsEventList{" +
                "events=" + events +
                '}';
    }
}
