/*
 * Holds a mutable list of AdvAnalyticsEvent objects behind helpers that tolerate a null list.
 * addEvent and clear do nothing on null, count returns 0 and isEmpty returns true, because the
 * list-taking constructor and setEvents can store null.
 */
package com.solrino.sharedbox.advevent.data;

import java.util.ArrayList;
import java.util.List;

public class AdvAnalyticsEventList {

    private List<AdvAnalyticsEvent> events;

    public AdvAnalyticsEventList() {
        events = new ArrayList<>();
    }

    public void addEvent(AdvAnalyticsEvent event) {
        if (events != null) {
            events.add(event);
        }
    }

    public void clear() {
        if (events != null) {
            events.clear();
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes through either reference
     * are seen by both.
     */
    public AdvAnalyticsEventList(List<AdvAnalyticsEvent> events) {
        this.events = events;
    }

    public int count() {
        return events != null ? events.size() : 0;
    }

    public List<AdvAnalyticsEvent> getEvents() {
        return events;
    }

    public boolean isEmpty() {
        return events == null || events.isEmpty();
    }

    public void setEvents(List<AdvAnalyticsEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        return "AnalyticsEventList{" +
                "events=" + events +
                '}';
    }
}
