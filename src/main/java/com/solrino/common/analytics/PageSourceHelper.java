package com.solrino.common.analytics;

import android.content.Context;

import java.util.Map;

import uxa.UxaPageProvider;

/**
 * Page ids for events sent from views that know their page only through their context: the page
 * a tap leaves from is the context's own page id (UxaPageProvider), or null for a context that
 * gives none.
 */
public final class PageSourceHelper {

    private PageSourceHelper() {
    }

    public static String getPageSource(Context context) {
        if (context instanceof UxaPageProvider) {
            return ((UxaPageProvider) context).getUxaPageId();
        }
        return null;
    }

    /**
     * Sends one event with the given page ids (the page it happens on, the page that led there).
     */
    public static void trackEvent(String topic, String eventKey, String eventType, Map<String, String> params,
                                  String nowPageId, String sourcePageId) {
        AnalyticsManager.getInstance().createEventBuilder(topic, eventKey)
                .setEventType(eventType)
                .setExtension(params)
                .setNowPageId(nowPageId)
                .setSourcePageId(sourcePageId)
                .report();
    }

    /**
     * As trackEvent, for a page given with its context.
     */
    public static void reportEvent(Context context, String topic, String eventKey, String eventType,
                                   Map<String, String> params, String nowPageId, String sourcePageId) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, topic, eventKey)
                .setEventType(eventType)
                .setExtension(params)
                .setNowPageId(nowPageId)
                .setSourcePageId(sourcePageId)
                .report();
    }
}
