package com.solrino.novel.ranklist;

/**
 * A rank list page that reloads itself when its tab is selected again.
 */
public interface AutoRefreshable {
    void autoRefresh();
}
