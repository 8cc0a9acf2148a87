package com.solrino.group.contract;

/**
 * A group screen that tells its fragments the page it was opened from, for the click reports:
 * the analytics page ids plus the source page as the group pages name it.
 */
public interface PageIdProvider extends com.solrino.analytics.track.PageIdProvider {

    String getSourcePage();
}
