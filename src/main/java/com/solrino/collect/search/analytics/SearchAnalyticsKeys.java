/*
 * Defines the string constants that search analytics code uses as field names and values, so every
 * caller shares one spelling. Every member except INSTANCE is a static final String literal, which
 * makes it a compile-time constant. Java copies such values into the classes that use them, so
 * changing a value takes effect only after those callers are recompiled. Several constants hold
 * the same string as another one: RADIOSET_ID, RADIOSET_ID_ALT and RADIOSET_ID_TWO are all
 * radiosetId, so whichever name a caller picks produces the same key.
 */
package com.solrino.collect.search.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchAnalyticsKeys {
    /**
     * Private, so the only instance is the one INSTANCE creates when the class is initialized.
     */
    private SearchAnalyticsKeys() {
    }

    /**
     * The value is kept as a String, so it is compared with equals against other strings, not as a
     * number. NotNull only marks the value for tools and does not check it at runtime.
     */
    @NotNull
    public static final String CODE_108 = "108";
    @NotNull
    public static final String QUERY_TEXT = "query_text";
    @NotNull
    public static final String SEARCH_RESULT_TYPE = "search_result_type";
    /**
     * Keys are case-sensitive, and this one is camelCase unlike most snake_case keys here, so it
     * must be written exactly as shown.
     */
    @NotNull
    public static final String CONTENT_ARRAY = "contentArray";
    @NotNull
    public static final String IPID = "ipid";
    @NotNull
    public static final String IP_NAME = "ipname";
    @NotNull
    public static final String IS_SUBSCRIBE = "is_subscribe";
    @NotNull
    public static final String SORT_BY = "sort_by";
    @NotNull
    public static final String CONTENT_ID = "content_id";
    @NotNull
    public static final String SEARCH_ID = "search_id";
    @NotNull
    public static final String SEARCH_RESULT_TAB = "search_result_tab";
    @NotNull
    public static final String SEARCH_QUERY_TYPE = "search_query_type";
    @NotNull
    public static final String RADIO_ID = "radioId";
    @NotNull
    public static final String RADIOSET_ID = "radiosetId";
    @NotNull
    public static final String BIZ_TYPE = "biz_type";
    @NotNull
    public static final String SEARCH_WORD = "search_word";
    @NotNull
    public static final String LINK = "link";
    @NotNull
    public static final String USER = "user";
    @NotNull
    public static final String HOT_WORDS = "hotwords";
    @NotNull
    public static final String SEARCH_TYPE = "search_type";
    @NotNull
    public static final String GROUP = "group";
    @NotNull
    public static final String MODULE_TYPE = "module_type";
    @NotNull
    public static final String LABEL_ID = "label_id";
    /**
     * Holds the same value as RADIOSET_ID, so the two names are interchangeable as keys.
     */
    @NotNull
    public static final String RADIOSET_ID_ALT = "radiosetId";
    @NotNull
    public static final String LIVING_ROOM = "living_room";
    /**
     * Same string as MODULE_TYPE. LABEL_ID_ALT below likewise equals LABEL_ID.
     */
    @NotNull
    public static final String MODULE_TYPE_ALT = "module_type";
    @NotNull
    public static final String LABEL_ID_ALT = "label_id";
    @NotNull
    public static final String LIVE_TYPE = "live_type";
    @NotNull
    public static final String ROOM_SOURCE_TYPE = "room_source_type";
    /**
     * Same string as DYNAMIC_TYPE further down.
     */
    @NotNull
    public static final String DYNAMIC_TYPE_ALT = "dynamic_type";
    @NotNull
    public static final String ROOM_INDEX = "room_index";
    @NotNull
    public static final String CLICK_TYPE = "click_type";
    @NotNull
    public static final String MODULE_NAME = "module_name";
    @NotNull
    public static final String DYNAMICS = "dynamics";
    @NotNull
    public static final String MODULE_INDEX = "module_index";
    @NotNull
    public static final String WORKS = "works";
    @NotNull
    public static final String MODULE_ID = "module_id";
    @NotNull
    public static final String RADIOPLAY_LIST_TYPE = "radioplay_list_type";
    @NotNull
    public static final String MEMBER_TYPE = "member_type";
    @NotNull
    public static final String RADIOPLAY_LIST_PRESENT_RANK = "radioplay_list_present_rank";
    @NotNull
    public static final String DYNAMIC_TYPE = "dynamic_type";
    /**
     * Same string as DYNAMIC, and GROUP_ALT below equals GROUP.
     */
    @NotNull
    public static final String DYNAMIC_ALT = "dynamic";
    @NotNull
    public static final String GROUP_ALT = "group";
    /**
     * Differs from GOODS_ID in both spelling and case, goodId against goodsid, so the two are
     * distinct keys.
     */
    @NotNull
    public static final String GOOD_ID = "goodId";
    @NotNull
    public static final String DYNAMIC = "dynamic";
    @NotNull
    public static final String GOODS_ID = "goodsid";
    @NotNull
    public static final String GOTO_LIVING = "goto_living";
    @NotNull
    public static final String DRAMA_ID = "dramaid";
    /**
     * A third name for the radiosetId string, along with RADIOSET_ID and RADIOSET_ID_ALT.
     */
    @NotNull
    public static final String RADIOSET_ID_TWO = "radiosetId";
    @NotNull
    public static final String EPISODE_ID = "episodeid";
    /**
     * Same string as USER.
     */
    @NotNull
    public static final String USER_ALT = "user";
    @NotNull
    public static final String VIDEO = "video";
    @NotNull
    public static final String LOCATION = "location";
    @NotNull
    public static final String CONTENTS = "contents";
    @NotNull
    public static final String CONTENT = "content";
    @NotNull
    public static final String ICON_TYPE = "icon_type";
    @NotNull
    public static final String RADIOPLAY = "radioplay";
    @NotNull
    public static final String NOVEL_ID = "novel_id";
    @NotNull
    public static final String MUSIC_CD_ID = "music_cd_id";
    @NotNull
    public static final String SUB_CONTENT_ID = "sub_content_id";
    @NotNull
    public static final String NOVEL = "novel";
    @NotNull
    public static final String SUB_BIZ_TYPE = "sub_biz_type";
    /**
     * Same string as NOVEL_ID.
     */
    @NotNull
    public static final String NOVEL_ID_ALT = "novel_id";
    @NotNull
    public static final String POI_ID = "poiid";
    @NotNull
    public static final String CORRELATION = "correlation";
    @NotNull
    public static final String CATEGORY = "category";
    @NotNull
    public static final String FOCUS_ID = "focus_id";
    @NotNull
    public static final String GUIDE_TYPE = "guide_type";
    @NotNull
    public static final String INPUT_WORD = "input_word";
    @NotNull
    public static final String WORD_TYPE = "word_type";
    @NotNull
    public static final String CORRELATION_WORD = "correlation_word";
    @NotNull
    public static final String STATUS = "status";
    @NotNull
    public static final String ADDITION_BIZ_TYPE = "addition_biz_type";
    @NotNull
    public static final String SESSION_ID = "session_id";
    @NotNull
    public static final String ADDITION_CONTENT = "addition_content";
    @NotNull
    public static final String QUERY_ID = "query_id";
    /**
     * A value rather than a field name, the string "1", for fields filled with that literal.
     */
    @NotNull
    public static final String VALUE_ONE = "1";
    @NotNull
    public static final String REQUEST_ID = "request_id";

    /**
     * All fields are static, so this instance carries no state. It only gives callers an object
     * reference to the class.
     */
    @NotNull
    public static final SearchAnalyticsKeys INSTANCE = new SearchAnalyticsKeys();
}
