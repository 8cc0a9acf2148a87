package com.solrino.collect.search.other;

/**
 * Posted (sticky) by the combined search result when a search that waited for an IP module finds
 * no module to show: the search page hides its result layer.
 */
public class SearchResultHideEvent {
}
