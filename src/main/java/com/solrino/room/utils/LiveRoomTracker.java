/*
 * Builds small string parameter maps for live-room analytics events and sends them through
 * AnalyticsTracker.trackWithParams. Every event uses the fixed category "default", the page
 * "live_room_living" and the current static pageSource. Private helpers turn booleans, live status
 * codes and user identity into short "0"/"1" or "true"/"false" strings. Each public method chooses
 * which parameters to include.
 */
package com.solrino.room.utils;

import android.content.Context;

import account.ServiceHub;
import account.UserSession;
import com.solrino.common.analytics.AnalyticsTracker;

import java.util.HashMap;

public class LiveRoomTracker {
    public static final String FLAG_FALSE = "0";
    public static final String FLAG_TRUE = "1";
    public static final String POSITION_FIRST = "0";
    public static final String POSITION_SECOND = "1";
    public static final String STRING_TRUE = "true";
    public static final String STRING_FALSE = "false";

    /**
     * Mutable and shared: every event carries whatever value was set last.
     */
    public static String pageSource;

    private static void trackEvent(Context context, String pageId, String eventName, HashMap<String, String> maps) {
        AnalyticsTracker.trackWithParams(context, "default", eventName, pageId, maps, "live_room_living", pageSource);
    }

    private static String toBooleanString(boolean f) {
        return f ? STRING_TRUE : STRING_FALSE;
    }

    /**
     * Only statuses 3 and 4 pass through; for example, status 5 is reported as "0".
     */
    private static String toStatusCode(int status) {
        return 3 == status || 4 == status ? String.valueOf(status) : "0";
    }

    private static String toPositionCode(boolean isFirst) {
        return isFirst ? POSITION_FIRST : POSITION_SECOND;
    }

    /**
     * Status 3 maps to "0" and every other status to "1".
     */
    private static String toPanelStatusCode(int statusLive) {
        return statusLive == 3 ? POSITION_FIRST : POSITION_SECOND;
    }

    /**
     * "0" when userId is the logged-in account and "1" otherwise, including when there is no
     * session.
     */
    private static String getUserTypeCode(long userId) {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        return userSession != null && userSession.getAccountId() == userId ? POSITION_FIRST : POSITION_SECOND;
    }

    public static void trackPkPanelShow(Context context, int curGiftPkOperation, int curStatus, boolean isFirst, long userId) {
        // Operation 1 selects the consume-list event, 2 the history event and any other value the
        // details event; all of them use page id "7".
        trackPanelShow(context, isFirst, userId, curStatus, "7", curGiftPkOperation == 1 ? "pkallPanel_consumeList_show" : curGiftPkOperation == 2 ? "pkallPanel_history_show" : "pkallPanel_details_show");
    }

    public static void trackRecordShow(Context context, long userId, int status, String pageId, String eventName) {
        HashMap<String, String> maps = new HashMap<>(4);
        // Note the key "usertype" here versus "userType" in trackPanelShow; they are reported
        // under those exact spellings.
        maps.put("usertype", getUserTypeCode(userId));
        maps.put("status", toStatusCode(status));
        trackEvent(context, pageId, eventName, maps);
    }

    public static void trackPanelShow(Context context, boolean isFirst, long userId, int statusLive, String pageId, String eventName) {
        HashMap<String, String> maps = new HashMap<>(5);
        maps.put("position", toPositionCode(isFirst));
        maps.put("status", toPanelStatusCode(statusLive));
        // Only the details event carries a user-type parameter.
        if ("pkallPanel_details_show".equals(eventName)) {
            // 自己为0，其他人为1
            maps.put("userType", String.valueOf((userId == ServiceHub.getInstance().getAccountService().getAccountId() ? 1 : 0) ^ 1));
        }
        trackEvent(context, pageId, eventName, maps);
    }

    public static void trackMvpShow(Context context, boolean isFirst, Boolean isSelf, String pageId, String eventName) {
        HashMap<String, String> maps = new HashMap<>(4);
        maps.put("position", toPositionCode(isFirst));
        // isSelf is unboxed here, so it must not be null.
        maps.put("isMVP", toBooleanString(isSelf));
        trackEvent(context, pageId, eventName, maps);
    }

    public static void trackPositionShow(Context context, boolean isFirst, String pageId, String eventName) {
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("position", toPositionCode(isFirst));
        trackEvent(context, pageId, eventName, maps);
    }
}
