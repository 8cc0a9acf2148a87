/*
 * A tracker singleton whose newEvent overloads return the nested Builder, so callers of newEvent
 * get that type. createEvent and the other factories still return a plain AnalyticsEventBuilder.
 */
package com.solrino.analytics;

import android.content.Context;

/**
 * The event tracker under the name some modules use; its events are {@link Builder}s.
 */
public class EventBuilder extends AnalyticsTracker {

    private static final EventBuilder INSTANCE = new EventBuilder();

    public static EventBuilder getInstance() {
        return INSTANCE;
    }

    public static EventBuilder getDefault() {
        return INSTANCE;
    }

    @Override
    public Builder newEvent(Context context, String topic, String eventKey) {
        return new Builder(context, topic, eventKey);
    }

    @Override
    public Builder newEvent(String topic, String eventKey) {
        return new Builder(null, topic, eventKey);
    }

    /**
     * Adds nothing to AnalyticsEventBuilder; its package-private constructor leaves newEvent as
     * the way to get one outside the package.
     */
    public static class Builder extends AnalyticsEventBuilder {
        Builder(Context context, String topic, String eventKey) {
            super(context, topic, eventKey);
        }
    }
}
