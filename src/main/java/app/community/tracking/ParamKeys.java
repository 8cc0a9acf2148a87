/*
 * Holds the parameter keys attached to analytics events, such as recommend source, biz type,
 * labels, group, page, location, user, link and ad plan id.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class ParamKeys {
    private ParamKeys() {}
    @NotNull public static final String RECOMMEND_SOURCE  = "recommend_source";
    @NotNull public static final String ROOM_SOURCE_TYPE  = "room_source_type";
    @NotNull public static final String CONTENT_SOURCE  = "content_source";
    @NotNull public static final String LIVING_ROOM   = "living_room";
    @NotNull public static final String DYNAMIC   = "dynamic";
    @NotNull public static final String BIZ_TYPE  = "biz_type";
    @NotNull public static final String LABELS    = "labels";
    @NotNull public static final String GROUP   = "group";
    @NotNull public static final String PAGE = "page"; // 页数
    @NotNull public static final String LOCATION = "location"; // 位置
    @NotNull public static final String USER = "user"; // 用户Id
    @NotNull public static final String LINK = "link"; // 跳转链接
    /**
     * This value is camel case, unlike the snake-case values around it, so it must be matched
     * exactly as written.
     */
    @NotNull public static final String WARM_ADV_POS = "warmAdvPos"; // 暖场广告位ID
    @NotNull public static final String PLAN_ID = "plan_id"; // 广告计划ID
    /**
     * FeedAnalyticsTracker puts the video id under this key.
     */
    @NotNull public static final String VIDEO = "video";

    @NotNull public static final ParamKeys INSTANCE = new ParamKeys();
}
