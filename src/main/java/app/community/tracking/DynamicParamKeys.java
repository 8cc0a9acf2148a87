/*
 * Holds strings attached to community dynamic events, such as keys for the dynamic's type, source,
 * topic, group, sort order, tab, live flag and like state.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class DynamicParamKeys {
    private DynamicParamKeys() {}

    @NotNull public static final String DYNAMIC_TYPE = "dynamic_type";
    @NotNull public static final String ITEM_SOURCE = "item_source";
    @NotNull public static final String SOCIAL_STATUS = "social_status";
    @NotNull public static final String TOPIC = "topic";
    @NotNull public static final String TOPIC_ID = "topic_id";
    @NotNull public static final String DYNAMIC_STYLE = "dynamic_style";
    @NotNull public static final String CLICK_TYPE = "click_type";
    @NotNull public static final String GROUP_ID = "group_id";
    @NotNull public static final String SORT_TYPE = "sort_type";
    @NotNull public static final String TAB_ID = "tab_id"; // 动态tab的id
    /**
     * The shop and goods keys are sent as poiid and goodsid, without the underscore most other
     * keys use, so receivers must match those exact strings.
     */
    @NotNull public static final String POI_ID = "poiid"; // 商家id
    @NotNull public static final String GOODS_ID = "goodsid"; // 商品id
    @NotNull public static final String IS_LIKE = "is_like";           // 是否点赞

    @NotNull public static final String COMMUNITY_RECOMMEND = "community_recommend";
    @NotNull public static final String TOPIC_DETAIL = "topic_detail";

    @NotNull public static final String GROUP_PAGE_DYNAMIC_FEED = "group_page_dynamic_feed";
    @NotNull public static final String GROUP_PAGE_DYNAMIC_TOP = "group_page_dynamic_top";

    @NotNull public static final String IS_LIVE = "is_live"; // 动态是否是直播动态
    /**
     * Has the same value as ParamKeys.GROUP, so either constant yields the same key.
     */
    @NotNull public static final String GROUP = "group";

    @NotNull public static final String REQUEST_ID = "request_id";

    @NotNull public static final DynamicParamKeys INSTANCE = new DynamicParamKeys();
}
