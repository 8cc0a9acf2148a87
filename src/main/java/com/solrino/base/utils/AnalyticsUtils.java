/*
 * Every event form ends in one of three MobclickAgent.onEvent calls: plain, with a params map, or
 * with one label string. The many named forms are aliases that only choose which of those three to
 * use, so each shares that call's null-context rule. The forms without a Context use the
 * application context from AppResources. Page and session calls go straight to MobclickAgent
 * without any guard.
 */
package com.solrino.base.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.appinit.AppResources;

import java.util.Map;

/**
 * Reports events, pages and sessions to Umeng analytics (MobclickAgent). The forms with a label
 * (a value, a reason) send it as the event's label.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /**
     * Application context from AppResources, used by the forms that take no Context.
     */
    private static Context appContext() {
        return AppResources.getInstance().getContext();
    }

    public static void onEvent(Context context, String eventId) {
        // A null context drops the event without reaching MobclickAgent; every alias routed here
        // inherits this.
        if (context != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(String eventId) {
        // If appContext() returns null, the check in the two-argument form drops the event.
        onEvent(appContext(), eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        if (context != null) {
            // The params map is sent as the event's attributes alongside its id.
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        onEvent(appContext(), eventId, params);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, String> params) {
        onEvent(context, eventId, params);
    }

    public static void onActivityEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onUmengEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onEventLabel(Context context, String eventId, String label) {
        // The label is sent as one string; onEventValue, onEventCancel, onEventFailed and
        // trackEventValue all pass their value or reason in this slot.
        if (context != null) {
            MobclickAgent.onEvent(context, eventId, label);
        }
    }

    public static void onEventValue(Context context, String eventId, String value) {
        onEventLabel(context, eventId, value);
    }

    public static void onEventCancel(Context context, String eventId, String reason) {
        onEventLabel(context, eventId, reason);
    }

    public static void onEventFailed(Context context, String eventId, String reason) {
        onEventLabel(context, eventId, reason);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId, Map<String, String> params) {
        onEvent(context, eventId, params);
    }

    public static void trackEventValue(Context context, String eventId, String value) {
        onEventLabel(context, eventId, value);
    }

    public static void trackPageEvent(Context context, String eventId, Map<String, String> params) {
        onEvent(context, eventId, params);
    }

    public static void trackClickEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackSimpleEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void reportEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onPageStart(String pageName) {
        // No null guard here; page start and end are matched by pageName, so both calls need the
        // same name.
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onResume(Context context) {
        // onResume and onPause mark the session for the given context, so they are called in pairs
        // from the same screen.
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
