/*
 * Static helpers that turn group-page interactions into analytics events. Each log method checks
 * its event or page name, packs ids into a string map and hands it to AnalyticsTracker; one method
 * uses an AnalyticsManager event builder instead. No state is kept between calls, so the methods
 * can be called in any order. Ids are sent as decimal strings; for example, groupId 12 goes out as
 * "12" under the key "group".
 */
package group.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;

import timeline2.GroupProvider;

import java.util.HashMap;

import app.gift.anim2.GiftAnimSource;

public class GroupAnalytics {

    /**
     * Returns 0 for a null context or for one that is not a GroupProvider, so callers get 0 rather
     * than a cast failure outside a group screen.
     */
    public static int getGroupId2(Context context) {
        return context == null ? 0 : ((context instanceof GroupProvider) ? ((GroupProvider) context).getGroupId() : 0);
    }

    public static void logSkipFollowContributor(Context context, int groupId, long contributorUserId, String pageName) {
        // A null or empty page name means nothing is sent and no map is built; the other guarded
        // methods below follow the same rule for their name or event code.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("group", String.valueOf(groupId));
        data.put("user", String.valueOf(contributorUserId));
        // Uses the context-taking overload with category "default" and a null source, unlike the
        // "consume" events below that go through the no-context overload.
        AnalyticsTracker.trackWithParams(
                context,
                "default",
                "skip_follow_contributor",
                "1",
                data,
                pageName,
                null);
    }

    public static void logNovelUserClick(int groupId, long novelId, long contributorUserId, String activeName, String activeSource) {
        if (TextUtils.isEmpty(activeName)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        // A group id of 0 leaves the "group" key out, so a novel click outside a group sends only
        // novel and user; logNovelWorkClick drops the key the same way.
        if (groupId != 0) {
            data.put("group", String.valueOf(groupId));
        }
        data.put("novel", String.valueOf(novelId));
        data.put("user", String.valueOf(contributorUserId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "novel_user_click",
                "1",
                data,
                activeName,
                activeSource);
    }

    public static void logNovelWorkClick(int groupId, long novelId, String activeName, String activeSource) {
        if (TextUtils.isEmpty(activeName)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        if (groupId != 0) {
            data.put("group", String.valueOf(groupId));
        }
        data.put("novel", String.valueOf(novelId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "novel_work_click",
                "1",
                data,
                activeName,
                activeSource);
    }

    public static void logActivitiesBannerClick(long activitiesId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        // The map stays null when activitiesId is 0 or negative, so the event is sent with no
        // parameters; for id 35 it carries group_activity_id "35".
        HashMap<String, String> data = null;
        if (activitiesId > 0) {
            data = new HashMap<>(2);
            data.put("group_activity_id", String.valueOf(activitiesId));
        }
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                "click_activities_banner",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logLiveUserClick(int groupId, long liveRoomId, long liveUserId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        // Unlike the novel events, the live and video events always send "group", so a groupId of
        // 0 arrives as "0".
        data.put("group", String.valueOf(groupId));
        data.put("user", String.valueOf(liveUserId));
        data.put("living_room", String.valueOf(liveRoomId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "live_user_click",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logLiveWorkClick(int groupId, long liveRoomId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("group", String.valueOf(groupId));
        data.put("living_room", String.valueOf(liveRoomId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "live_work_click",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logVideoUserClick(int groupId, long videoId, long authorId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("group", String.valueOf(groupId));
        data.put("video", String.valueOf(videoId));
        data.put("user", String.valueOf(authorId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "video_user_click",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logVideoWorkClick(int groupId, long videoId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("group", String.valueOf(groupId));
        data.put("video", String.valueOf(videoId));
        AnalyticsTracker.trackWithParamsNoContext(
                "consume",
                "video_work_click",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logPageDropdownRefresh(Context context, int groupId, String activeName, String activeSource) {
        if (TextUtils.isEmpty(activeName)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(2);
        data.put("group", String.valueOf(groupId));
        // Refresh events pass "4" where the click events pass "1"; logPagePullupRefresh mirrors
        // this method with its own event name.
        AnalyticsTracker.trackWithParams(
                context,
                "consume",
                "page_dropdown_refresh",
                "4",
                data,
                activeName,
                activeSource);
    }

    /**
     * Has no empty-name guard, so every call builds and commits an event through the page event
     * builder. Event type and content type are set before the map. userId is stored as given, so a
     * null userId goes into the map as a null value.
     */
    public static void logBuilderEvent(Context context, String category, String activityCode, String eventType, String userId, int groupId, String contentType) {
        HashMap<String, String> data = new HashMap<>(4);
        data.put("group", String.valueOf(groupId));
        data.put("user", userId);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, category, activityCode)
                .setEventType(eventType)
                .setContentType(contentType)
                .setParams(data)
                .commit();
    }

    public static void logGroupNoticeClick(Context context, long dynamicId, int bizType, int groupId, String eventCode, String activeSource) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("dynamic", String.valueOf(dynamicId));
        data.put("biz_type", String.valueOf(bizType));
        data.put("group", String.valueOf(groupId));
        AnalyticsTracker.trackWithParams(
                context,
                "consume",
                "group_notice_click",
                "1",
                data,
                eventCode,
                activeSource);
    }

    public static void logGroupOnlineClick(Context context, String eventCode) {
        if (context == null) {
            return;
        }
        // Defaults the source to the list name, then replaces it with the context's own source tag
        // when the context is a GiftAnimSource. The page name argument stays "group_online_list"
        // either way.
        String activeSource = "group_online_list";
        if (context instanceof GiftAnimSource) {
            activeSource = ((GiftAnimSource) context).getSourceTag();
        }
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                eventCode,
                "1",
                null,
                "group_online_list",
                activeSource);
    }

    public static void logPagePullupRefresh(Context context, int groupId, String activeName, String activeSource) {
        if (TextUtils.isEmpty(activeName)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(2);
        data.put("group", String.valueOf(groupId));
        AnalyticsTracker.trackWithParams(
                context,
                "consume",
                "page_pullup_refresh",
                "4",
                data,
                activeName,
                activeSource);
    }
}
