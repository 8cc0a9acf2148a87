/*
 * Holds analytics page params for the activity and sends its events. captureSearchWord reads the
 * search word from the launching intent into a one-entry map under query. reportEvent builds a
 * page event under the default group with the caller's extras and those params; until a capture,
 * analyticsExtras is passed as null.
 */
package com.solrino.room.boyfriend;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class VirtualBoyfriendPresenter extends BasePresenter2<VirtualBoyfriendView> {
    @Nullable
    private HashMap<String, String> analyticsExtras;

    public final void reportEvent(@Nullable String pageTag, @Nullable String eventName, @Nullable Map<String, String> extras) {
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "default", pageTag)
                .setEventKey(eventName)
                .setExtras(extras)
                .setPageParams(analyticsExtras)
                .send();
    }

    public final void captureSearchWord(@Nullable Intent intent) {
        if (intent == null) return;
        String searchWord = intent.getStringExtra(VirtualBoyfriendActivity.EXTRA_SEARCH_WORD);
        // An intent without the extra keeps any earlier params; a new word replaces the map rather
        // than merging into it.
        if (searchWord != null) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("query", searchWord);
            analyticsExtras = map;
        }
    }
}
