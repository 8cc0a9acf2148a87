/*
 * Contract a ranking tab exposes: its tab and rank ids, whether it is in history mode or loading
 * more, and triggers to reload or load its list.
 */
package com.solrino.collect.rank;

public interface AnchorRankTabView {
    int getTabType();

    void reloadRank();

    boolean isHistoryMode();

    boolean isLoadingMore();

    /**
     * 获取当前榜单列表
     */
    void loadRankData();

    int getRankId();
}
