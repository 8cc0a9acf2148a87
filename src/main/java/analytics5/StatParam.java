/*
 * Defines the parameter-key strings attached to statistics events, plus one integer default, in a
 * final class whose private constructor leaves INSTANCE as its only object. Key spelling is mixed,
 * with camelCase such as anchorId beside snake_case such as source_type, and each value must be
 * matched exactly.
 */
package analytics5;

import org.jetbrains.annotations.NotNull;

/**
 * file: analytics5.StatParam
 *
 * Param names
 *
 */
public final class StatParam {

    @NotNull
    public static final StatParam INSTANCE = new StatParam();

    private StatParam() {

    }

    @NotNull
    public final static String PAGE_TYPE = "pagetype";
    /**
     * Not the same key as SOURCE_TYPE below: this value has no underscore, so the two spellings
     * act as separate keys.
     */
    @NotNull
    public final static String SOURCETYPE = "sourcetype";
    @NotNull
    public final static String ANCHOR_ID = "anchorId";
    @NotNull
    public final static String TOTALVISIBLE_TYPE = "totalvisibletype";
    @NotNull
    public final static String USER_TYPE = "userType";
    @NotNull
    public final static String RADIOPLAY_LIST_TYPE = "radioplay_list_type";
    @NotNull
    public final static String LINK = "link";
    @NotNull
    public final static String USER = "user";
    @NotNull
    public final static String RANK_TYPE = "rankType";
    @NotNull
    public final static String SEARCH_WORD = "search_word";
    /**
     * The only int here and the only constant that is not a key name; it holds the value 1 rather
     * than a parameter name.
     */
    public final static int DEFAULT_FLAG = 1;
    @NotNull
    public final static String BANNER_ID = "banner_id";
    /**
     * Holds the same string as BANNER_ID, so either constant yields the identical key.
     */
    @NotNull
    public final static String BANNER_ID_PARAM = "banner_id";
    @NotNull
    public final static String LOCATION = "location";
    @NotNull
    public final static String WORK_ID = "workId";
    @NotNull
    public final static String SCENE = "scene";
    @NotNull
    public final static String SWITCH_TYPE = "switchType";
    @NotNull
    public final static String TAB_ID = "tabId";
    @NotNull
    public final static String RADIOPLAY_CLICK_TYPE = "radioplay_click_type";
    @NotNull
    public final static String RADIOPLAY_LIST_2ND_TYPE = "radioplay_list_2nd_type";
    @NotNull
    public final static String CONTENT = "content";
    @NotNull
    public final static String LIVING_ROOM = "living_room";
    @NotNull
    public final static String SOURCE_TYPE = "source_type";
    @NotNull
    public final static String SOURCE_SUBTYPE = "source_subtype";
    /**
     * This value and the next read like event names but sit among the parameter keys;
     * CLICK_SEARCH_HOTWORD has the same string as StatEvent.CLICK_SEARCH_HOTWORD.
     */
    @NotNull
    public final static String EXPOSE_SEARCH_HOTWORD = "expose_search_hotword";
    @NotNull
    public final static String CLICK_SEARCH_HOTWORD = "click_search_hotword";
    @NotNull
    public final static String HOTWORD = "hotword";
    @NotNull
    public final static String SEARCH_ID = "search_id";
    @NotNull
    public final static String UID = "uid";
    @NotNull
    public final static String MEMBER_TYPE = "member_type";
    @NotNull
    public final static String RADIO_ID = "radioId";
}
