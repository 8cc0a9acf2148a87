package com.solrino.collect.search.other;

/**
 * Posted (sticky) by the combined search result after a page of results has loaded.
 */
public class SearchHideEvent {
}
