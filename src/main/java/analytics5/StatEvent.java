/*
 * Defines the event-name strings reported to statistics, mostly paired as a show event and a click
 * event for the same list, banner or radio screen. The class is final with a private constructor,
 * so INSTANCE is its only object and all values are read as static compile-time constants. Some
 * values also appear in other constant classes in this package: CLICK_SEARCH_HOTWORD matches a
 * StatParam constant, and RANK_CENTER_SHOW and SUPPORTRANKING_HIDE match UmengEvent constants.
 * Changing one of these here does not change the other.
 */
package analytics5;

import org.jetbrains.annotations.NotNull;

/**
 * file: analytics5.StatEvent
 *
 * Event options with constants
 *
 */
public final class StatEvent {

    /**
     * Single shared instance; it carries no fields, so going through it or through the class name
     * yields the same constants.
     */
    @NotNull
    public static final StatEvent INSTANCE = new StatEvent();

    private StatEvent() {
    }

    @NotNull
    public final static String CLICK_SEARCH_HOTWORD = "click_search_hotword";
    @NotNull
    public final static String BANNER_SHOW = "banner_show";
    @NotNull
    public final static String CLICK_RADIOPLAY = "click_radioplay";
    @NotNull
    public final static String CONTENT_USER_CLICK = "content_user_click";
    @NotNull
    public final static String LIVE_WORK_CLICK = "live_work_click";
    @NotNull
    public final static String CLICK_LISTCENTER_PAST_SHOW = "click_listcenter_past_show";
    @NotNull
    public final static String CLICK_LISTCENTER_PAST = "click_listcenter_past";
    @NotNull
    public final static String LISTCENTER_MUSICIANLIST_SHOW = "listcenter_musicianlist_show";
    @NotNull
    public final static String LISTCENTER_PARTYLIST_SHOW = "listcenter_partylist_show";
    @NotNull
    public final static String CLICK_GUARD_GROUP = "click_guard_group";
    /**
     * This value starts with uppercase PK, unlike the lowercase names around it; event names are
     * compared as exact strings, so the case must be kept.
     */
    @NotNull
    public final static String PKLIST_PAST_SHOW = "PKlist_past_show";
    @NotNull
    public final static String XIANQILIST_SHOW = "xianqilist_show";
    @NotNull
    public final static String CLOAKING_SWITCH = "cloaking_switch";
    @NotNull
    public final static String CLICK_XIANQILIST = "click_xianqilist";
    @NotNull
    public final static String CLICK_DUANWEI = "click_duanwei";
    @NotNull
    public final static String CLICK_LISTCENTER_KELALIST = "click_listcenter_kelalist";
    @NotNull
    public final static String CLICK_LISTCENTER_YINGYUANLIST = "click_listcenter_yingyuanlist";
    @NotNull
    public final static String CLICK_LISTCENTER_MUSICIANLIST = "click_listcenter_musicianlist";
    @NotNull
    public final static String CLICK_LISTCENTER_PARTYLIST = "click_listcenter_partylist";
    @NotNull
    public final static String LISTCENTER_KELALIST_SHOW = "listcenter_kelalist_show";
    @NotNull
    public final static String DUANWEILIST_SHOW = "duanweilist_show";
    /**
     * Mixed case again: the CD part is uppercase in both this value and HIS_CD_LIST.
     */
    @NotNull
    public final static String HIS_CD_CLICK = "his_CD_click";
    @NotNull
    public final static String HIS_CD_LIST = "his_CD_list";
    @NotNull
    public final static String RADIOPLAY_LIST_SHOW = "radioplay_list_show";
    @NotNull
    public final static String RANK_CENTER_SHOW = "rank_center_show";
    @NotNull
    public final static String CLICK_BANNER = "click_banner";
    @NotNull
    public final static String RADIO_SHOW = "radio_show";
    @NotNull
    public final static String SHOW_RANK_FANS_GUARD = "show_rank_fans_guard";
    @NotNull
    public final static String SUPPORTRANKING_HIDE = "supportranking_hide";
    @NotNull
    public final static String CLICK_LISTCENTER = "click_listcenter";
    @NotNull
    public final static String CLICK_LISTCENTER_DARENLIST = "click_listcenter_darenlist";
    /**
     * The five novel-list click events share the click_listcenter_novellist_ prefix and differ
     * only in their last word.
     */
    @NotNull
    public final static String CLICK_LISTCENTER_NOVELLIST_WEEKLY = "click_listcenter_novellist_weekly";
    @NotNull
    public final static String CLICK_LISTCENTER_NOVELLIST_LATEST = "click_listcenter_novellist_latest";
    @NotNull
    public final static String CLICK_LISTCENTER_NOVELLIST_PAYMENT = "click_listcenter_novellist_payment";
    @NotNull
    public final static String CLICK_LISTCENTER_NOVELLIST_NEWHAND = "click_listcenter_novellist_newhand";
    @NotNull
    public final static String CLICK_LISTCENTER_NOVELLIST_MOREUPDATE = "click_listcenter_novellist_moreupdate";
    @NotNull
    public final static String LISTCENTER_YINGYUANLIST_SHOW = "listcenter_yingyuanlist_show";
    @NotNull
    public final static String CLICK_PULLBLACK = "click_pullblack";
    /**
     * The four gift leaderboard clicks share one prefix, and GIFT_LEADERBOARD_SHOW is the matching
     * show event.
     */
    @NotNull
    public final static String CLICK_GIFT_LEADERBOARD_LIVE = "click_gift_leaderboard_live";
    @NotNull
    public final static String CLICK_GIFT_LEADERBOARD_USER_INFO = "click_gift_leaderboard_user_info";
    @NotNull
    public final static String CLICK_GIFT_LEADERBOARD_HIT = "click_gift_leaderboard_hit";
    @NotNull
    public final static String CLICK_GIFT_LEADERBOARD_MORE = "click_gift_leaderboard_more";
    @NotNull
    public final static String GIFT_LEADERBOARD_SHOW = "gift_leaderboard_show";
    /**
     * Puts the verb last, as totalvisible_click, whereas most click events here put click first.
     */
    @NotNull
    public final static String TOTALVISIBLE_CLICK = "totalvisible_click";
    @NotNull
    public final static String RADIO_SPONSOR_DETAIL_SHOW = "radio_sponsor_detail_show";
}
