/*
 * Collects the event-name strings the community feed reports to analytics: shows and clicks for
 * dynamics, topics, goods, sellers, events and live rooms, plus tab, sort and topic-label clicks.
 * The string values, not the field names, are what get sent, so renaming a field changes nothing
 * outside the code but editing a value changes the recorded event.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class CommunityEvents {
    /**
     * The private constructor keeps other code from creating instances; every member is static and
     * is read through the class.
     */
    private CommunityEvents() {}

    /**
     * Goods exposure is its own event, separate from GOODS_CLICK below.
     */
    @NotNull public static final String GOODS_SHOW = "goods_show";
    @NotNull public static final String COMMUNITY_DYNAMIC_SHOW = "community_dynamic_show";
    @NotNull public static final String COMMUNITY_DYNAMIC_GROUP_CLICK = "community_dynamic_group_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_RADIO_CLICK = "community_dynamic_radio_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_CLICK = "community_dynamic_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_PIC_CLICK = "community_dynamic_pic_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_VIDEO_CLICK = "community_dynamic_video_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_SOCIALSTATUS_AVATAR_CLICK = "community_dynamic_socialstatus_avatar_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_SHARE_CLICK = "community_dynamic_share_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_COMMENT_CLICK = "community_dynamic_comment_click";
    @NotNull public static final String COMMUNITY_DYNAMIC_LIKE_CLICK = "community_dynamic_like_click";
    /**
     * Undoing a like is a separate event name rather than the like event with a flag.
     */
    @NotNull public static final String COMMUNITY_DYNAMIC_CANCEL_LIKE_CLICK = "community_dynamic_cancel_like_click";
    @NotNull public static final String COMMUNITY_TOPIC_SHOW = "community_topic_show";
    @NotNull public static final String COMMUNITY_TOPIC_CLICK = "community_topic_click";
    @NotNull public static final String CLICK_MORE_RECOMMEND = "click_more_recommend";
    @NotNull public static final String COMMUNITY_EVENT_SHOW = "community_event_show";
    @NotNull public static final String CLICK_COMMUNITY_EVENT = "click_community_event";
    @NotNull public static final String CLICK_RADIOPLAY_CARD = "click_radioplay_card";
    @NotNull public static final String CLICK_GROUP_TOPIC = "click_group_topic"; // 点击群内话题标签
    @NotNull public static final String CLICK_DYNAMIC_SORT = "click_dynamic_sort"; // 点击动态排序
    @NotNull public static final String CLICK_COMMUNITY_TAB = "click_community_tab"; // 切换动态tab

    // 商品item点击
    @NotNull public static final String GOODS_CLICK = "goods_click";
    @NotNull public static final String SELLER_CLICK = "seller_click";

    // 话题动态item点击
    @NotNull public static final String TOPIC_CLICK = "topic_click";

    @NotNull public static final String LIVEROOM_SHOW = "liveroom_show"; // 房间曝光
    @NotNull public static final String LIVEROOM_CLICK = "liveroom_click"; // 房间点击

    /**
     * The one instance, created when the class loads; it holds no state, since every field is a
     * static constant.
     */
    @NotNull public static final CommunityEvents INSTANCE = new CommunityEvents();
}
