package com.solrino.analytics;

/**
 * The event tracker under the name some modules use: see {@link AnalyticsTracker}.
 */
public class AnalyticsReporter extends AnalyticsTracker {

    private static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    public static AnalyticsReporter getInstance() {
        return INSTANCE;
    }
}
