/*
 * Holds analytics event names as public static final String constants and has no behavior. Each
 * value is its identifier in lower case, so either one can be read off the other. The fields are
 * initialized with literals, which makes them compile-time constants that Java copies into every
 * class using them. A changed value therefore reaches only the callers that are recompiled. The
 * order of declaration carries no meaning, and novel, avg, ad and recommendation names are
 * interleaved freely.
 */
package analytics;

/**
 * 事件上报常量
 */
public class EventNames {
    public static final String CLICK_NOVEL_READ_SUSPENSION_COLLECT_NOVEL = "click_novel_read_suspension_collect_novel";
    /**
     * Manual and automatic form a pair. The more-menu versions at 48 and 49 are separate strings,
     * so the two entry points are counted apart even though both describe the same choice.
     */
    public static final String CLICK_AVG_READ_READHABIT_MANUAL = "click_avg_read_readhabit_manual";
    public static final String CLICK_AVG_READ_SUSPENSION_COLLECT_NOVEL = "click_avg_read_suspension_collect_novel";
    public static final String CLICK_AVG_READ_READHABIT_AUTOMATIC = "click_avg_read_readhabit_automatic";
    public static final String CLICK_NOVEL_READ_BOTTOM_REWARD = "click_novel_read_bottom_reward";
    /**
     * Unlike most names here, this value and MEMBER_FREE_AD_CLICK end in _click instead of
     * starting with click_, so a filter on the click_ prefix misses them.
     */
    public static final String AD_FREE_ONE_HOUR_CLICK = "ad_free_one_hour_click";
    public static final String CLICK_NOVEL_READ_LIVE_ROOM_AD = "click_novel_read_live_room_ad";
    public static final String MEMBER_FREE_AD_CLICK = "member_free_ad_click";
    /**
     * This is the display counterpart of CLICK_NOVEL_READ_LIVE_ROOM_AD at 14; show and click
     * strings for the same item differ only in their wording, not in a shared suffix.
     */
    public static final String NOVEL_READ_LIVE_ROOM_AD_SHOW = "novel_read_live_room_ad_show";
    public static final String MEMBER_SHOW = "member_show";
    public static final String CLICK_NOVEL_READ_BOTTOM_FOLLOW = "click_novel_read_bottom_follow";
    /**
     * The OCEANENGINE_ constants are spread between the avg-read ones, at 19, 21, 23, 26 and 28.
     * All their values share the oceanengine_ prefix, which is the only thing grouping them.
     */
    public static final String OCEANENGINE_LOADAD = "oceanengine_loadad";
    public static final String CLICK_NOVEL_READ_BOTTOM_UNFOLLOW = "click_novel_read_bottom_unfollow";
    public static final String OCEANENGINE_LOADAD_RETURNS = "oceanengine_loadad_returns";
    public static final String CLICK_AVG_READ_REWARD = "click_avg_read_reward";
    public static final String OCEANENGINE_ADSHOW = "oceanengine_adshow";
    public static final String CLICK_AVG_READ_SHARE = "click_avg_read_share";

    public static final String OCEANENGINE_AD_CLICK = "oceanengine_ad_click";
    public static final String CLICK_AVG_READ_MORE = "click_avg_read_more";
    public static final String OCEANENGINE_AD_DISLIKE_CLICK = "oceanengine_ad_dislike_click";
    public static final String CLICK_AVG_READ_MORE_AVG_SAVE = "click_avg_read_more_avg_save";
    /**
     * This value has neither a click_ prefix nor a _show or _click suffix, so prefix or suffix
     * based grouping leaves it out.
     */
    public static final String REWARD_GIFT = "reward_gift";
    public static final String CLICK_AVG_READ_MORE_AVG_LOAD = "click_avg_read_more_avg_load";
    /**
     * The four RECOMMEND_WINDOW_ values (32, 34, 36, 38) share the recommend_window_ prefix. Of
     * them, only the show event lacks a _click ending.
     */
    public static final String RECOMMEND_WINDOW_OFF_CLICK = "recommend_window_off_click";
    public static final String CLICK_AVG_READ_MORE_AVG_DETAIL = "click_avg_read_more_avg_detail";
    public static final String RECOMMEND_WINDOW_COLLECTION_CLICK = "recommend_window_collection_click";
    public static final String CLICK_AVG_READ_MORE_AVG_COMMENT = "click_avg_read_more_avg_comment";
    public static final String RECOMMEND_WINDOW_NOVEL_CLICK = "recommend_window_novel_click";
    public static final String CLICK_AVG_READ_MORE_COLLECT_AVG = "click_avg_read_more_collect_avg";
    public static final String RECOMMEND_WINDOW_SHOW = "recommend_window_show";
    public static final String CLICK_AVG_READ_MORE_CANCELCOLLECT_AVG = "click_avg_read_more_cancelcollect_avg";
    /**
     * The RECOMMEND_CHAPTER_ show, change and click names at 40 to 44 follow the same prefix
     * scheme as the window group above.
     */
    public static final String RECOMMEND_CHAPTER_NOVEL_SHOW = "recommend_chapter_novel_show";
    public static final String CLICK_AVG_READ_MORE_SHOP_AVG = "click_avg_read_more_shop_avg";
    public static final String RECOMMEND_CHAPTER_CHANGE_CLICK = "recommend_chapter_change_click";
    public static final String CLICK_AVG_READ_MORE_AVG_REREAD = "click_avg_read_more_avg_reread";
    public static final String RECOMMEND_CHAPTER_NOVEL_CLICK = "recommend_chapter_novel_click";
    public static final String CLICK_AVG_READ_MORE_ENDING_COLLECTION = "click_avg_read_more_ending_collection";
    /**
     * The on and off pair here is declared on then off. The novel-read pair at 93 and 95 is
     * declared off then on, which has no effect on the values.
     */
    public static final String CLICK_AVG_READ_MORE_GIFT_EFFECTS_ON = "click_avg_read_more_gift_effects_on";
    public static final String CLICK_AVG_READ_MORE_GIFT_EFFECTS_OFF = "click_avg_read_more_gift_effects_off";
    public static final String CLICK_AVG_READ_MORE_AVG_READHABIT_MANUAL = "click_avg_read_more_avg_readhabit_manual";
    public static final String CLICK_AVG_READ_MORE_AVG_READHABIT_AUTOMATIC = "click_avg_read_more_avg_readhabit_automatic";
    public static final String AVG_READ_LIVE_ROOM_AD_SHOW = "avg_read_live_room_ad_show";
    public static final String CLICK_AVG_READ_LIVE_ROOM_AD = "click_avg_read_live_room_ad";
    public static final String AVG_DETAIL_SHOW = "avg_detail_show";
    public static final String CLICK_PUBLISH_NOVEL_CHAPTER = "click_publish_novel_chapter";
    public static final String NOVEL_DETAIL_SHOW = "novel_detail_show";
    public static final String CLICK_PUBLISH_AVG_NOVEL_CHAPTERS = "click_publish_avg_novel_chapters";
    public static final String CLICK_NOVEL_DETAIL_SHARE = "click_novel_detail_share";
    /**
     * This string equals PageNames.NOVEL_READ, so the text alone does not tell whether it was sent
     * as an event name or a page name.
     */
    public static final String NOVEL_READ = "novel_read";
    public static final String CLICK_AVG_DETAIL_SHARE = "click_avg_detail_share";
    public static final String NOVEL_READ_BACK = "novel_read_back";
    public static final String CLICK_AVG_DETAIL_REWARD = "click_avg_detail_reward";
    public static final String READ_POPDL_SHOW = "read_popdl_show";
    public static final String CLICK_NOVEL_DETAIL_REWARD = "click_novel_detail_reward";
    public static final String READ_POPDL_CLICK = "read_popdl_click";
    /**
     * The trailing _0 belongs to the reported value; building the name from the collect_novel
     * pattern without it gives a different string.
     */
    public static final String CLICK_AVG_DETAIL_COLLECT_NOVEL_0 = "click_avg_detail_collect_novel_0";
    public static final String READ_SUSDL_SHOW = "read_susdl_show";
    public static final String CLICK_AVG_DETAIL_CANCELCOLLECT_NOVEL_0 = "click_avg_detail_cancelcollect_novel_0";
    public static final String READ_SUSDL_CLICK = "read_susdl_click";
    public static final String CLICK_NOVEL_DETAIL_COLLECT_NOVEL_0 = "click_novel_detail_collect_novel_0";
    public static final String WRITE_POPDL_SHOW = "write_popdl_show";
    public static final String CLICK_NOVEL_DETAIL_CANCELCOLLECT_NOVEL_0 = "click_novel_detail_cancelcollect_novel_0";
    public static final String WRITE_POPDL_CLICK = "write_popdl_click";
    public static final String CLICK_NOVEL_DETAIL_AUTHOR_PORTRAIT = "click_novel_detail_author_portrait";
    public static final String READ_NOVEL_PROGRESS = "read_novel_progress";
    public static final String CLICK_AVG_DETAIL_AUTHOR_PORTRAIT = "click_avg_detail_author_portrait";
    /**
     * Here collectnovel has no underscore, unlike the collect_novel spelling in the click_ names.
     * Composing the name from parts would not reproduce this value.
     */
    public static final String YOUDU_COLLECTNOVEL = "youdu_collectnovel";
    public static final String CLICK_NOVEL_DETAIL_FOLLOW = "click_novel_detail_follow";
    public static final String YOUDU_CANCELCOLLECTNOVEL = "youdu_cancelcollectnovel";
    public static final String CLICK_NOVEL_DETAIL_UNFOLLOW = "click_novel_detail_unfollow";
    public static final String CLICK_NOVEL_LISTNOVELS = "click_novel_listnovels";
    public static final String CLICK_AVG_DETAIL_FOLLOW = "click_avg_detail_follow";
    public static final String CLICK_NOVEL_READ_SHARE = "click_novel_read_share";
    public static final String CLICK_AVG_DETAIL_UNFOLLOW = "click_avg_detail_unfollow";
    public static final String CLICK_NOVEL_READ_MORE = "click_novel_read_more";
    public static final String CLICK_AVG_DETAIL_REWARD_LIST = "click_avg_detail_reward_list";
    public static final String CLICK_NOVEL_READ_MORE_NOVEL_CHAPTER = "click_novel_read_more_novel_chapter";
    public static final String CLICK_NOVEL_DETAIL_REWARD_LIST = "click_novel_detail_reward_list";
    public static final String CLICK_NOVEL_READ_MORE_CHAPTER_COMMENT = "click_novel_read_more_chapter_comment";
    /**
     * This value begins with the full value of CLICK_AVG_DETAIL_AUTHOR_PORTRAIT (74). A startsWith
     * test for that name therefore also matches this one, and the same holds for the novel pair at
     * 72 and 90.
     */
    public static final String CLICK_AVG_DETAIL_AUTHOR_PORTRAIT_LIVE_ROOM_AD = "click_avg_detail_author_portrait_live_room_ad";
    public static final String CLICK_NOVEL_READ_MORE_REWARD = "click_novel_read_more_reward";
    public static final String CLICK_NOVEL_DETAIL_AUTHOR_PORTRAIT_LIVE_ROOM_AD = "click_novel_detail_author_portrait_live_room_ad";
    public static final String CLICK_NOVEL_READ_MORE_CHAPTER_REREAD = "click_novel_read_more_chapter_reread";
    public static final String CLICK_AVG_DETAIL_LIVE_ROOM_AD = "click_avg_detail_live_room_ad";
    public static final String CLICK_NOVEL_READ_MORE_GIFT_EFFECTS_OFF = "click_novel_read_more_gift_effects_off";
    public static final String CLICK_NOVEL_DETAIL_LIVE_ROOM_AD = "click_novel_detail_live_room_ad";
    public static final String CLICK_NOVEL_READ_MORE_GIFT_EFFECTS_ON = "click_novel_read_more_gift_effects_on";
    public static final String AVG_DETAIL_LIVE_ROOM_AD_SHOW = "avg_detail_live_room_ad_show";
    public static final String CLICK_NOVEL_READ_MORE_COLLECT_NOVEL = "click_novel_read_more_collect_novel";
    public static final String NOVEL_DETAIL_LIVE_ROOM_AD_SHOW = "novel_detail_live_room_ad_show";
    public static final String CLICK_NOVEL_READ_MORE_CANCELCOLLECT_NOVEL = "click_novel_read_more_cancelcollect_novel";
    public static final String CLICK_NOVEL_DETAIL_CONTENTS = "click_novel_detail_contents";
    public static final String CLICK_NOVEL_READ_BOTTOM_COLLECT_NOVEL = "click_novel_read_bottom_collect_novel";
    public static final String CLICK_NOVEL_READ_CHAPTER_READHABIT_AUTOMATIC = "click_novel_read_chapter_readhabit_automatic";
    public static final String CLICK_NOVEL_READ_BOTTOM_CANCELCOLLECT_NOVEL = "click_novel_read_bottom_cancelcollect_novel";
    /**
     * Readhabit values in the novel-read chapter section are automatic and showall, while the
     * avg-read ones are manual and automatic, so the two sections do not share a common set of
     * suffixes.
     */
    public static final String CLICK_NOVEL_READ_CHAPTER_READHABIT_SHOWALL = "click_novel_read_chapter_readhabit_showall";

}
