/*
 * Sends one analytics event in a single call and reads the page ids off a context. Every report
 * variant ends in reportEvent. It opens an AnalyticsTracker event, which fills the pages from a
 * page context, then sets the type, the data and the passed page ids, and sends the event.
 */
package com.solrino.analytics;

import android.content.Context;

import uxa.UxaPageProvider;

import java.util.Map;

/**
 * One-call event reporting and the page ids of a page context, for the feature modules.
 */
public class AnalyticsHelper {

    /** Sends one event of the given type, with its data and its current and source pages. */
    public static void reportEvent(Context context, String topic, String eventKey, String eventType,
                                   Map<String, String> params, String nowPageId, String sourcePageId) {
        // The passed page ids are set after the ones the context filled in, so they are the last
        // values the builder gets, and a null id is passed on as well.
        AnalyticsTracker.getInstance().createEvent(context, topic, eventKey).setEventType(eventType)
                .setParams(params).setPageId(nowPageId).setSourcePageId(sourcePageId).report();
    }

    /**
     * With no context, nothing is read from a page provider, and the pages come only from the
     * arguments.
     */
    public static void reportEvent(String topic, String eventKey, String eventType,
                                   Map<String, String> params, String nowPageId, String sourcePageId) {
        reportEvent(null, topic, eventKey, eventType, params, nowPageId, sourcePageId);
    }

    /**
     * report, trackEvent and onEvent are other names for reportEvent, with and without a context.
     */
    public static void report(Context context, String topic, String eventKey, String eventType,
                              Map<String, String> params, String nowPageId, String sourcePageId) {
        reportEvent(context, topic, eventKey, eventType, params, nowPageId, sourcePageId);
    }

    public static void report(String topic, String eventKey, String eventType,
                              Map<String, String> params, String nowPageId, String sourcePageId) {
        reportEvent(null, topic, eventKey, eventType, params, nowPageId, sourcePageId);
    }

    public static void trackEvent(Context context, String topic, String eventKey, String eventType,
                                  Map<String, String> params, String nowPageId, String sourcePageId) {
        reportEvent(context, topic, eventKey, eventType, params, nowPageId, sourcePageId);
    }

    public static void onEvent(String topic, String eventKey, String eventType,
                               Map<String, String> params, String nowPageId, String sourcePageId) {
        reportEvent(null, topic, eventKey, eventType, params, nowPageId, sourcePageId);
    }

    /** The page id of a page context, or "" for any other context. */
    public static String getPageId(Context context) {
        // A null context fails the instanceof test, so it also gives an empty string.
        return context instanceof UxaPageProvider ? ((UxaPageProvider) context).getUxaPageId() : "";
    }

    public static String getCurrentPageId(Context context) {
        return getPageId(context);
    }

    public static String getCurrentPage(Context context) {
        return getPageId(context);
    }

    /**
     * Despite its name this returns the page id, as getCurrentPage and getCurrentPageName do.
     */
    public static String getPageName(Context context) {
        return getPageId(context);
    }

    public static String getCurrentPageName(Context context) {
        return getPageId(context);
    }

    /** The id of the page a page context was opened from, or "" for any other context. */
    public static String getSourcePageId(Context context) {
        return context instanceof UxaPageProvider ? ((UxaPageProvider) context).getSourcePageId() : "";
    }

    public static String getSourcePage(Context context) {
        return getSourcePageId(context);
    }

    /**
     * Returns the source page id, like getSourcePage.
     */
    public static String getSourcePageName(Context context) {
        return getSourcePageId(context);
    }
}
