/*
 * Holds the event-name strings for clicks, refreshes and exposure on content feed items. Several
 * fields share one value: SHARE_CLICK_ALT, COMMENT_CLICK_ALT, LIKE_CLICK_ALT and MORE_CLICK_ALT
 * carry the same strings as SHARE_CLICK, COMMENT_CLICK, LIKE_CLICK and MORE_CLICK, so analytics
 * receives the same event from either field.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class ContentClickEvents {
    private ContentClickEvents() {}

    /**
     * Pull-up refresh is a separate event from DROPDOWN_REFRESH at the end of the class.
     */
    @NotNull public static final String PULLUP_REFRESH    = "pullup_refresh";
    /**
     * Differs from HOT_COMMENT_CLICK only by the underscore in the value, so the two are distinct
     * events; HOTCOMMENTUSER_CLICK and HOT_COMMENT_USER_CLICK differ the same way.
     */
    @NotNull public static final String HOTCOMMENT_CLICK  = "hotcomment_click";
    @NotNull public static final String HOTCOMMENTUSER_CLICK  = "hotcommentuser_click";
    @NotNull public static final String CONTENT_CONSUME_CLICK = "content_consume_click";
    @NotNull public static final String CONTENT_INFO_CLICK = "content_info_click";
    @NotNull public static final String SHARE_CLICK = "share_click";
    @NotNull public static final String COMMENT_CLICK = "comment_click";
    @NotNull public static final String HOT_COMMENT_CLICK = "hot_comment_click";
    @NotNull public static final String HOT_COMMENT_USER_CLICK = "hot_comment_user_click";
    @NotNull public static final String FOLLOW_CLICK = "follow_click";
    @NotNull public static final String UNFOLLOW_CLICK = "unfollow_click";
    @NotNull public static final String LIKE_CLICK = "like_click";
    @NotNull public static final String CANCEL_LIKE_CLICK = "cancel_like_click";
    @NotNull public static final String CONTENT_USER_CLICK = "content_user_click";
    @NotNull public static final String MORE_CLICK = "more_click"; // 点击更多
    @NotNull public static final String INDEX_FEED_DETAIL = "index_feed_detail";
    @NotNull public static final String CLICK_TAG_GROUP = "click_tag_group"; // 点击标签
    @NotNull public static final String EXPOSED = "exposed";                 // 曝光

    /**
     * This value has no underscore, unlike CONTENT_CONSUME_CLICK, so it is a different event;
     * CONTENTINFO_CLICK and CONTENT_INFO_CLICK differ the same way.
     */
    @NotNull public static final String CONTENTCONSUME_CLICK = "contentconsume_click";
    @NotNull public static final String FEEDGROUP_CLICK = "feedgroup_click";
    @NotNull public static final String CONTENTINFO_CLICK = "contentinfo_click";
    @NotNull public static final String USER_CLICK = "user_click";
    @NotNull public static final String SHARE_CLICK_ALT = "share_click";
    @NotNull public static final String COMMENT_CLICK_ALT = "comment_click";
    @NotNull public static final String LIKE_CLICK_ALT = "like_click";
    @NotNull public static final String MORE_CLICK_ALT = "more_click";
    @NotNull public static final String MYGROUP_CLICK = "mygroup_click";
    @NotNull public static final String DROPDOWN_REFRESH = "dropdown_refresh";

    /**
     * Single instance made at class load; all fields are static, so it carries no state.
     */
    @NotNull public static final ContentClickEvents INSTANCE = new ContentClickEvents();
}
