package com.solrino.analytics.page;

/**
 * A screen that names its page for the reports: its own page id, and the page the user came from.
 */
public interface PageInfoProvider {

    String getUxaPageId();

    String getSourcePageId();
}
