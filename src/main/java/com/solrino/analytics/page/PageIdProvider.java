package com.solrino.analytics.page;

import java.util.HashMap;

/**
 * A page (activity or fragment) that names itself and the page it was opened from for event
 * reporting.
 */
public interface PageIdProvider {

    String getUxaPageId();

    String getSourcePageId();

    HashMap<String, String> getUxaPageData();

    HashMap<String, String> getSourcePageData();
}
