package com.solrino.analytics;

/**
 * The event tracker under the name some modules use: see {@link AnalyticsTracker}.
 */
public class Analytics extends AnalyticsTracker {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }
}
