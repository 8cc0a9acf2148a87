/*
 * Holds the string keys that label tracked events, going by their values: clicks, screens shown,
 * results, failures and timings. Each key is a public static final String on one class, so other
 * code can name an event through a Java identifier instead of retyping the string. The class has
 * no methods and no instance state. The strings are what identify an event: several constants
 * share one string, and many differ from their field names in spelling, wording or letter case.
 */
package com.solrino.analytics.data;

/**
 * Because every field is a static final String set from a literal, each is a constant variable.
 * The compiler copies the string into every class that reads it, so a changed value reaches those
 * classes only when they are recompiled as well. This also lets the keys serve as case labels in a
 * switch on a String.
 */
public class UxaEventKey {

    /**
     * Distinct from REQUEST_USER_VERIFY further down, whose string is request_user_verify. The two
     * differ only by the newuser part, so each must be matched by its exact string.
     */
    public static final String REQUEST_NEWUSER_VERIFY = "request_newuser_verify";

    /**
     * The field name says CLASSFICATION while its string and the next field's name say
     * classification. Searching the code for one spelling does not find the other.
     */
    public static final String GROUP_CLASSFICATION_LIST_CLICK_GROUP = "group_classification_list_click_group";
    public static final String GROUP_CLASSIFICATION_LIST_JOIN = "group_classification_list_join";

    /**
     * The five strings in this block begin with statistics_, a prefix no other key here has. A
     * filter or grouping by prefix treats them apart. For example, PASSWORD_LOGIN
     * (statistics_password_login) and CLICK_PASSWORD_LOGIN (click_password_login) are different
     * keys.
     */
    public static final String QUICK_LOGIN_INIT = "statistics_quick_login_init";
    public static final String QUICK_LOGIN = "statistics_quick_login";
    public static final String PRIVACY_CLICK = "statistics_privacy_click";
    public static final String PASSWORD_LOGIN = "statistics_password_login";
    public static final String REQUEST_LOGIN = "statistics_request_login";

    public static final String LIVING_ROOM_SCHEMA_CLICK = "living_room_schema_click";

    /**
     * Strings in this block keep capitals inside them, such as entranceList_show and
     * firstchargegift_popUp. String.equals and String.hashCode are case-sensitive, so
     * entrancelist_show in lower case neither equals ENTRANCELIST_SHOW nor finds it in a hash map.
     */
    public static final String ENTRANCELIST_SHOW = "entranceList_show";
    public static final String ENTRANCELIST_CLICK = "entranceList_click";
    public static final String RAFFLE_MARKING_SHOW = "raffle_marking_show";
    public static final String PLAYLIST_COVER_SHOW = "playlist_cover_show";
    /**
     * These two are separate from SPLASH_ADV_SHOW and SPLASH_ADV_SKIP_CLICK in the splash block
     * near the end. The strings splash_adv_show and shake_splash_adv share the words but not the
     * order, so no single prefix match covers all four.
     */
    public static final String SHAKE_SPLASH_ADV = "shake_splash_adv";
    public static final String SLIDE_UP_SPLASH_ADV = "slide_up_splash_adv";
    public static final String FIRSTCHARGEGIFT_POPUP = "firstchargegift_popUp";

    /**
     * Three near-identical login keys exist: click_identifycode_login here,
     * click_verify_code_login below, and click_tuoke_verifycode_login later. Each is its own
     * string, so code that means one of them must use that constant rather than type a similar
     * literal.
     */
    public static final String CLICK_IDENTIFYCODE_LOGIN = "click_identifycode_login";
    public static final String CLICK_PASSWORD_LOGIN = "click_password_login";
    public static final String CLICK_PASSWORD_SET = "click_password_set";
    /**
     * click_send_erification_code, the string of LOGIN_CLICK_SEND_ERFICATION_CODE below, is a
     * prefix of this string. A startsWith test with that shorter key also matches this one, while
     * equals tells them apart.
     */
    public static final String CLICK_SEND_ERIFICATION_CODE_DETAILED = "click_send_erification_code_detailed";
    public static final String CLICK_PASSWORD_MODIFY = "click_password_modify";
    public static final String CLICK_PASSWORD_FORGET = "click_password_forget";

    public static final String CLICK_WEIBO_LOGIN = "click_weibo_login";
    public static final String CLICK_WEIXIN_LOGIN = "click_weixin_login";
    public static final String CLICK_QQ_LOGIN = "click_QQ_login";
    /**
     * click_other_ways_login differs from CLICK_TUOKE_OTHERWAYS_LOGIN's
     * click_tuoke_otherways_login both in the tuoke part and in the underscore inside other_ways.
     * A match on other_ways misses the later key.
     */
    public static final String CLICK_OTHER_WAYS_LOGIN = "click_other_ways_login";
    public static final String CLICK_VERIFY_CODE_LOGIN = "click_verify_code_login";
    /**
     * The field name says ERFICATION while the string says erification. This string is also the
     * prefix of CLICK_SEND_ERIFICATION_CODE_DETAILED's string, so a prefix test on it matches both
     * keys.
     */
    public static final String LOGIN_CLICK_SEND_ERFICATION_CODE = "click_send_erification_code";
    /**
     * The field name and its string share only the third_ and _result parts. Finding this constant
     * from a logged string therefore needs a search on the value, not on words from the name.
     */
    public static final String LOGIN_CLICK_THIRD_AUTH_RESULT = "third_shouquan_result";
    public static final String LOGIN_CLICK_THIRD_LOGIN = "click_third_login";
    /**
     * Despite CLICK in the names, this string and the one above have no click_ prefix. A filter
     * that picks click events by a leading click_ leaves both of them out.
     */
    public static final String LOGIN_CLICK_THIRD_LOGIN_RESULT = "third_login_result";
    public static final String LOGIN_INPUT_VERIFICATION = "input_verification_code";
    public static final String USER_LOGIN_SHOW = "user_login_show";
    /**
     * The _v1 is part of the string itself. user_verify_show does not equal this key, and a later
     * variant would need a constant of its own.
     */
    public static final String USER_VERIFY_SHOW_V1 = "user_verify_show_v1";
    public static final String UPDATE_USERINFO_ERROR = "update_userinfo_error";
    /**
     * Stands apart from the hisgroup_list keys near the end. All of them begin with hisgroup, so a
     * prefix match on hisgroup covers this key and the list keys together.
     */
    public static final String HISGROUP_CLICK = "hisgroup_click";
    public static final String CLICK_NIELIAN_COATROOM = "click_nielian_coatroom";
    public static final String CLICK_NIELIAN_WARPGATE = "click_nielian_warpgate";
    public static final String CLICK_NIELIAN_STATION = "click_nielian_station";
    public static final String CLICK_NIELIAN_SAVE = "click_nielian_save";

    /**
     * The EDIT_CLICK_ prefix of these names is not in the strings. The values are submit_picture,
     * click_picture, back_to_login and submit_newuser_info, so the names give no safe guide to the
     * logged key.
     */
    public static final String EDIT_CLICK_SUBMIT_PICTURE = "submit_picture";
    public static final String EDIT_CLICK_PICTURE = "click_picture";
    public static final String EDIT_CLICK_BACK = "back_to_login";
    /**
     * Differs from CLICK_NEWUSER_INFO_SUBMIT (click_newuser_info_submit) and
     * NEWUSER_SUBMIT_INFO_SHOW (newuser_submit_info_show) further down. The three strings use
     * different word orders, so each must be matched exactly.
     */
    public static final String EDIT_CLICK_SUBMIT_NEWUSERINFO = "submit_newuser_info";

    /**
     * The string is click_label, not click_live. Code that looks for click_live will not see
     * events keyed by this constant.
     */
    public static final String CLICK_LIVE = "click_label";
    public static final String CLICK_LIVING_GENDER = "click_living_gender";
    public static final String CLICK_LIVING_HOT = "click_living_hot";
    public static final String CLICK_HOME_PAGE = "click_homepage";
    public static final String CLICK_ACTIVITY_CENTER = "click_activity_center";
    public static final String CLICK_EVENT_RECHARGE = "click_event_recharge";
    public static final String CLICK_BUTTON_ONLAYER = "click_button_onlayer";
    public static final String CLICK_BUTTON_ONWINDOW = "click_button_onwindow";
    public static final String CLICK_PUBLISH_LIVE = "click_publish_live";
    public static final String CLICK_PUBLISH_AUDIO = "click_publish_audio";
    public static final String CLICK_DYNAMIC_GROUPTAG = "click_dynamic_grouptag";
    /**
     * click_roomPic and click_sendBtn keep capitals inside them. Only an exact, case-sensitive
     * match equals them.
     */
    public static final String CLICK_ROOMPIC = "click_roomPic";
    public static final String CLICK_SENDBTN = "click_sendBtn";
    public static final String CLICK_GIFTNIUDAN = "click_giftniudan";
    public static final String CLICK_LIVEZONE = "click_livezone";
    public static final String CLICK_SUIPIANHECHENG = "click_suipianhecheng";
    public static final String CLICK_SHOP_STATION = "click_shop_station";
    public static final String CLICK_FREEGIFT_GIVE = "click_freegift_give";
    /**
     * click_find_group is a prefix of click_find_group_tab. A startsWith test with this key would
     * also count tab clicks, while click_find_newgroup further down shares only click_find_.
     */
    public static final String CLICK_FIND_GROUP = "click_find_group";
    public static final String CLICK_FIND_GROUP_TAB = "click_find_group_tab";
    public static final String CLICK_GUARD_GROUP = "click_guard_group";
    public static final String CLICK_GLORY_GROUP = "click_glory_group";
    public static final String CLICK_PROFILE_HOST_MATCH = "click_profile_host_match";
    public static final String CLICK_PROFILE_VISIT_MATCH = "click_profile_visit_match";
    public static final String CLICK_PROFILE_VISIT_DIALOGUE = "click_profile_visit_dialogue";
    public static final String CLICK_MESSAGECENTER = "click_messagecenter";
    public static final String GASHAPON_SHOW = "gashapon_show";
    public static final String CLICK_GASHAPON_FOCUS = "click_gashapon_focus";
    public static final String CLICK_GASHAPON_USER = "click_gashapon_user";
    public static final String CLICK_USER_HEAD = "click_user_head";
    public static final String CLICK_USER_OTHER_VIDEO = "click_user_other_video";
    /**
     * This string puts massage before tuoke. The click_tuoke_massage keys near the end use the
     * reverse order, so a prefix test on one form never matches the other. click_massage_tuoke is
     * itself a prefix of the next key's string.
     */
    public static final String CLICK_MASSAGE_TUOKE = "click_massage_tuoke";
    public static final String CLICK_MASSAGE_TUOKE_MATCHINGLIST_USER = "click_massage_tuoke_matchinglist_user";

    public static final String CLICK_DOWNLOAD_PIC = "click_download_pic";

    /**
     * Separate from PRIVACY_CLICK, whose string statistics_privacy_click carries the statistics_
     * prefix. The two keys never match each other.
     */
    public static final String CLICK_PRIVACY_AGREEMENT_AGREE = "click_privacy_agreement_agree";

    // 每日签到
    public static final String CLICK_SHARE_RESTROOM = "click_share_restroom";
    /**
     * CHECKIN_SUCCESS further down uses checkin_success. A match on either string alone sees only
     * one of the two keys.
     */
    public static final String CLICK_CHECKIN = "click_checkin";

    // 任务列表
    public static final String CLICK_TASKLIST_REWARD = "click_tasklist_reward";
    public static final String CLICK_TASKLIST_GO = "click_tasklist_go";

    public static final String CLICK_RANK_CENTER = "click_rank_center";
    public static final String CLICK_OBTAIN_CHAMPION = "click_obtain_champion";

    public static final String CLICK_SIGNIN_OR_LOGIN = "click_signin_or_login";
    public static final String CLICK_AUDIO_USERHEAD = "click_audio_userhead";
    /**
     * The capital P in click_headPic_yuehua is absent from headpic_yuehua_show on the next line.
     * The click and show keys for the same words differ in case as well as in form.
     */
    public static final String CLICK_HEADPIC_YUEHUA = "click_headPic_yuehua";
    public static final String HEADPIC_YUEHUA_SHOW = "headpic_yuehua_show";

    public static final String CLICK_SEARCH_INPUTWORD = "click_search_inputword";
    public static final String CLICK_INDEX_SEARCH = "click_index_search";
    /**
     * click_index_publish is a prefix of click_index_publish_tuoke, so only equals, not
     * startsWith, separates the two.
     */
    public static final String CLICK_INDEX_PUBLISH = "click_index_publish";
    public static final String CLICK_INDEX_PUBLISH_TUOKE = "click_index_publish_tuoke";

    /**
     * These three banner keys are separate from the bare BANNER_SHOW and CLICK_BANNER further
     * down. A match on click_banner does not find click_index_hot_banner, since the word order
     * differs.
     */
    public static final String CLICK_INDEX_HOT_BANNER = "click_index_hot_banner";
    public static final String CLICK_INDEX_FIND_BANNER = "click_index_find_banner";
    public static final String CLICK_INDEX_LIVE_RANK_BANNER = "click_index_live_rank_banner";

    /**
     * click_news is a prefix of each of the four keys after it. A startsWith test with CLICK_NEWS
     * matches all five, while equals picks out this one only.
     */
    public static final String CLICK_NEWS = "click_news";
    public static final String CLICK_NEWS_LIKE = "click_news_like";
    public static final String CLICK_NEWS_COMMENT = "click_news_comment";
    public static final String CLICK_NEWS_GONGGAO = "click_news_gonggao";
    public static final String CLICK_NEWS_FOLLOWER = "click_news_follower";

    public static final String CLICK_MY_COLLECTION = "click_my_collection";
    /**
     * The string jump_to_collectionlist shares no word with click_my_collection on the previous
     * line. Only this constant ties the name to that key.
     */
    public static final String CLICK_LOOK_MY_COLLECTION = "jump_to_collectionlist";
    public static final String CLICK_MY_DOWNLOAD = "click_my_download";
    public static final String CLICK_PLAY_HISTORY = "click_play_history";
    public static final String CLICK_PLAYLIST = "click_playlist";

    /**
     * The field name says RESUNME while the string is click_myresume. That string is also a prefix
     * of CLICK_MYRESUME_SCAN_CODE's click_myresume_scan_code.
     */
    public static final String CLICK_MY_RESUNME = "click_myresume";
    public static final String CLICK_MY_BUY_LIST = "click_my_buy_list";
    public static final String CLICK_TRANS_RECORD = "click_trans_record";
    public static final String CLICK_MYRESUME_SCAN_CODE = "click_myresume_scan_code";
    public static final String CLICK_SCAN_CODE_RETURN = "click_scan_code_return";

    /**
     * Written as final static where its neighbours say static final. Java accepts modifiers in any
     * order, so the field is a constant like the rest.
     */
    public final static String CLICK_PUBLISH_GROUP_JOIN = "click_publish_group_join";

    public static final String CLICK_GOOGLE_LOGIN = "click_google_login";
    public static final String CLICK_TWITTER_LOGIN = "click_twitter_login";
    public static final String CLICK_FACEBOOK_LOGIN = "click_FACEBOOK_login";

    public static final String CLICK_PULLBLACK = "click_pullblack";

    public static final String CLICK_CLOTHES_SAVE = "click_clothes_save";
    public static final String CLICK_CLOTHES_BUY = "click_clothes_buy";

    /**
     * The one-key keys below use one_key (click_one_key_verify, click_one_key_connect,
     * click_one_key_login). CLICK_TUOKE_ONEKEY_LOGIN and ONE_KEY_LOGIN_SHOW use
     * click_tuoke_onekey_login and one_key_login_show, so a match on one_key misses the onekey
     * form.
     */
    public static final String CLICK_SEND_CONNECT_VERIFY_CODE = "click_send_connect_verify_code";
    public static final String CLICK_SEND_VERIFY_CODE = "click_send_verify_code";
    public static final String CLICK_ONE_KEY_VERIFY = "click_one_key_verify";
    public static final String CLICK_ONE_KEY_CONNECT = "click_one_key_connect";

    /**
     * The string is click_duanwei, with no list part. The shown key on the next line is
     * duanweilist_show, so the click and show keys share only the duanwei word.
     */
    public static final String CLICK_CLICK_DUANWEI_LIST="click_duanwei";
    public static final String PK_RANK_SHOW = "duanweilist_show";
    /**
     * Name and string share only the click_ part. Nothing in the field name appears after it in
     * the value.
     */
    public static final String CLICK_FAIRY_MASTER_LIST ="click_xianqilist";

    public static final String CLICK_FOLLOW_CONTRIBUTOR = "click_follow_contributor";
    public static final String CLICK_DRAW_GOLD = "click_draw_gold";

    /**
     * The string click_gift_card_giftleaderboard_more shares only click_gift_ and card with the
     * field name. A search built from the name's words will not find it.
     */
    public static final String CLICK_GIFT_BIG_CARD_GIFT_STAR = "click_gift_card_giftleaderboard_more";

    /**
     * GIFT_MAP_SHOW further down uses gift_map_show. Click and show keys for the gift map share
     * only the gift_map part, in different places in each string.
     */
    public static final String CLICK_GIFT_MAP_GIFT = "click_gift_map_gift";

    public static final String CLICK_CHATROOM_JOIN_GROUP = "click_chatroom_join_group";

    public static final String CLICK_FIND_NEWGROUP = "click_find_newgroup";

    public static final String CLICK_NICKNAME_INPUT = "click_nickname_input";
    public static final String CLICK_NICKNAME_DELETE = "click_nickname_delete";
    public static final String CLICK_ONE_KEY_LOGIN = "click_one_key_login";
    public static final String CLICK_OTHER_PHONE_NUMBER_LINK_BUTTON = "click_other_phone_number_link_button";

    /**
     * Four link-button keys exist with distinct strings: click_link_login_button here, and
     * click_key_link_button, click_link_button and link_login_window_show further down.
     * click_link_ is a prefix of only two of them.
     */
    public static final String CLICK_LINK_LOGIN_BUTTON = "click_link_login_button";

    /**
     * The field name says REWARK while the string ends in reward. Matching must use the string.
     */
    public static final String CLICK_PROFILE_ROLE_REWARK = "click_profile_role_reward";
    public static final String CLICK_PROFILE_ROLE_IMPRESSION = "click_profile_role_impression";
    public static final String CLICK_PROFILE_ROLE_LIKE = "click_profile_role_like";
    public static final String CLICK_PROFILE_VISIT_CHARACTER = "click_profile_visit_character";
    public static final String PROFILE_ROLE_SHOW = "profile_role_show";
    public static final String PROFILE_ROLE_LIST_SHOW = "profile_role_list_show";
    public static final String PROFILE_ROLE_CONTRIBUTION_SHOW = "profile_role_contribution_show";

    /**
     * click_profile_host_character is a prefix of the next key's string. Only equals tells a plain
     * character click from the charactercreation one.
     */
    public static final String CLICK_PROFILE_HOST_CHARACTER = "click_profile_host_character";
    public static final String CLICK_PROFILE_HOST_CHARACTER_CHARACTERCREATION = "click_profile_host_character_charactercreation";
    public static final String CLICK_FEED_DETAIL_LIVEZONE = "click_feed_detail_livezone";

    public static final String CLICK_VOLUME_BUTTON = "click_volume_button";
    /**
     * click_crticalStrike and crticalStrike_show keep a capital S and this exact spelling. Any
     * comparison must use the strings as written, capital included.
     */
    public static final String CLICK_CRTICALSTRIKE = "click_crticalStrike";
    public static final String CRTICALSTRIKE_SHOW = "crticalStrike_show";
    public static final String CLICK_TUOKE_PROFILE_HOST_EDIT = "click_tuoke_profile_host_edit";
    public static final String CLICK_TUOKE_PROFILE_VISIT_MESSAGE = "click_tuoke_profile_visit_message";
    /**
     * The name says FOLLOW while the string ends in fellow. A search for
     * private_conversation_follow finds nothing.
     */
    public static final String CLICK_PRIVATE_CONVERSATION_FOLLOW = "click_private_conversation_fellow";
    public static final String CLICK_PRIVATE_CONVERSATION_NOTIFICATION = "click_private_conversation_notification";
    public static final String CLICK_PRIVATE_POPUP_CHARACTER_SETTING = "click_private_popup_character_setting";

    public static final String CLICK_NEWUSER_INFO_SUBMIT = "click_newuser_info_submit";
    /**
     * storage_count_upload, the string of STORAGE_COUNT_UPLOAD further down, is a suffix of
     * new_storage_count_upload. An endsWith or contains test with the shorter key matches both.
     */
    public static final String NEW_STORAGE_COUNT_UPLOAD = "new_storage_count_upload";
    public static final String HOT_COMMENT_CLICK = "hot_comment_click";
    public static final String HOT_COMMENT_USER_CLICK = "hot_comment_user_click";
    public static final String LIVE_DETAIL_USER_CLICK = "live_detail_user_click";
    /**
     * A fourth send-code key alongside click_send_erification_code,
     * click_send_erification_code_detailed and click_send_verify_code. All four strings differ, so
     * each needs its own constant.
     */
    public static final String VERIFY_CLICK_SEND_VERIFICATION_CODE = "verify_click_send_verification_code";

    /**
     * Pairs with LIVE_TIMELINE_SHOW further down. live_logo_click is also a suffix of
     * INDEX_LIVE_LOGO_CLICK's index_live_logo_click, so an endsWith test on it matches the index
     * key too.
     */
    public static final String LIVE_TIMELINE_CLICK = "live_timeline_click";
    public static final String LIVE_USER_CLICK = "live_user_click";
    public static final String LIVEZONE_CLICK = "livezone_click";
    public static final String LIVE_LOGO_CLICK = "live_logo_click";
    public static final String LIVE_LOGO_SHOW = "live_logo_show";

    public static final String CLICK_GROUP_PAGE_TUOKE_FEED = "click_group_page_tuoke_feed";
    public static final String CLICK_GROUP_SHARE_TUOKE_FEED = "click_group_share_tuoke_feed";

    public static final String CLICK_TUOKE_NICKNAME_NEXT = "click_tuoke_nickname_next";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MYTITLE_EDIT = "click_tuoke_edit_user_info_mytitle_edit";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_TITLE_FINISH = "click_tuoke_edit_user_info_title_finish";
    /**
     * The digits 1 to 3 are inside the strings, so each daily-life slot is its own key, and the
     * finish key has no digit.
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE1_EDIT = "click_tuoke_edit_user_info_dailylife1_edit";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE2_EDIT = "click_tuoke_edit_user_info_dailylife2_edit";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE3_EDIT = "click_tuoke_edit_user_info_dailylife3_edit";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE_FINISH = "click_tuoke_edit_user_info_dailylife_finish";
    /**
     * The edit string says makefriends and the finish string says makefriend. A prefix match on
     * click_tuoke_edit_user_info_makefriends_ misses the finish key.
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MAKEFRIENDS_EDIT = "click_tuoke_edit_user_info_makefriends_edit";
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MAKEFRIEND_FINISH = "click_tuoke_edit_user_info_makefriend_finish";
    /**
     * These names begin CLICK_TALKER_ but their strings begin click_tuoke_. A click_tuoke_ prefix
     * match catches them along with the tuoke keys above.
     */
    public static final String CLICK_TALKER_EDITOR_ADD_DIALOGUE = "click_tuoke_editor_add_dialogue";
    public static final String CLICK_TALKER_EDITOR_ADD_OPTION = "click_tuoke_editor_add_option";
    public static final String CLICK_TUOKE_MINE = "click_tuoke_mine";
    public static final String CLICK_MYPAGE_LIVEROOM = "click_mypage_liveroom";

    public static final String GIFT_CARD_SHOW = "gift_card_show";
    public static final String GIFTCARD_WAKEUP_CLICK = "giftcard_wakeup_click";
    public static final String WAKEUP_SUCCESS = "wakeup_success";
    public static final String GIFT_MAP_SHOW = "gift_map_show";
    public static final String FEED_DETAIL_GROUP = "feed_detail_group";
    public static final String FEED_DETAIL_LOAD = "feed_detail_load";

    public static final String IMAGE_LOADING_FAILED = "image_loading_failed";
    public static final String LIVE_ROOM_SHOW = "live_room_show";

    public static final String KEY_LINK_WINDOW_SHOW = "key_link_window_show";
    public static final String CLICK_KEY_LINK_BUTTON = "click_key_link_button";
    public static final String LINK_WINDOW_SHOW = "link_window_show";
    public static final String LINK_LOGIN_WINDOW_SHOW = "link_login_window_show";

    /**
     * The bare banner keys differ from the index banner keys earlier, because click_banner is not
     * a prefix of click_index_hot_banner.
     */
    public static final String BANNER_SHOW = "banner_show";
    public static final String CLICK_BANNER = "click_banner";

    public static final String OCEANENGINE_AD_SKIP_CLICK = "oceanengine_ad_skip_click";

    public static final String ONE_KEY_LOGIN_SHOW = "one_key_login_show";

    public static final String STORAGE_COUNT_UPLOAD = "storage_count_upload";

    public static final String CLICK_LINK_BUTTON = "click_link_button";
    public static final String CHECKIN_SUCCESS = "checkin_success";

    public static final String WEEKLY_MEMBER_GUIDE_SHOW = "weekly_member_guide_show";

    /**
     * As with most show and click pairs here, the click string starts with click_ and the show
     * string ends with _show. The two share no common prefix, and each must be matched on its own.
     */
    public static final String CLICK_LIVE_PUSH_BUTTON = "click_live_push_button";
    public static final String LIVE_PUSH_BUTTON_SHOW = "live_push_button_show";

    /**
     * Shown-state counterparts are OFFICIAL_NOTICE_NEWS_SHOW and OFFICIAL_NOTICE_SHOW further
     * down. official_notice_show is not a suffix of official_notice_news_show, so those two also
     * stay separate.
     */
    public static final String CLICK_OFFICIAL_NOTICE_NEWS = "click_official_notice_news";
    public static final String REQUEST_FAILURE = "request_failure";
    public static final String LOAD_IMAGE_LISTENER = "load_image_listener";

    public static final String UPLOAD_PUSH_SWITCH_STATUS = "upload_push_switch_status";

    /**
     * The capital T in _Time and D in _Default are part of the strings. Lower-case forms do not
     * match.
     */
    public static final String CLICK_COMMENT_SORT_TIME = "click_comment_sort_Time";
    public static final String CLICK_COMMENT_SORT_DEFAULT = "click_comment_sort_Default";
    public static final String DNS_PARSER_IP_ERROR = "dns_parser_ip_error";
    public static final String DNS_PARSER_OPEN_SWITCH = "dns_parser_open_switch";

    /**
     * next_play_video differs from AUDIO_NEXT_PLAY_AUDIO's next_play_audio only in the last word.
     * Video and audio next-play events are separate keys.
     */
    public static final String NEXT_PLAY_VIDEO = "next_play_video";
    public static final String REPEAT_PLAY_VIDEO = "repeat_play_video";
    public static final String CLICK_SEND_DANMAKU_BUTTON = "click_send_danmaku_button";
    public static final String CLICK_SEND_COMMENT_BUTTON = "click_send_comment_button";

    public static final String CLICK_USER_LOGIN_HELP = "click_user_login_help";
    public static final String MAIN_PROCESS_CRASH = "main_process_crash";

    /**
     * play_audio is a prefix of play_audio_duration two lines down. Only equals, not startsWith,
     * separates a play event from a duration event.
     */
    public static final String PLAY_AUDIO = "play_audio";
    public static final String STOP_AUDIO = "stop_audio";
    public static final String PLAY_VIDEO_DURATION = "play_video_duration";
    public static final String PLAY_AUDIO_DURATION = "play_audio_duration";
    public static final String RADIO_SHOW = "radio_show";
    public static final String CLICK_RADIOPLAY = "click_radioplay";
    public static final String CLICK_RADIO_PLAY_DETAIL_ASSISTANCE = "click_radio_play_detail_assistance";
    public static final String RADIO_DOWNLOAD = "radio_download";
    public static final String BACKPLAY_DOWNLOAD = "backplay_download";
    /**
     * pic_Downloads has a capital D and a trailing s. It also differs from CLICK_DOWNLOAD_PIC's
     * click_download_pic, so the two download keys share no prefix.
     */
    public static final String PIC_DOWNLOAD = "pic_Downloads";

    public static final String APP_ENTER_FG = "app_enter_fg";
    public static final String APP_ENTER_BG = "app_enter_bg";
    public static final String APP_FRONT_USE_DURATION = "app_front_use_duration";
    /**
     * avg_read is a prefix of avg_read_back. A startsWith test with AVG_READ matches both keys.
     */
    public static final String AVG_READ = "avg_read";
    public static final String AVG_READ_BACK = "avg_read_back";

    public static final String LIVEROOM_HIDE_SETTING = "liveroom_hide_setting";
    public static final String SUPPORTRANKING_HIDE_SETTING = "supportranking_hide_setting";
    /**
     * supportranking_hide is a prefix of supportranking_hide_setting on the line before. Matching
     * must use equals to tell them apart.
     */
    public static final String SUPPORTRANKING_HIDE = "supportranking_hide";
    public static final String CLICK_RECHARGE_INTOUWEIWINDOW = "click_recharge_intouweiwindow";
    /**
     * The capital B inside insufficientBalance is part of the key.
     */
    public static final String SHOW_WINDOW_INSUFFICIENTBALANCE = "show_window_insufficientBalance";
    public static final String SHOW_LAYER_TOUWEIFORRADIO = "show_layer_touweiforradio";
    public static final String SHOW_RANK_FANS_GUARD = "show_rank_fans_guard";

    /**
     * Each string from here to INDEX_RECOMMEND_VISITOR_SHOW begins with index_, while the four
     * live_corridor and live_timeline keys ending the block do not. An index_ prefix test leaves
     * those four out. startsWith with index_live matches index_live_show, index_live_logo_click
     * and each index_livezone key.
     */
    public static final String INDEX_RCHAT = "index_rchat";
    public static final String INDEX_COLLECTIONLIST_LIVE_LOGO_SHOW = "index_collectionlist_live_logo_show";
    public static final String INDEX_COLLECTIONLIST_SHOW = "index_collectionlist_show";
    public static final String INDEX_FEED_DETAIL = "index_feed_detail";
    public static final String INDEX_FEED_GROUP = "index_feed_group";
    public static final String INDEX_FIND_SHOW = "index_find_show";
    public static final String INDEX_FOLLOWED_CLICK_NOTIFICATION = "index_followed_click_notification";
    public static final String INDEX_FOLLOWED_SHOW = "index_followed_show";
    public static final String INDEX_GROUP_VISITOR_SHOW = "index_group_visitor_show";
    public static final String INDEX_HOT_SHOW = "index_hot_show";
    public static final String INDEX_LIVEZONE = "index_livezone";
    public static final String INDEX_LIVEZONE_MORE = "index_livezone_more";
    public static final String INDEX_LIVEZONE_SHOW = "index_livezone_show";
    public static final String INDEX_LIVE_LOGO_CLICK = "index_live_logo_click";
    public static final String INDEX_LIVE_LOGO_SHOW = "index_live_logo_show";
    public static final String INDEX_LIVE_SHOW = "index_live_show";
    public static final String INDEX_LIVE_VISITOR_SHOW = "index_live_visitor_show";
    public static final String INDEX_NOVEL_SHOW = "index_novel_show";
    public static final String INDEX_RECOMMEND_DETAILS_SHOW = "index_recommend_details_show";
    public static final String INDEX_RECOMMEND_SHOW = "index_recommend_show";
    public static final String INDEX_RECOMMEND_VISITOR_SHOW = "index_recommend_visitor_show";
    public static final String LIVE_CORRIDOR_SHOW = "live_corridor_show";
    public static final String LIVE_CORRIDOR_CLICK = "live_corridor_click";
    public static final String LIVE_CORRIDOR_MORE_CLICK = "live_corridor_more_click";
    public static final String LIVE_TIMELINE_SHOW = "live_timeline_show";

    public static final String CONTENT_INFO_CLICK = "content_info_click";
    public static final String CONTENT_CONSUME_CLICK = "content_consume_click";
    public static final String CONTENT_USER_CLICK = "content_user_click";
    public static final String CONTENT_POST_PAGE_SHOW = "content_post_page_show";

    public static final String LIVE_WORK_SHOW = "live_work_show";
    public static final String LIVE_WORK_CLICK = "live_work_click";
    public static final String NOVEL_WORK_CLICK = "novel_work_click";

    public static final String NOVELFEED_DL_CLICK = "novelfeed_dl_click";

    public static final String INVITE_CARD_LEAD_SUCCESS = "invite_card_lead_success";
    public static final String LIVE_HEATING_LEAD_SUCCESS = "live_heating_lead_success";

    /**
     * The string is skinpage_show, with no underscore between skin and page.
     */
    public static final String SKIN_PAGE_SHOW = "skinpage_show";

    public static final String GROUP_DISCOVERY_CREATE = "group_discovery_create";
    public static final String GROUP_DISCOVERY_CLICK_GROUP = "group_discovery_click_group";
    public static final String GROUP_DISCOVERY_LOAD = "group_discovery_load";
    /**
     * The string begins massage_center, while CLICK_MESSAGECENTER earlier uses
     * click_messagecenter. The shown and click keys for the message centre share no word in the
     * same spelling.
     */
    public static final String MESSAGE_CENTER_SHOW = "massage_center_show";
    /**
     * comment_send_success is a suffix of second_comment_send_success. An endsWith or contains
     * test with this key also matches second-level comments.
     */
    public static final String COMMENT_SEND_SUCCESS = "comment_send_success";
    public static final String SECOND_COMMENT_SEND_SUCCESS = "second_comment_send_success";
    public static final String POWER_GROUP_SHOW = "power_group_show";
    public static final String OFFICIAL_NOTICE_NEWS_SHOW = "official_notice_news_show";
    public static final String OFFICIAL_NOTICE_SHOW = "official_notice_show";
    public static final String SCAN_CODE_SHOW = "scan_code_show";
    public static final String SCAN_CODE_SUCCEED = "scan_code_succeed";
    /**
     * follow_click_foot is contained in unfollow_click_foot. Only equals, not contains or
     * endsWith, separates follows from unfollows here, and the same holds for FOLLOW_CLICK and
     * UNFOLLOW_CLICK below.
     */
    public static final String FOLLOW_CLICK_FOOT = "follow_click_foot";
    public static final String UNFOLLOW_CLICK_FOOT = "unfollow_click_foot";
    /**
     * The four publish_dynamic_ strings share that prefix. A startsWith test covers the upload
     * results as well as the overall fail and success keys.
     */
    public static final String PUBLISH_DYNAMIC_FAIL = "publish_dynamic_fail";
    public static final String PUBLISH_DYNAMIC_SUCCESS = "publish_dynamic_success";
    public static final String CLICK_EDITING_DYNAMICS = "click_editing_dynamics";
    public static final String PUBLISH_DYNAMIC_UPLOAD_OSS_FAIL = "publish_dynamic_upload_oss_fail";
    public static final String PUBLISH_DYNAMIC_UPLOAD_OSS_SUCCESS = "publish_dynamic_upload_oss_success";
    public static final String POST_FINISH_REQUEST = "post_finish_request";

    public static final String APP_FIRST_LAUNCH = "app_first_launch";

    public static final String ADV_GET_SUCCESS = "adv_get_success";
    public static final String ADV_LAUNCH_SHOW = "adv_launch_show";

    public static final String COMMENT_LIKE_CLICK = "comment_like_click";
    /**
     * AUDIO_COMMENT_CLICK below holds the same string, comment_click. The two names produce one
     * key.
     */
    public static final String COMMENT_CLICK = "comment_click";

    // 音频详情埋点
    public static final String SHARE_CLICK = "share_click";
    public static final String FOLLOW_CLICK = "follow_click";
    public static final String UNFOLLOW_CLICK = "unfollow_click";
    public static final String LIKE_CLICK = "like_click";
    public static final String MORE_CLICK = "more_click";
    public static final String FOLLOW_FEEDING = "follow_feeding";
    public static final String FOLLOW_NO_COMMENT = "follow_no_comment";
    public static final String FOLLOW_NO_FEEDING = "follow_no_feeding";
    public static final String FOLLOW_NO_SHARE = "follow_no_share";
    public static final String FOLLOW_SEND_COMMENT = "follow_send_comment";
    public static final String CLICK_TAG_GROUP = "click_tag_group";
    /**
     * Holds like_click, the same string as LIKE_CLICK. This block has seven such pairs:
     * share_click, follow_click, like_click, click_tag_group, follow_send_comment,
     * follow_no_feeding and follow_no_share; with comment_click above, there are eight. Equal
     * literals are one interned String, so == and equals both report each pair equal. A switch may
     * not list both names as case labels, and a map keyed by the string merges their entries.
     */
    public static final String AUDIO_LIKE_CLICK = "like_click";
    public static final String CANCEL_LIKE_CLICK = "cancel_like_click";
    /**
     * Unlike most AUDIO_ keys here, this string differs from its plain counterpart:
     * cancel_like_audio against cancel_like_click. The two cancel events stay separate.
     */
    public static final String AUDIO_CANCEL_LIKE_CLICK = "cancel_like_audio";
    public static final String AUDIO_COMMENT_CLICK = "comment_click";
    public static final String AUDIO_SHARE_CLICK = "share_click";
    public static final String AUDIO_FOLLOW_CLICK = "follow_click";
    public static final String AUDIO_CLICK_TAG_GROUP = "click_tag_group";
    public static final String AUDIO_PREVIOUS_PLAY = "previous_play_audio";
    public static final String AUDIO_NEXT_PLAY_AUDIO = "next_play_audio";
    public static final String AUDIO_PAY_AMOUNT = "pay_amount";
    public static final String AUDIO_FOLLOW_SEND_COMMENT = "follow_send_comment";
    /**
     * feeding_click does not equal FOLLOW_FEEDING's follow_feeding, so this AUDIO_ key is not one
     * of the shared strings.
     */
    public static final String AUDIO_FEEDING_CLICK = "feeding_click";
    public static final String AUDIO_NO_FEEDING = "follow_no_feeding";
    public static final String AUDIO_FOLLOW_NO_SHARE = "follow_no_share";

    public static final String AUDIO_INTRODUCTION_CLICK = "introduction_click";

    public static final String SUB_COMMENT_SHOW = "sub_comment_show";
    public static final String COLLECTION_GUIDE1_EXPOSE = "collection_guide_1";
    /**
     * The string is collection_guide_23, not collection_guide_2. A startsWith test with
     * collection_guide_ covers this key and the one above.
     */
    public static final String COLLECTION_GUIDE2_EXPOSE = "collection_guide_23";

    public static final String ROLL_COMMENT_CLICK = "roll_comment_click";
    /**
     * CLIC_NOVEL and CLICK_NOVEL hold the same string, so they are interchangeable. click_novel is
     * a prefix of both novel keys after them, so only equals isolates the plain novel click.
     */
    public static final String CLIC_NOVEL = "click_novel";
    public static final String CLICK_NOVEL = "click_novel";
    public static final String CLICK_NOVEL_NEXT_CHAPTER = "click_novel_next_chapter";
    public static final String CLICK_NOVEL_READ_SUSPENSION_CANCELCOLLECT_NOVEL = "click_novel_read_suspension_cancelcollect_novel";

    public static final String SHOP_STATION_SHOW = "shop_station_show";
    public static final String MINIMIZE_PLAYER_LIVING_CLICK = "minimize_player_living_click";
    public static final String MINIMIZE_PLAYER_PLAYBACK_CLICK = "minimize_player_playback_click";
    public static final String SEARCH_LIVING_CLICK = "search_living_click";
    public static final String LIVING_NOTICE_CLICK = "living_notice_click";
    public static final String LIVING_NOTICE_PUSH_CLICK = "living_notice_push_click";
    /**
     * The PERSON_ part of the name is not in the string, which is user_noble_id.
     */
    public static final String PERSON_USER_NOBLE_ID = "user_noble_id";
    public static final String MEMBER_AND_NOBLE_SHOW = "member_and_noble_show";

    public static final String DEFAULTFOCUS_SUCCESS = "defaultfocus_success";
    public static final String GIFT_EFFECT_CHOOSE_PAGE_SHOW = "gifteffectchoose_page_show";
    public static final String GIFT_EFFECT_CHOOSE_SUCCESS = "gifteffectchoose_success";

    public static final String WAKEUPCONDITION_PAGE_SHOW = "wakeupcondition_page_show";
    public static final String WAKEUPNOW_CLICK = "wakeupnow_click";

    //互动卡片
    public static final String INTERACTIVE_CARDS_CLICK = "Interactive_cards_click";

    /**
     * SEND_FIRSTCHARGEGIFT (send_firstchargegift) and FIRSTCHARGEGIFT_POPUP
     * (firstchargegift_popUp, with a capital U) share only the firstchargegift word.
     */
    public static final String SEND_FIRSTCHARGEGIFT = "send_firstchargegift";
    public static final String CHATROOM_AUDIENCE_SHOW = "chatroom_audience_show";
    public static final String CHATROOM_CONVERSATION_SHOW = "chatroom_conversation_show";

    /**
     * The start and end strings differ only in their last word. Code measuring between the two
     * must compare the full strings.
     */
    public static final String CONTROL_VIDEO_PROGRESSBAR_START = "control_video_progressbar_start";
    public static final String CONTROL_VIDEO_PROGRESSBAR_END = "control_video_progressbar_end";

    //监听深色模式是否生效
    public static final String DARK_MODE_CHANGE_RESULT = "dark_mode_change_result";

    // 启动页广告
    public static final String SPLASH_ADV_SHOW = "splash_adv_show";
    /**
     * The skip keys in this block use opposite word orders: splash_adv_skip_click here,
     * openscreen_click_skip below. No single suffix or prefix test matches both.
     */
    public static final String SPLASH_ADV_SKIP_CLICK = "splash_adv_skip_click";
    public static final String OPENSCREEN_SHOW = "openscreen_show";
    public static final String OPENSCREEN_CLICK = "openscreen_click";
    public static final String OPENSCREEN_CLICK_SKIP = "openscreen_click_skip";

    /**
     * The field names say HISGORUP and HISROUP while every string says hisgroup. hisgroup_list,
     * the next key, is a prefix of the enter, quit and join keys, so only equals separates them.
     */
    public static final String HISGORUP_LIST_ENTER = "hisgroup_list_enter";
    public static final String HISGROUP_LIST = "hisgroup_list";
    public static final String HISROUP_LIST_QUIT = "hisgroup_list_quit";
    public static final String HISGROUP_LIST_JOIN = "hisgroup_list_join";
    /**
     * CD is in capitals inside both strings, so lower-case forms do not match.
     */
    public static final String HIS_CD_CLICK = "his_CD_click";
    public static final String HIS_CD_LIST = "his_CD_list";

    /**
     * The names leave out the _list that the strings contain, as in hismanagegroup_list_enter.
     */
    public static final String HISMANAGEGROUP_ENTER = "hismanagegroup_list_enter";
    public static final String HISMANAGEGROUP_JOIN = "hismanagegroup_list_join";
    public static final String HISMANAGEGROUP_QUIT = "hismanagegroup_list_quit";

    public static final String MYGROUP_MORE = "mygroup_more";
    public static final String MYGROUP_CLICK = "mygroup_click";
    public static final String MYGROUP_LIST = "mygroup_list";
    public static final String MYGROUP_LIST_QUIT = "mygroup_list_quit";
    public static final String MYGROUP_CREATE = "mygroup_create";
    /**
     * The name says CENTER while the string is mygroup_list_enter. mygroup_list, two lines up, is
     * a prefix of this key and of mygroup_list_quit.
     */
    public static final String MYGROUP_LIST_CENTER = "mygroup_list_enter";
    public static final String PROFILE_MYGROUP = "profile_mygroup";

    /**
     * The string is openpush_show, with no underscore between open and push.
     */
    public static final String OPEN_PUSH_SHOW = "openpush_show";

    public static final String NEWUSER_GUIDE_BUTTON_SHOW = "newuser_guide_button_show";
    public static final String NEWUSER_GUIDE_BUTTON_CLICK = "newuser_guide_button_click";
    public static final String NEWUSER_FINISH_BUTTON_SHOW = "newuser_finish_button_show";
    public static final String NEWUSER_FINISH_BUTTON_CLICK = "newuser_finish_button_click";
    public static final String NEWUSER_SUBMIT_INFO_SHOW = "newuser_submit_info_show";

    /**
     * None of these strings carries the QUESTION_CLICK_ or GROUP_CLICK_ prefix of its name.
     * GROUP_CLICK_ENTER_APP is choose_group, so the names cannot be used to predict the keys.
     */
    public static final String QUESTION_CLICK_CHOOSE_ANSWER = "choose_answer";
    public static final String QUESTION_CLICK_SKIP = "skip_answer";
    public static final String GROUP_CLICK_ENTER_APP = "choose_group";
    public static final String GROUP_CLICK_SKIP = "skip_choose_group";
    public static final String QUESTION_CLICK_BACK = "click_question_back";
    public static final String GROUP_CLICK_BACK = "click_group_back";
    /**
     * The capital G in liveGuide_show is part of the key.
     */
    public static final String LIVEGUIDE_SHOW = "liveGuide_show";

    public static final String REQUEST_USER_VERIFY = "request_user_verify";

    public static final String REPLY_RADIO_COMMENT = "reply_radio_comment";

    public static final String HISFOLLOW_LIST = "hisfollow_list";
    public static final String HISFANS_LIST = "hisfans_list";
    public static final String MYFOLLOW_LIST = "myfollow_list";
    public static final String MYFANS_LIST = "myfans_list";

    /**
     * CLOSE_FLASH_SCREEN_TRANSITION begins with close_, so a flash_screen_ prefix test catches the
     * other three keys here but not that one.
     */
    public static final String CLICK_FLASH_SCREEN_LINK = "click_flash_screen_link";
    public static final String FLASH_SCREEN_LINK_SHOW = "flash_screen_link_show";
    public static final String FLASH_SCREEN_TRANSITION_SHOW = "flash_screen_transition_show";
    public static final String CLOSE_FLASH_SCREEN_TRANSITION = "close_flash_screen_transition";

    public static final String YOUDU_NEW_NOVEL_SHOW = "youdu_new_novel_show";
    /**
     * The name says CLLECTION while the string says collectionlist, as in
     * youdu_collectionlist_show.
     */
    public static final String YOUDU_CLLECTIONLIST_SHOW = "youdu_collectionlist_show";
    public static final String YOUDU_HISCOLLECTIONLIST_SHOW = "youdu_hiscollectionlist_show";
    public static final String YOUDU_MYHONORLIST_SHOW = "youdu_myhonorlist_show";
    public static final String YOUDU_HISHONORLIST_SHOW = "youdu_hishonorlist_show";
    public static final String YOUDU_INVITATION = "youdu_invitation";
    public static final String LISTCENTER_PARTYLIST_SHOW = "listcenter_partylist_show";
    public static final String LISTCENTER_KELALIST_SHOW = "listcenter_kelalist_show";
    public static final String LISTCENTER_MUSICIANLIST_SHOW = "listcenter_musicianlist_show";
    /**
     * click_listcenter is a prefix of every click_listcenter_ key below. A startsWith test with
     * CLICK_LISTCENTER matches all twelve, while equals matches this one only.
     */
    public static final String CLICK_LISTCENTER = "click_listcenter";
    /**
     * These strings begin with kila_, while LISTCENTER_KELALIST_SHOW uses kelalist. A match on
     * either spelling never finds the other.
     */
    public static final String KILA_HISHONORLIST_SHOW = "kila_hishonorlist_show";
    public static final String KILA_MYHONORLIST_SHOW = "kila_myhonorlist_show";
    public static final String YOUDU_MYNOVELIST_SHOW = "youdu_mynovelist_show";
    public static final String YOUDU_HISNOVELIST_SHOW = "youdu_hisnovelist_show";

    public static final String CLICK_LISTCENTER_PAST = "click_listcenter_past";
    public static final String CLICK_LISTCENTER_MUSICIANLIST = "click_listcenter_musicianlist";
    public static final String CLICK_LISTCENTER_KELALIST = "click_listcenter_kelalist";
    public static final String CLICK_LISTCENTER_DARENLIST = "click_listcenter_darenlist";
    public static final String CLICK_LISTCENTER_PARTYLIST = "click_listcenter_partylist";
    public static final String CLICK_LISTCENTER_YINGYUANLIST = "click_listcenter_yingyuanlist";
    /**
     * The five novel-list keys share the prefix click_listcenter_novellist_ and differ only in
     * their last word.
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_NEWHAND = "click_listcenter_novellist_newhand";
    public static final String CLICK_LISTCENTER_NOVELLIST_WEEKLY = "click_listcenter_novellist_weekly";
    public static final String CLICK_LISTCENTER_NOVELLIST_LATEST = "click_listcenter_novellist_latest";
    public static final String CLICK_LISTCENTER_NOVELLIST_MOREUPDATE = "click_listcenter_novellist_moreupdate";
    public static final String CLICK_LISTCENTER_NOVELLIST_PAYMENT = "click_listcenter_novellist_payment";

    public static final String CLICK_INDEX_FOLLOWED_TUOKE_FEED = "click_index_followed_tuoke_feed";
    /**
     * The name says MESSAGE while the string says massage.
     */
    public static final String CLICK_TUOKE_MESSAGE = "click_tuoke_massage";
    public static final String CLICK_TUOKE_BIRTHDAY_NEXT = "click_tuoke_birthday_next";
    public static final String CLICK_TUOKE_GENDER_NEXT = "click_tuoke_gender_next";
    public static final String CLICK_TUOKE_ONEKEY_LOGIN = "click_tuoke_onekey_login";
    public static final String CLICK_TUOKE_OTHERWAYS_LOGIN = "click_tuoke_otherways_login";
    public static final String CLICK_TUOKE_VERIFYCODE_LOGIN = "click_tuoke_verifycode_login";
    public static final String CLICK_TUOKE_COMPLETE_REGISTRATION = "click_tuoke_complete_registration";
    public static final String CLICK_TABBAR_POST = "click_tabbar_post";

    public static final String TOKEN_CLICK = "token_click";
    public static final String PUSH_CLICK = "push_click";

    public static final String MANAGEGROUP_ENTER = "managegroup_enter";
    public static final String MANAGEGROUP_QUIT = "managegroup_quit";

    /**
     * click_tuoke_massage, the string of CLICK_TUOKE_MESSAGE above, is a prefix of both strings
     * here. A startsWith test with that key matches all three, while equals separates them.
     */
    public static final String CLICK_TUOKE_MASSAGE_DIALOG_TOP = "click_tuoke_massage_dialog_top";
    public static final String CLICK_TUOKE_MESSAGE_CENTER_DIALOG = "click_tuoke_massage_center_dialog";
}
