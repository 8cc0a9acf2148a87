/*
 * Static helpers that read page ids from a Context and build and send analytics events. The three
 * track methods follow one pattern. They drop the call when schema, eventType or nowPageId is
 * empty, then take a page-bound builder when a context is given or a plain builder otherwise. Next
 * they apply the optional biz key, parameter maps and source page id, and finally send. They
 * differ only in which maps they attach: relation data, extension, or both. The NoContext variants
 * pass a null context to reach the plain-builder path.
 */
package com.solrino.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import uxa.UxaPageProvider;

public class AnalyticsTracker {

    /**
     * Returns "" for a null context or one that is not a UxaPageProvider; otherwise it returns the
     * provider's own page id.
     */
    public static String getPageId(Context context) {
        if (context == null) {
            return "";
        }
        if (context instanceof UxaPageProvider) {
            return ((UxaPageProvider) context).getUxaPageId();
        }
        return "";
    }

    /**
     * Same rule as getPageId, but returns the provider's source page id.
     */
    public static String getSourcePageId2(Context context) {
        if (context == null) {
            return "";
        }
        if (context instanceof UxaPageProvider) {
            return ((UxaPageProvider) context).getSourcePageId();
        }
        return "";
    }

    /**
     * 统计数据 带relation_data参数
     *
     * @param context 上下文
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithParams(Context context, String schema, String eventType, String bizKey, HashMap<String, String> bizParams, String nowPageId, String sourcePageId) {
        // Returns silently, with nothing logged. For example, a call with nowPageId "" builds and
        // sends no event.
        if (TextUtils.isEmpty(schema)
                || TextUtils.isEmpty(eventType)
                || TextUtils.isEmpty(nowPageId)) {
            return;
        }
        Analytics.EventBuilder eventBuilder;
        // With a context, the builder is created for that context's page; without one, a builder
        // not tied to any page is used.
        if (context != null) {
            eventBuilder = Analytics.getInstance().createEventBuilderForPage(context, schema, eventType);
        } else {
            eventBuilder = Analytics.getInstance().createEventBuilder(schema, eventType);
        }
        if (!TextUtils.isEmpty(bizKey)) {
            // A non-empty bizKey is passed to setEventType after the builder was created with
            // eventType.
            eventBuilder.setEventType(bizKey);
        }
        if (bizParams != null) {
            // Only relation data is set here; the extension stays untouched.
            eventBuilder.setRelationData(bizParams);
        }
        // nowPageId is always set explicitly, even on a builder bound to a page.
        eventBuilder.setNowPageId(nowPageId);
        // The source page id is applied only when non-empty; otherwise the builder keeps what it
        // was created with.
        if (!TextUtils.isEmpty(sourcePageId)) {
            eventBuilder.setSourcePageId(sourcePageId);
        }
        eventBuilder.send();
    }

    /**
     * 统计数据 带relation_data参数
     *
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithParamsNoContext(String schema, String eventType, String bizKey, HashMap<String, String> bizParams, String nowPageId, String sourcePageId) {
        // A null context sends the call down the plain createEventBuilder path.
        trackWithParams(null, schema, eventType, bizKey, bizParams, nowPageId, sourcePageId);
    }

    /**
     * 统计数据 带extension参数
     *
     * @param context 上下文
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithExtras(Context context, String schema, String eventType, String bizKey, HashMap<String, String> extensionParams, String nowPageId, String sourcePageId) {
        // Same guard as trackWithParams: an empty schema, eventType or nowPageId drops the event.
        if (TextUtils.isEmpty(schema)
                || TextUtils.isEmpty(eventType)
                || TextUtils.isEmpty(nowPageId)) {
            return;
        }
        Analytics.EventBuilder eventBuilder;
        if (context != null) {
            eventBuilder = Analytics.getInstance().createEventBuilderForPage(context, schema, eventType);
        } else {
            eventBuilder = Analytics.getInstance().createEventBuilder(schema, eventType);
        }
        if (!TextUtils.isEmpty(bizKey)) {
            eventBuilder.setEventType(bizKey);
        }
        if (extensionParams != null) {
            // The map goes to the extension field, not to relation data.
            eventBuilder.setExtension(extensionParams);
        }

        eventBuilder.setNowPageId(nowPageId);
        if (!TextUtils.isEmpty(sourcePageId)) {
            eventBuilder.setSourcePageId(sourcePageId);
        }
        eventBuilder.send();
    }

    /**
     * 统计数据 带extension参数
     *
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithExtrasNoContext(String schema, String eventType, String bizKey, HashMap<String, String> extensionParams, String nowPageId, String sourcePageId) {
        // A null context sends the call down the plain createEventBuilder path.
        trackWithExtras(null, schema, eventType, bizKey, extensionParams, nowPageId, sourcePageId);
    }

    /**
     * 统计数据 带extension和relation_data参数
     *
     * @param context 上下文
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithBothMaps(Context context, String schema, String eventType, String bizKey, HashMap<String, String> bizParams, HashMap<String, String> extensionParams, String nowPageId, String sourcePageId) {
        // Same guard as the other track methods.
        if (TextUtils.isEmpty(schema)
                || TextUtils.isEmpty(eventType)
                || TextUtils.isEmpty(nowPageId)) {
            return;
        }
        Analytics.EventBuilder eventBuilder;
        if (context != null) {
            eventBuilder = Analytics.getInstance().createEventBuilderForPage(context, schema, eventType);
        } else {
            eventBuilder = Analytics.getInstance().createEventBuilder(schema, eventType);
        }
        if (!TextUtils.isEmpty(bizKey)) {
            eventBuilder.setEventType(bizKey);
        }
        // Each map is applied independently, so either one may be null while the other is still
        // sent.
        if (bizParams != null) {
            eventBuilder.setRelationData(bizParams);
        }
        if (extensionParams != null) {
            eventBuilder.setExtension(extensionParams);
        }
        eventBuilder.setNowPageId(nowPageId);
        if (!TextUtils.isEmpty(sourcePageId)) {
            eventBuilder.setSourcePageId(sourcePageId);
        }
        eventBuilder.send();
    }

    /**
     * 统计数据 带extension和relation_data参数
     *
     * @param schema  对应的数据标识id，必填
     * @param eventType  执行这个事件上报的触发行为
     */
    public static void trackWithBothMapsNoContext(String schema, String eventType, String bizKey, HashMap<String, String> bizParams, HashMap<String, String> extensionParams, String nowPageId, String sourcePageId) {
        // A null context sends the call down the plain createEventBuilder path.
        trackWithBothMaps(null, schema, eventType, bizKey, bizParams, extensionParams, nowPageId, sourcePageId);
    }

}
