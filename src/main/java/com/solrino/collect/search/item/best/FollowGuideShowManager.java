/*
 * Remembers, for the life of the process, which user ids have been marked as shown: the single
 * INSTANCE holds a list created on first use, markShown appends an id, and needShow answers true
 * only for a positive id not yet marked.
 */
package com.solrino.collect.search.item.best;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FollowGuideShowManager {

    private static final String TAG = "SearchBestFollowGuideShowManager";

    public static final FollowGuideShowManager INSTANCE = new FollowGuideShowManager();
    private final Lazy shownUids;

    private FollowGuideShowManager() {
        shownUids = LazyKt.lazy(() -> new ArrayList());
    }

    private List<Long> getShownUids() {
        return (List<Long>) shownUids.getValue();
    }

    public void markShown(long uid) {
        getShownUids().add(uid);
    }

    public boolean needShow(long uid) {
        if (uid <= 0) {
            return false;
        }
        return !getShownUids().contains(uid);
    }
}
