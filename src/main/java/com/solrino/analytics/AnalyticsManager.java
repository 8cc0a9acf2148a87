package com.solrino.analytics;

/**
 * The event tracker under the name some modules use: see {@link AnalyticsTracker}.
 */
public class AnalyticsManager extends AnalyticsTracker {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }
}
