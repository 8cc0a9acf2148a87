package com.solrino.im.analytics;

import android.content.Context;

import analytics3.AnalyticsUtil;

/**
 * Click events of the chat pages (session list, message centre): each event id goes to the app's
 * event log, as the other im pages log theirs through AnalyticsUtil.
 */
public class IMAnalytics {

    private static final IMAnalytics INSTANCE = new IMAnalytics();

    private IMAnalytics() {
    }

    public static IMAnalytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }
}
