/*
 * Sends one page-show analytics event of type "7" for the page. The event is tagged with the
 * anchor id and a position code that tells live from non-live.
 */
package com.solrino.gift.panelpage.atlastask.main;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TaskMainPresenter extends BasePresenter2<BaseView> {

    public final void trackPageShow(long anchorId, boolean isLive) {
        // Position code is 2 in a live room and 1 otherwise; for example, anchorId 42 with isLive
        // true sends {anchorId: "42", position: "2"}.
        int position = isLive ? 2 : 1;
        HashMap<String, String> relations = MapsKt.hashMapOf(
            TuplesKt.to("anchorId", String.valueOf(anchorId)),
            TuplesKt.to("position", String.valueOf(position))
        );
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(), "default", "giftmissionslist_page_show")
            .setEventType("7");
        BaseView ui = getUI();
        // If the view is already detached, the event is still sent, with a null page id.
        builder.setNowPageId(ui != null ? ui.getCurrentPageId() : null)
            .setRelationData(relations)
            .send();
    }
}
