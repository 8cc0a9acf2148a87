/*
 * Callbacks for traffic-card home-page loading and item selection, each keyed by an entry id or
 * data id.
 */
package com.solrino.room.trafficcard;

import com.solrino.room.network.data.DataTrafficCardHomePage;

import org.jetbrains.annotations.Nullable;

public interface TrafficCardCallback {

    /**
     * The data may be null even on a successful load.
     */
    void onHomePageLoaded(int enterId, @Nullable DataTrafficCardHomePage data);

    void onLoadFailed(int enterId);

    void onItemSelected(int dataId);
}
