/*
 * Presenter that sends the flow-card main page show analytics event. It builds relation data from
 * the entry id, an optional anchor id and a fixed page type.
 */
package com.solrino.room.trafficcard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class TrafficCardPresenter2 extends BasePresenter2<TrafficCardHostView> {

    public final void logPageShow(int enterId, @Nullable Long anchorId) {
        Map<String, String> relationData = new HashMap<>(4);
        // The anchorId key is left out entirely when no anchor id is given.
        if (anchorId != null) {
            relationData.put("anchorId",
                    String.valueOf(anchorId));
        }
        relationData.put("enterid", String.valueOf(enterId));
        // Page type is always sent as 2.
        relationData.put("pagetype", String.valueOf(2));
        // When no UI is attached, the event goes out with a null current page id.
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                "default", "flowcard_mainpage_show")
                .setRelationData(relationData)
                .setNowPageId(getUI() == null ? null : getUI().getCurrentPageId())
                .setEventType("7")
                .send();
    }
}
