/*
 * Callback contract through which search UI asks its host to collapse the search.
 */
package com.solrino.room.mic.search;

public interface MicSearchListener {
    /**
     * 收起搜索
     */
    void dismiss();
}
