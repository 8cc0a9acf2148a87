package com.solrino.common.analytics;

/**
 * The name most callers use for AnalyticsManager: the same single instance and EventBuilder.
 */
public class Analytics extends AnalyticsManager {

    private Analytics() {
    }
}
