package com.solrino.collect.search.other;

/**
 * The values the search pages keep in SearchCache: each names its preferences file and its key
 * there.
 */
public enum SearchCacheKeys {

    /**
     * The search result tabs last loaded, shown while the next load is on its way or fails.
     */
    SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST("search_cache", "search_result_tab_list");

    private final String fileName;
    private final String key;

    SearchCacheKeys(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }

    public String getFileName() {
        return fileName;
    }

    public String getKey() {
        return key;
    }
}
