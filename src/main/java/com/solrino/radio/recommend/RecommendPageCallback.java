/*
 * Callback contract for a recommend page's id, page events and tab selection.
 */
package com.solrino.radio.recommend;

public interface RecommendPageCallback {
    String getPageId();
    void onPageEvent(String event, String pageId);
    void onTabSelected(int tabIndex);
}
