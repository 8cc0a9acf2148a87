package com.solrino.collect.search.other;

/**
 * Posted (sticky) by the combined search result after it opened the scheme that a search term is routed to.
 */
public class SearchDistributionEvent {
}
