/*
 * Static helpers that report click events from the group discovery page. Each click builds a small
 * string map with the page key group_discovery and sends it twice: once through AnalyticsManager's
 * event builder and once through AnalyticsUtil.logEventWithMap under the same event name. Timeline
 * card clicks become content clicks, using the group id taken from the item's tag.
 */
package com.solrino.group.main;

import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

/**
 * <p> @Description: 群聊发现页导流埋点 </p>
 *
 */
public class GroupFindTracker {

    /**
     * Returns the id of the DataGroup stored as the item's timeline tag, or 0 when the item is
     * null or the tag holds anything else.
     */
    public static int getGroupId(TimelineItemResp itemResp) {
        if (itemResp != null) {
            Object tag = itemResp.getTimelineTag();
            if (tag instanceof DataGroup) {
                return ((DataGroup) tag).getId();
            }
        }
        return 0;
    }

    /**
     * 内容点击
     */
    public static void trackContentClick(int bizType, long bizId, int groupId) {
        // All values, including the numeric ids and business type, are sent as strings.
        HashMap<String, String> map = new HashMap<String, String>(4);
        map.put("group", String.valueOf(groupId));
        map.put("dynamic", String.valueOf(bizId));
        map.put("biz_type", String.valueOf(bizType));
        map.put("Um_Key_NowPage", "group_discovery");
        AnalyticsManager.getInstance().createEventBuilder("consume", "groupdiscover_click_content")
                .setEventType("1")
                .setParams(map)
                .setCurrentPageId("group_discovery")
                .report();
        AnalyticsUtil.logEventWithMap(AppResources.getInstance().getContext(), "groupdiscover_click_content", map);
    }

    /**
     * 群内容卡片点击
     */
    public static void trackTimelineClick(TimelineItemResp itemResp) {
        // A null item reports nothing; otherwise the item's business type, real id and tag group
        // id become a content click.
        if (itemResp != null) {
            trackContentClick(itemResp.getBizType(), itemResp.getRealId(), getGroupId(itemResp));
        }
    }

    /**
     * 群点击
     */
    public static void trackGroupClick(long groupId) {
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("group", String.valueOf(groupId));
        map.put("Um_Key_NowPage", "group_discovery");
        AnalyticsManager.getInstance().createEventBuilder("consume", "groupdiscover_click_group")
                .setParams(map)
                .setEventType("1")
                .setCurrentPageId("group_discovery")
                .report();
        AnalyticsUtil.logEventWithMap(AppResources.getInstance().getContext(), "groupdiscover_click_group", map);
    }
}
