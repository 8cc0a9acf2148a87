/*
 * Defines page-name string constants for list and ranking screens, gathered in a final class whose
 * private constructor leaves INSTANCE as the only object; callers read the static constants
 * directly and the instance holds no state.
 */
package analytics5;

import org.jetbrains.annotations.NotNull;

/**
 * file: analytics5.ListPageName
 *
 * List page name
 *
 */
public final class ListPageName {

    @NotNull
    public static final ListPageName INSTANCE = new ListPageName();

    private ListPageName() {
    }

    @NotNull
    public final static String RADIOPLAY_LIST = "radioplay_list";
    @NotNull
    public final static String LISTCENTER_KELALIST = "listcenter_kelalist";
    @NotNull
    public final static String DUANWEI_LIST = "duanweilist";
    /**
     * Values are not spelled uniformly: this one and XIANQI_LIST have no underscore before list
     * while most others do, so copy each value exactly when matching.
     */
    @NotNull
    public final static String LISTCENTER_PARTYLIST = "listcenter_partylist";
    @NotNull
    public final static String XIANQI_LIST = "xianqilist";
    @NotNull
    public final static String LISTCENTER_YINGYUANLIST = "listcenter_yingyuanlist";
    @NotNull
    public final static String LISTCENTER_PAST = "listcenter_past";
    @NotNull
    public final static String RANK_FANS_GUARD = "rank_fans_guard";
    @NotNull
    public final static String LISTCENTER_MUSICIANLIST = "listcenter_musicianlist";
    @NotNull
    public final static String LIVE_ROOM_GUARD_RANK = "live_room_guard_rank";
    @NotNull
    public final static String GIFTRANK_PAGE = "giftrank_page";
    @NotNull
    public final static String RADIO_FEEDING_LIST = "radio_feeding_list";
    @NotNull
    public final static String RANK_CENTER = "rank_center";
}
