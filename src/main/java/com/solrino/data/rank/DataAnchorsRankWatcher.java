/*
 * Holds one portrait URL string for a rank watcher; it is null until filled.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataAnchorsRankWatcher implements BaseData {
    private String rankWatcherPortraitUrl;

    public String getRankWatcherPortraitUrl() {
        return rankWatcherPortraitUrl;
    }
}
