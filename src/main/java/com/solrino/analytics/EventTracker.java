/*
 * A tracker singleton whose newEvent overloads return the nested EventBuilder. Inside this file
 * that name means the nested class, not the tracker class com.solrino.analytics.EventBuilder.
 */
package com.solrino.analytics;

import android.content.Context;

/**
 * The event tracker under the name some modules use; its events are {@link EventBuilder}s.
 */
public class EventTracker extends AnalyticsTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public EventBuilder newEvent(Context context, String topic, String eventKey) {
        return new EventBuilder(context, topic, eventKey);
    }

    @Override
    public EventBuilder newEvent(String topic, String eventKey) {
        return new EventBuilder(null, topic, eventKey);
    }

    /**
     * Adds nothing to AnalyticsEventBuilder, and only code in this package can construct it.
     */
    public static class EventBuilder extends AnalyticsEventBuilder {
        EventBuilder(Context context, String topic, String eventKey) {
            super(context, topic, eventKey);
        }
    }
}
