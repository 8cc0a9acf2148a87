package com.solrino.collect.search.main;

/**
 * A search that SearchActivity keeps while the user signs in, and runs when the sign-in returns.
 * Only keyword, sourceType, saveHistory, isAiQa and searchId are read; the other two switches are
 * kept as the search page passes them.
 */
public class SearchParams {
    public final String keyword;
    public final int sourceType;
    public final boolean saveHistory;
    public final boolean isAiQa;
    public final boolean openResult;
    public final boolean afterLogin;
    public final String searchId;

    public SearchParams(String keyword, int sourceType, boolean saveHistory, boolean isAiQa,
                        boolean openResult, boolean afterLogin, String searchId) {
        this.keyword = keyword;
        this.sourceType = sourceType;
        this.saveHistory = saveHistory;
        this.isAiQa = isAiQa;
        this.openResult = openResult;
        this.afterLogin = afterLogin;
        this.searchId = searchId;
    }
}
