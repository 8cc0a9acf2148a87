package com.solrino.sharedbox.dynamic;

/**
 * The feed list DynamicExposureReporter reads the visible rows from: the item at an adapter
 * position (a TimelineItemResp or a DynamicModel; anything else is skipped).
 */
public interface AnalyticsMapMerger {
    Object getItem(int position);
}
