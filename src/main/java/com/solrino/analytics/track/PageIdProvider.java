package com.solrino.analytics.track;

/**
 * A page of the track tree: names itself, its source page, and its own current page id.
 */
public interface PageIdProvider extends uxa.UxaPageProvider {

    String getCurrentPageId();
}
