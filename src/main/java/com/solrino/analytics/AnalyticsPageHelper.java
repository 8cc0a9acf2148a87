package com.solrino.analytics;

/**
 * The analytics helper under the name some modules use: see {@link AnalyticsHelper}.
 */
public class AnalyticsPageHelper extends AnalyticsHelper {
}
