/*
 * Defines the string identifiers that name screens and page contexts for analytics, all as public
 * static final String constants with no logic, methods or state. Callers pass or compare these
 * values, so the string value is what counts, not the constant's name. Because each is a
 * compile-time constant, Java inlines the value into any class that references it, so changing a
 * value only takes effect in callers once they are recompiled.
 */
package com.solrino.analytics.data;

/**
 * Holds constants only and is never needed as an instance. Constants can be read directly as
 * UxaPageId.LIVE_ROOM, and each can serve as a case label in a switch over a String.
 */
public class UxaPageId {

    /**
     * Shares the "search_result" prefix with SEARCH_RESULT, SEARCH_RESULT_TOTAL and
     * SEARCH_RESULT_MORE_USER further down. Prefix matching on "search_result" would therefore
     * catch all four.
     */
    public static final String SEARCH_RESULT_MORE_GROUP = "search_result_more_group";
    public static final String LEVEL_HOST = "level_host";

    /**
     * The my/his pairs here and below differ only by that prefix, for example "kila_myhonorlist"
     * versus "kila_hishonorlist". Any code that chooses between them must pick the prefix
     * explicitly, because the values share no other marker.
     */
    public static final String KILA_HISHONORLIST = "kila_hishonorlist";
    public static final String KILA_MYHONORLIST = "kila_myhonorlist";
    public static final String MINI_PLAYER_LIVE_BACK = "mini_player_live_back";
    public static final String MINI_PLAYER_LIVE = "mini_player_live";
    public static final String RANK_FANS_GUARD = "rank_fans_guard";
    public static final String RANK_CENTER = "rank_center";
    public static final String RANK_GOLD = "rank_gold";
    public static final String HISGROUP_MANAGED = "hisgroup_managed";
    public static final String HISGROUP_LIST = "hisgroup_list";
    public static final String MYGROUP_MANAGED = "mygroup_managed";
    public static final String MYGROUP_LIST = "mygroup_list";
    public static final String CHATROOM_CONVERSATION = "chatroom_conversation";
    public static final String NEWUSER_CHOOSE_GROUP = "newuser_choose_group";

    /**
     * These three values all start with "listcenter_", which sets them apart from the separate
     * RANK_ group above.
     */
    public static final String LISTCENTER_PARTYLIST = "listcenter_partylist";
    public static final String LISTCENTER_MUSICIANLIST = "listcenter_musicianlist";
    public static final String LISTCENTER_KELALIST = "listcenter_kelalist";


    /**
     * Unlike the lower-case snake_case values elsewhere, these three are CamelCase. String.equals
     * is case-sensitive, so "ipdetailactivity" would not match IP_DETAIL_ACTIVITY.
     */
    public static final String IP_DETAIL_ACTIVITY = "IpDetailActivity";
    public static final String NEW_TAGS_LIST_ACTIVITY = "NewTagsListActivity";
    public static final String ROLE_DETAIL_ACTIVITY = "RoleDetailActivity";

    public static final String NEWUSER_SUBMIT_INFO = "newuser_submit_info";

    /**
     * The emitted value is "audio_fullscreen", not anything containing "black". The same holds for
     * INDEX_VIDEO_BLACK, whose value is "index_video_fullscreen". Search by value when tracing
     * these.
     */
    public static final String AUDIO_BLACK_PAGE = "audio_fullscreen";
    public static final String INDEX_VIDEO_BLACK = "index_video_fullscreen";

    public static final String KILA_GUARD_RANK = "kila_guard_rank";
    public static final String LIVE_ROOM_GUARD_RANK = "live_room_guard_rank";
    /**
     * Here too the value is not derived from the name. ADV yields "adv_launch", and HOME_FIND two
     * lines down yields "index_label_show".
     */
    public static final String ADV = "adv_launch";
    public static final String BOTTOM_TAB = "bottom_tab";
    public static final String HOME_FIND = "index_label_show";
    public static final String SPLASH = "splash";

    /**
     * 发现页面推荐
     */
    public static final String INDEX_RECOMMEND = "index_recommend";

    /**
     * 发现页面推荐(游客)
     */
    public static final String INDEX_RECOMMEND_VISITOR = "index_recommend_visitor";

    /**
     * 发现页面推荐详情剧集
     */
    public static final String INDEX_RECOMMEND_DETAILS = "index_recommend_details";
    /**
     * 发现页面直播
     */
    public static final String INDEX_LIVE = "index_live";
    /**
     * 发现页面直播(游客)
     */
    public static final String INDEX_LIVE_VISITOR = "index_live_visitor";
    /**
     * 发现页面关注
     */
    public static final String INDEX_FOLLOWED = "index_followed";

    /**
     * The visitor variants append "_visitor" to a base id. For example, "index_recommend" becomes
     * "index_recommend_visitor", and "group_discovery" becomes GROUP_CONSUMEFEED_VISITOR's
     * "group_discovery_visitor".
     */
    public static final String INDEX_GROUP_VISITOR = "index_group_visitor";

    public static final String INDEX_COLLECTIONLIST = "index_collectionlist";
    /**
     * 悦读小说
     */
    public static final String INDEX_NOVEL = "index_novel";

    public static final String INDEX_NEWS = "index_news";

    public static final String USER_LOGIN = "user_login";
    public static final String USER_SETTING = "user_setting";
    public static final String MY_LEFT_GOLD = "my_left_gold";
    public static final String MY_PURCHASE = "my_purchase";
    public static final String MY_DOWN_PAGE = "my_down_page";
    /**
     * 会员与贵族
     */
    public static final String MEMBER_AND_NOBLE = "member_and_noble";

    /**
     * 会员权益
     */
    public static final String MEMBER_RIGHT = "member_right";
    public static final String PLAY_HISTORY = "play_history";

    public static final String PUBLISH_ENTRANCE = "publish_entrance";
    public static final String PUBLISH_AUDIO = "publish_audio";
    public static final String LIVE_ROOM = "live_room";

    /**
     * The value is "his_work_list_live", matching the his_ spelling of HIS_WORK_LIST_NOVEL even
     * though the constant name reads HIST.
     */
    public static final String HIST_WORK_LIST_LIVE = "his_work_list_live";
    public static final String HIS_WORK_LIST_NOVEL = "his_work_list_novel";
    public static final String MY_WORK_LIST_LIVE = "my_work_list_live";
    public static final String HIS_WORK_LIST = "his_work_list";
    public static final String MY_WORK_LIST = "my_work_list";
    public static final String PUBLISH_FILE = "publish_file";

    public static final String USER_DATAMGT = "user_datamgt";
    public static final String YOUDU_NEW_NOVEL = "youdu_new_novel";
    public static final String NOVEL_SUMMARY = "novel_summary";

    public static final String USER_SETTING_HIDE = "user_setting_hide";
    /**
     * The value has no underscore between "device" and "info". A lookup built as "user_" +
     * "device_info" would therefore not equal it.
     */
    public static final String USER_DEVICE_INFO = "user_deviceinfo";

    public static final String USER_VERIFY = "user_verify";
    public static final String ACCOUNT_VERIFY = "account_verify";
    public static final String MESSAGE_CENTER = "massage_center";
    public static final String MYFANS_LIST = "myfans_list";
    public static final String MYFOLLOW_LIST = "myfollow_list";
    public static final String HISFANS_LIST = "hisfans_list";
    public static final String HISFOLLOW_LIST = "hisfollow_list";
    public static final String NEW_USER_RECOMMENDFOLLOW = "newuser_recommendfollow";
    public static final String NEWUSER_TEST = "newuser_test";
    public static final String DONGTAI_PUBLISH_PAGE = "dongtai_publish_page";
    public static final String SCAN_CODE = "scan_code";

    public static final String COMMENT_NOTICE = "comment_notice";
    public static final String LIKE_NOTICE = "like_notice";
    public static final String OFFICIAL_NOTICE = "official_notice";
    public static final String FOLLOWERS_NOTICE = "followers_notice";
    public static final String IMAGE_LOADER = "image_loader";

    public static final String SET_PWD_VERIFY = "setpwd_verify";
    public static final String SET_PWD_NEW = "setpwd_new";

    public static final String PAGE_PUSH = "page_push";
    /**
     * SCHEMA ("schema") and SCHEME ("scheme") differ by one letter, and both exist side by side.
     * They are separate ids and never compare equal.
     */
    public static final String SCHEMA = "schema";
    public static final String SUBJECT = "subject";
    public static final String SCHEME = "scheme";

    public static final String NIELIAN_STATION_PAGE = "nielian_station_page";
    public static final String YOUDU_MYNOVELIST = "youdu_mynovelist";
    public static final String YOUDU_HISNOVELIST = "youdu_hisnovelist";
    public static final String YOUDU_MYHONORLIST= "youdu_myhonorlist";
    public static final String YOUDU_HISHONORLIST = "youdu_hishonorlist";
    public static final String YOUDU_CLLECTIONLIST = "youdu_collectionlist";
    public static final String YOUDU_HISCOLLECTIONLIST = "youdu_hiscollectionlist";
    public static final String PROFILE_HOST = "profile_host";
    public static final String PROFILE_VISIT = "profile_visit";
    public static final String PROFILE_ROLE = "profile_role";
    public static final String PROFILE_ROLE_CONTRIBUTION = "profile_role_contribution";
    public static final String PROFILE_ROLE_LIST = "profile_role_list";
    public static final String PRIVATE_CONVERSATION = "private_conversation";
    public static final String DELETE_CACHE = "delete_cache";
    public static final String CHATROOM_AUDIENCE = "chatroom_audience";
    public static final String CHATROOM_INFO = "chatroom_info";
    public static final String MEMBER_RADIO_RECOMMEND_DETAILS = "member_radio_recommend_details ";
    public static final String SETTING_PASSWORD = "setting_password";
    public static final String SEARCH = "search";
    public static final String SEARCH_RESULT = "search_result";
    public static final String PROFILE_HUB = "profile_hub";
    public static final String SEARCH_RESULT_TOTAL = "search_result_total";
    public static final String SEARCH_RESULT_MORE_USER = "search_result_more_user";
    /**
     * GROUP_DISCOVERY and GROUP_CONSUMEFEED two lines below both hold "group_discovery", so
     * String.equals and switch cannot tell them apart. Placing both as case labels in one switch
     * would not compile, because Java rejects duplicate String case constants.
     */
    public static final String GROUP_DISCOVERY = "group_discovery";
    public static final String GROUP_CONSUMEFEED_VISITOR = "group_discovery_visitor";
    public static final String GROUP_CONSUMEFEED = "group_discovery";
    public static final String GROUP_CLASSIFICATION_LIST = "group_classification_list";
    public static final String FEED_DETAIL = "feed_detail";
    public static final String COMMENT_LIST = "comment_list";
    /**
     * The two dress constants produce "dress_up" and "dress_unknown". Neither value contains
     * "face", despite the names.
     */
    public static final String MAKE_FACE_PAGE = "dress_up";
    public static final String MAKE_FACE_DRESS_UNKNOWN_PAGE = "dress_unknown";
    public static final String COAT_ROOM_PAGE = "coat_room_page";
    public static final String WARP_GATE_PAGE = "warp_gate_page";
    /**
     * The value is the plain word "default". As a String case label, case UxaPageId.COMMON_DEFAULT
     * matches that text and is distinct from a switch's default branch.
     */
    public static final String COMMON_DEFAULT = "default";
    public static final String FULL_SCREEN_PICTURE = "full_screen_picture";
    public static final String COAT_ROOM_BUY_GOODS = "coat_room_buy_goods";
    public static final String GASHAPON = "gashapon";
    /**
     * SET_USER_AVATAR yields "user_avatar", which sits alongside the other "user_" values such as
     * "user_login" and "user_setting".
     */
    public static final String SET_USER_AVATAR = "user_avatar";

    public static final String GUIDE_JOIN_GUARD = "guide_join_guard";
    public static final String  NOTICE_BAR_KILA_PUSH= "notice_bar_kila_push";
    public static final String  FIRST_CHARGE_GIFT_PAGE = "firstchargegift_page";
    /**
     * The value is the short string "dns", with no "_page" suffix.
     */
    public static final String DNS_PAGE = "dns";


    public static final String AVG_READ = "avg_read";
    /**
     * The value "sub_comment_reply" drops the radio part of the constant name, so the name cannot
     * be rebuilt from the value.
     */
    public static final String RADIO_SUB_COMMENTS_REPLY = "sub_comment_reply";
}
