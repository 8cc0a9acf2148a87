/*
 * Carries two search-page switches, showHistorySearch and showSearchTab, as strings rather than
 * booleans, so their meaning rests on how callers compare the text.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataAISearchConfig implements BaseData {
    private String showHistorySearch;
    private String showSearchTab;

    public String getShowHistorySearch() {
        return showHistorySearch;
    }

    public String getShowSearchTab() {
        return showSearchTab;
    }
}
