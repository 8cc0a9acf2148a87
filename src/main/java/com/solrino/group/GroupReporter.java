package com.solrino.group;

import android.content.Context;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.dynamic.GroupIdProvider;

import java.util.HashMap;

/**
 * Click reports of the group pages (topic "consume", type "1" click). Each carries the group id of
 * the page context, when the context is a GroupIdProvider, under "group".
 */
public class GroupReporter {

    private static final String TOPIC = "consume";
    private static final String TYPE_CLICK = "1";
    private static final String KEY_GROUP = "group";

    private GroupReporter() {
    }

    /** The group id of a page context, or 0 when the context does not provide one. */
    public static int getGroupId(Context context) {
        return context instanceof GroupIdProvider ? ((GroupIdProvider) context).getGroupId() : 0;
    }

    /** The event data of a group page: its group id. */
    public static HashMap<String, String> buildParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_GROUP, String.valueOf(getGroupId(context)));
        return params;
    }

    /** The event data naming the group a content list belongs to. */
    public static HashMap<String, String> getEventSource(Context context) {
        return buildParams(context);
    }

    public static void report(Context context, String eventKey) {
        AnalyticsHelper.reportEvent(context, TOPIC, eventKey, TYPE_CLICK, buildParams(context),
                AnalyticsHelper.getPageId(context), AnalyticsHelper.getSourcePageId(context));
    }

    public static void reportNovelClick(int groupId, long novelId, String pageId, String sourcePageId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_GROUP, String.valueOf(groupId));
        params.put("novel", String.valueOf(novelId));
        AnalyticsHelper.reportEvent(TOPIC, "click_group_novel", TYPE_CLICK, params, pageId, sourcePageId);
    }

    public static void reportRoomClick(HashMap<String, String> params, long roomId, String pageId, String sourcePageId) {
        HashMap<String, String> data = new HashMap<>(params);
        data.put("room", String.valueOf(roomId));
        AnalyticsHelper.reportEvent(TOPIC, "click_group_room", TYPE_CLICK, data, pageId, sourcePageId);
    }

    public static void reportContentClick(HashMap<String, String> params, long contentId, String pageId, String sourcePageId) {
        HashMap<String, String> data = new HashMap<>(params);
        data.put("content", String.valueOf(contentId));
        AnalyticsHelper.reportEvent(TOPIC, "click_group_content", TYPE_CLICK, data, pageId, sourcePageId);
    }

    public static void reportLoadMore(HashMap<String, String> params, String pageId, String sourcePageId) {
        AnalyticsHelper.reportEvent(TOPIC, "group_list_load_more", TYPE_CLICK, params, pageId, sourcePageId);
    }
}
