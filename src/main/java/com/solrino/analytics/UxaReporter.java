package com.solrino.analytics;

/**
 * The event tracker under the name some modules use: see {@link AnalyticsTracker}.
 */
public class UxaReporter extends AnalyticsTracker {

    private static final UxaReporter INSTANCE = new UxaReporter();

    public static UxaReporter getInstance() {
        return INSTANCE;
    }
}
