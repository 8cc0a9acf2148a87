/*
 * Sends one click event for a rank tab.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import ui.view.BaseMarkerView;

import java.util.HashMap;

/**
 * 类名 RankTabTrackPresenter
 * 功能描述 排行榜Tab埋点。
 */
public class RankTabTrackPresenter extends BasePresenter2<BaseMarkerView> {
    private final String logTag = getClass().getSimpleName();

    /**
     * duration is used as the event name under the "consume" page, with event type "7". uiTabId
     * becomes the source page id, and rankType is sent as the tabId parameter.
     */
    public void trackTabClick(int rankType, String duration, String uiTabId) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("tabId", String.valueOf(rankType));
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(getContext(), "consume", duration)
                .setEventType("7")
                .setSourcePageId(uiTabId)
                .setParams(map)
                .commit();
    }
}
