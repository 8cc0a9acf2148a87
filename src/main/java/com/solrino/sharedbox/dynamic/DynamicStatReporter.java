/*
 * Builds and sends analytics events for user actions on one feed item. A caller first sets the
 * item and, if needed, a fallback group id, page and location. Most public report methods pass
 * fixed event names to one of two private builders. These builders collect relation and extension
 * key-value maps from the item and send them through AnalyticsManager, with the current and source
 * page ids taken from the Context. Several methods also log a simple named event through
 * AnalyticsUtil. With no item set, the builders return early and send nothing.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.text.TextUtils;

import analytics3.AnalyticsUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroup;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import uxa.UxaPageProvider;

import java.util.HashMap;

public class DynamicStatReporter {
    /**
     * Sent as the interaction event type on every builder call, and as the goto_living value when
     * the author's room is live.
     */
    private static final String FLAG_ENABLED = "1";
    private static final String FLAG_DISABLED = "0";
    private static final int DEFAULT_SOURCE_TYPE = 2;

    /**
     * Item the next report describes; builder-based reports are dropped when this is still null.
     */
    private TimelineItemResp timelineItem;
    private Context context;
    /**
     * Fallback group id, used only when the item yields no group and the value is positive.
     */
    private long groupId;
    /**
     * Reported only when positive, so the default 0 leaves the page key out.
     */
    private int page;
    /**
     * Reported whenever non-negative, so the default 0 is sent as location 0 unless a caller sets
     * a negative value.
     */
    private int location;

    public DynamicStatReporter(Context context) {
        this.context = context;
    }

    /**
     * Shared builder for most reports. It fills relations with ids and context for the item and
     * extensions with sourcing data. For promoted items it may switch the data event to adv. It
     * then sends exactly one event.
     */
    private void reportEvent(String dataEvent, String funcEvent, String interactionEvent) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> relations = new HashMap<>(22);
        HashMap<String, String> extensions = new HashMap<>(8);
        // dynamic and biz_type are always present; labels only when non-empty.
        relations.put("dynamic", String.valueOf(timelineItem.getContentId()));
        relations.put("biz_type", String.valueOf(timelineItem.getBizType()));
        if (!TextUtils.isEmpty(timelineItem.getLabels())) {
            relations.put("labels", timelineItem.getLabels());
        }
        // The group comes from DynamicGroupUtils, so the tag response takes priority over the
        // model's group here. reportEventWithExtras checks the model's group first.
        DataGroup dataGroup = DynamicGroupUtils.resolveGroup(timelineItem);
        if (dataGroup != null) {
            relations.put("group", String.valueOf(dataGroup.getId()));
        } else if (groupId > 0) {
            relations.put("group", String.valueOf(groupId));
        }
        if ("like_click".equals(funcEvent)) {
            DynamicModel dynamicModel = timelineItem.getDynamicModel();
            if (dynamicModel != null) {
                int isLike = dynamicModel.getIsLike();
                // Inverts the stored flag: isLike 1 is reported as 0 and any other value as 1.
                relations.put("is_like", String.valueOf(isLike == 1 ? 0 : 1));
            }
        }
        if (page > 0) {
            relations.put("page", String.valueOf(page));
        }
        if (location >= 0) {
            relations.put("location", String.valueOf(location));
        }
        // The author uid is reported only when positive.
        if (timelineItem.getAuthorUid() > 0) {
            relations.put("user", String.valueOf(timelineItem.getAuthorUid()));
        }
        // Room keys are added only for biz type 1 with a room response; the room source type goes
        // into extensions, not relations.
        if (timelineItem.getBizType() == 1 && timelineItem.getRoomResp() != null) {
            relations.put("living_room", String.valueOf(timelineItem.getRoomResp().getId()));
            extensions.put("room_source_type", String.valueOf(timelineItem.getRoomResp().getRoomSourceType()));
        }
        // Items of biz type 119 that have ad info carry the ad link.
        if (timelineItem.getBizType() == 119 && timelineItem.getAdvInfoResp() != null) {
            relations.put("link", timelineItem.getAdvInfoResp().getLink());
        }
        // Items with a non-zero plan id are reported under the adv data event for the six listed
        // click events, with their ad position and plan id. Any other event keeps the caller's
        // data event.
        if (timelineItem.getPlanId() != 0) {
            if ("content_consume_click".equals(funcEvent)
                    || "content_info_click".equals(funcEvent)
                    || "cancel_like_click".equals(funcEvent)
                    || "index_feed_detail".equals(funcEvent)
                    || "comment_click".equals(funcEvent)
                    || "like_click".equals(funcEvent)) {
                relations.put("warmAdvPos", String.valueOf(timelineItem.getWarmAdvPos()));
                relations.put("plan_id", String.valueOf(timelineItem.getPlanId()));
                dataEvent = "adv";
            }
        }
        // recommend_source is always put, so extensions is never empty by the time of the size
        // check below.
        extensions.put("recommend_source", String.valueOf(timelineItem.getRecommendSource()));
        // content_source is added only for these five click events and only when the item source
        // is positive.
        if ((funcEvent.equals("comment_click")
                || funcEvent.equals("like_click")
                || funcEvent.equals("content_info_click")
                || funcEvent.equals("content_user_click")
                || funcEvent.equals("content_consume_click"))
                && timelineItem.getItemSource() > 0) {
            extensions.put("content_source", String.valueOf(timelineItem.getItemSource()));
        }
        // The group activity comes from the video or the image-text response, whichever type the
        // item is; other item types leave it null.
        DataPartyInfo groupActivityResp = null;
        if (timelineItem.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = timelineItem.getVideoResp();
            if (videoResp != null) {
                groupActivityResp = videoResp.getGroupActivityResp();
                // Playlet videos add drama and episode keys; dramaid is skipped when the
                // multimedia response is null, but the episode keys are still written.
                if (videoResp.isPlayLetVideoBySubType()) {
                    DataMultimediaPlayLetBean multimediaResp = videoResp.getMultimediaResp();
                    if (multimediaResp != null) {
                        relations.put("dramaid", String.valueOf(multimediaResp.getId()));
                    }
                    relations.put("episodeformal", String.valueOf(videoResp.getSetType()));
                    relations.put("episodeid", String.valueOf(videoResp.getSetNo()));
                    relations.put("episodetype", String.valueOf(videoResp.getPayType()));
                    relations.put("canplaytype", String.valueOf(videoResp.getCanPlayType()));
                }
            }
        } else if (timelineItem.isItemTypeImgtxt()) {
            DataImgTxtResp imgTxtResp = timelineItem.getImgTxtResp();
            if (imgTxtResp != null) {
                groupActivityResp = imgTxtResp.getGroupActivityResp();
            }
        }
        if (groupActivityResp != null) {
            relations.put("group_activity_id", String.valueOf(groupActivityResp.getId()));
        }

        // Page ids come from the Context when it is a UxaPageProvider, otherwise they are empty
        // strings.
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance().createEventBuilderForPage(context, dataEvent, funcEvent)
                .setNowPageId(getUxaPageId())
                .setSourcePageId(getSourcePageId())
                .setEventType(interactionEvent)
                .setRelationData(relations);
        if (extensions.size() > 0) {
            eventBuilder.setExtension(extensions);
        }
        eventBuilder.send();
    }

    /**
     * Builder for the room consume click and the content user click. The caller supplies
     * extensions, which are sent as given or left off when null. The relations never include
     * is_like, living_room or group_activity_id.
     */
    private void reportEventWithExtras(String dataEvent, String funcEvent, String interactionEvent,
            HashMap<String, String> extensions) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> relations = new HashMap<>(22);
        relations.put("dynamic", String.valueOf(timelineItem.getContentId()));
        relations.put("biz_type", String.valueOf(timelineItem.getBizType()));
        if (!TextUtils.isEmpty(timelineItem.getLabels())) {
            relations.put("labels", timelineItem.getLabels());
        }
        // Group priority here is the model's group, then the tag response, then the positive
        // fallback id; the model's tag list is not consulted.
        if (timelineItem.getDynamicModel() != null && timelineItem.getDynamicModel().getGroupResp() != null) {
            relations.put("group", String.valueOf(timelineItem.getDynamicModel().getGroupResp().getId()));
        } else if (timelineItem.getTagResp() != null) {
            relations.put("group", String.valueOf(timelineItem.getTagResp().getId()));
        } else if (groupId > 0) {
            relations.put("group", String.valueOf(groupId));
        }
        if (timelineItem.getAuthorUid() > 0) {
            relations.put("user", String.valueOf(timelineItem.getAuthorUid()));
        }
        if (page > 0) {
            relations.put("page", String.valueOf(page));
        }
        if (location >= 0) {
            relations.put("location", String.valueOf(location));
        }
        if (timelineItem.getBizType() == 119 && timelineItem.getAdvInfoResp() != null) {
            relations.put("link", timelineItem.getAdvInfoResp().getLink());
        }
        if (timelineItem.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = timelineItem.getVideoResp();
            if (videoResp != null && videoResp.isPlayLetVideoBySubType()) {
                DataMultimediaPlayLetBean multimediaResp = videoResp.getMultimediaResp();
                if (multimediaResp != null) {
                    relations.put("dramaid", String.valueOf(multimediaResp.getId()));
                }
                relations.put("episodeformal", String.valueOf(videoResp.getSetType()));
                relations.put("episodeid", String.valueOf(videoResp.getSetNo()));
                relations.put("episodetype", String.valueOf(videoResp.getPayType()));
                relations.put("canplaytype", String.valueOf(videoResp.getCanPlayType()));
            }
        }
        // Only consume and user clicks are switched to the adv data event in this builder.
        if (timelineItem.getPlanId() != 0) {
            if ("content_consume_click".equals(funcEvent)
                    || "content_user_click".equals(funcEvent)) {
                relations.put("warmAdvPos", String.valueOf(timelineItem.getWarmAdvPos()));
                relations.put("plan_id", String.valueOf(timelineItem.getPlanId()));
                dataEvent = "adv";
            }
        }
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, dataEvent, funcEvent);
        if (extensions != null) {
            eventBuilder.setExtension(extensions);
        }
        eventBuilder.setNowPageId(getUxaPageId())
                .setSourcePageId(getSourcePageId())
                .setEventType(interactionEvent)
                .setRelationData(relations)
                .send();
    }

    public void reportCancelLikeClick() {
        reportEvent("interact", "cancel_like_click", FLAG_ENABLED);
    }

    public void reportContentInfoClick() {

        reportEvent("consume", "content_info_click", FLAG_ENABLED);
    }

    public void reportCommentClick() {
        reportEvent("interact", "comment_click", FLAG_ENABLED);
        // The simple event is logged even when no item is set and the builder sent nothing.
        AnalyticsUtil.logEventSimple(context, "comment_click");
    }

    public void reportContentConsumeClick() {
        // Items without a room go through the general builder. Items with a room build their own
        // extensions, so room_source_type is included whatever the biz type. For those items, the
        // room status picks the simple event name.
        if (timelineItem == null || timelineItem.getRoomResp() == null) {
            reportEvent("consume", "content_consume_click", FLAG_ENABLED);
            AnalyticsUtil.logEventSimple(context, "content_consume_click");
        } else {
            HashMap<String, String> extensions = new HashMap<>(8);
            extensions.put("recommend_source", String.valueOf(timelineItem.getRecommendSource()));
            extensions.put("room_source_type", String.valueOf(timelineItem.getRoomResp().getRoomSourceType()));
            // content_source needs only a positive item source here, with no event-name check.
            if (timelineItem.getItemSource() > 0) {
                extensions.put("content_source", String.valueOf(timelineItem.getItemSource()));
            }
            reportEventWithExtras("consume", "content_consume_click", FLAG_ENABLED, extensions);
            // Status 10 logs a different simple event name; every other status logs
            // content_consume_click.
            if (timelineItem.getRoomResp().getStatus() == 10) {
                AnalyticsUtil.logEventSimple(context, "click_playbackliveroom");
            } else {
                AnalyticsUtil.logEventSimple(context, "content_consume_click");
            }
        }
    }

    public void reportFollowClick() {
        reportEvent("relation", "follow_click", FLAG_ENABLED);
    }

    public void reportHotCommentClick() {
        reportEvent("interact", "hot_comment_click", FLAG_ENABLED);
    }

    /**
     * The caller picks the function event name; the data event is always interact.
     */
    public void reportInteractClick(String hotCommentClick) {
        reportEvent("interact", hotCommentClick, FLAG_ENABLED);
    }

    public void reportHotCommentUserClick() {
        reportEvent("interact", "hot_comment_user_click", FLAG_ENABLED);
        AnalyticsUtil.logEventSimple(context, "um_event_click_god_comments");
    }

    public void reportLikeClick() {
        reportEvent("interact", "like_click", FLAG_ENABLED);
        AnalyticsUtil.logEventSimple(context, "like_click");
    }

    public void reportMoreClick() {
        reportEvent("default", "more_click", FLAG_ENABLED);
        AnalyticsUtil.logEventSimple(context, "more_click");
    }

    public void reportShareClick() {
        reportEvent("share", "share_click", FLAG_ENABLED);
        AnalyticsUtil.logEventSimple(context, "share_click");
    }

    public void reportUnfollowClick() {
        reportEvent("relation", "unfollow_click", FLAG_ENABLED);
    }

    /**
     * The given item feeds only the extensions. The relations still come from the item set through
     * setTimelineItem, and nothing is sent through the builder if that is null.
     */
    public void reportContentUserClick(TimelineItemResp timelineItemResp, boolean isOwnDetail) {
        if (timelineItemResp == null) {
            return;
        }
        HashMap<String, String> extensions = new HashMap<>(16);
        // goto_living is 0 for the own-detail case. It is 1, with the room id, when the author's
        // room status is 4, and 0 when the room is absent or in any other status. With no login
        // data the key is left out.
        if (isOwnDetail) {
            extensions.put("goto_living", FLAG_DISABLED);
        } else {
            DataLogin dataLogin = timelineItemResp.getDataLogin();
            if (dataLogin != null) {
                DataLiveRoomInfo room = dataLogin.getRoomResp();
                if (room != null) {
                    if (room.getStatus() == 4) {
                        extensions.put("living_room", String.valueOf(room.getId()));
                        extensions.put("goto_living", FLAG_ENABLED);
                    } else {
                        extensions.put("goto_living", FLAG_DISABLED);
                    }
                } else {
                    extensions.put("goto_living", FLAG_DISABLED);
                }
            }
        }
        if (timelineItemResp.getItemSource() > 0) {
            extensions.put("content_source", String.valueOf(timelineItemResp.getItemSource()));
        }
        extensions.put("recommend_source", String.valueOf(timelineItemResp.getRecommendSource()));
        if (timelineItemResp.getRoomResp() != null) {
            extensions.put("room_source_type", String.valueOf(timelineItemResp.getRoomResp().getRoomSourceType()));
        }
        reportEventWithExtras("consume", "content_user_click", FLAG_ENABLED, extensions);
        AnalyticsUtil.logEventSimple(context, "content_user_click");
    }

    /**
     * These three methods only log a simple event and need no item.
     */
    public void reportNovelFollowPageClick() {
        AnalyticsUtil.logEventSimple(context, "um_event_click_novel_follow_page");
    }

    public void reportViewGraphClick() {
        AnalyticsUtil.logEventSimple(context, "um_event_click_view_graph");
    }

    public void reportContentVideoClick() {
        AnalyticsUtil.logEventSimple(context, "content_video_click");
    }

    /**
     * Returns an empty string when the Context is not a UxaPageProvider.
     */
    public String getUxaPageId() {
        if (context instanceof UxaPageProvider) {
            return ((UxaPageProvider) context).getUxaPageId();
        }
        return "";
    }

    public String getSourcePageId() {
        if (context instanceof UxaPageProvider) {
            return ((UxaPageProvider) context).getSourcePageId();
        }
        return "";
    }

    public TimelineItemResp getTimelineItem() {
        return timelineItem;
    }

    public void setGroupId(long groupId) {
        // Fallback only; a group found on the item takes precedence.
        this.groupId = groupId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Replaces the item for every later report; group id, page and location are kept across items.
     */
    public void setTimelineItem(TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
    }
}
