package com.solrino.collect.search.other;

/**
 * Keys of the values the search pages keep in SearchCache.
 */
public final class SearchCacheKeys {

    /**
     * The search result tabs last loaded, shown while the next load is on its way or fails.
     */
    public static final String SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST = "search_result_tab_list";

    private SearchCacheKeys() {
    }
}
