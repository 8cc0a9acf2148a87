/*
 * Holds only String constants that name analytics events, plus a few bare names; there is no
 * logic, state or required call order, and callers read the fields directly. Each field is a
 * static final String set from a literal, so javac copies the text into every class that reads it.
 * A changed value reaches a caller only once that caller is recompiled. Fields are not grouped by
 * topic, so related names sit far apart.
 */
package app.analytics5;

/** App event names for analytics tracking. */
public class AppEventNames {

  /**
   * One of three values ending in _indownload, together with CLICK_RADIO_INDOWNLOAD and
   * CLICK_LIVE_INDOWNLOAD further down. Searching by that suffix finds the whole set, since
   * declaration order gives no grouping.
   */
  public static final String CLICK_PLAYALL_INDOWNLOAD = "click_playall_indownload";
  /**
   * Pairs with CLICK_INDIVIDUALIZATION_OK below. INDIVIDUALIZATION_SWITCH_PAGE_SHOW and
   * CLICK_INDIVIDUALIZATION_SWITCH near the end share the same individualization stem.
   */
  public static final String CLICK_INDIVIDUALIZATION_CANCEL = "click_individualization_cancel";
  public static final String CLICK_PROFILE_PAGE_PLAYLIST_COLLECT =
      "click_profile_page_playlist_collect";
  public static final String GIFTMISSIONSMORE_CARD_CLICK = "giftmissionsmore_card_click";
  /**
   * First of six _save values for character fields: mytitle, myvoice, makefriends, and first,
   * second and third dailylife. Each has a CLICK_USER_SETTING_CHARACTER_ twin without _save
   * further down, so adding a field means adding both strings to keep the two sets matched.
   */
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_MYTITLE_SAVE =
      "click_edit_user_info_character_mytitle_save";
  public static final String CLICK_INDIVIDUALIZATION_OK = "click_individualization_ok";
  public static final String CLICK_PROFILE_PAGE_PLAYLIST = "click_profile_page_playlist";
  public static final String GIFTMISSIONS_CARD_CLICK = "giftmissions_card_click";
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_MYVOICE_SAVE =
      "click_edit_user_info_character_myvoice_save";
  public static final String CLICK_RADIO_RESTORATION = "click_radio_restoration";
  public static final String CLICK_MY_PLAYLIST = "click_my_playlist";
  /**
   * Differs from MY_WORK_LIST_SHOW only by the underscore after my. The two are separate strings,
   * so choosing one or the other yields a different event name. HISWORK_LIST_SHOW and
   * HIS_WORK_LIST_SHOW differ in the same way.
   */
  public static final String MYWORK_LIST_SHOW = "mywork_list_show";
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_MAKEFRIENDS_SAVE =
      "click_edit_user_info_character_makefriends_save";
  public static final String RADIO_RESTORATION_SUCCESS_SHOW = "radio_restoration_success_show";
  public static final String CLICK_CREATE_PLAYLIST = "click_create_playlist";
  public static final String HISWORK_LIST_SHOW = "hiswork_list_show";
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_FIRST_DAILYLIFE_SAVE =
      "click_edit_user_info_character_first_dailylife_save";
  /**
   * Ends in _id, as NOBLE_ID does. With USER_NOBLE_NAME, GLORY_TYPE and MEMBER_FENQU_TYPE, these
   * are the only values in this class that end in _id, _name or _type.
   */
  public static final String USER_NOBLE_ID = "user_noble_id";
  public static final String TAOZHUANGSALE_ENTERCLICK = "taozhuangsale_enterclick";
  public static final String MYFAVORITE_LIST_SHOW = "myfavorite_list_show";
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_SECOND_DAILYLIFE_SAVE =
      "click_edit_user_info_character_second_dailylife_save";
  public static final String MEMBER_FENQU_TYPE = "member_fenqu_type";
  public static final String SHOW_RECHARGE = "show_recharge";
  public static final String HISFAVORITE_LIST_SHOW = "hisfavorite_list_show";
  public static final String CLICK_EDIT_USER_INFO_CHARACTER_THIRD_DAILYLIFE_SAVE =
      "click_edit_user_info_character_third_dailylife_save";
  public static final String MEMBER_BANNER_SHOW = "member_banner_show";
  public static final String CLICK_RECHARGE_AMOUNT = "click_recharge_amount";
  public static final String ADVERTISEMENTTASK_GETBEAN_SUCCESS = "advertisementtask_getbean_success";
  public static final String CLICK_GIFTMAP = "click_giftmap";
  public static final String MEMBER_FIVE_PRIVILEGE_SHOW = "member_five_privilege_show";
  public static final String CLICK_VIEW_DETAILS = "click_view_details";
  public static final String FOLLOW_GUIDEBUBBLE_SHOW = "follow_guidebubble_show";
  public static final String CLICK_GIFTMAP_GIVE = "click_giftmap_give";
  /**
   * Keeps a capital C inside foxCoupon, as do the two CLICK_FOXCOUPON_ values, while
   * FOX_COUPON_EXCHANGE_SUCCESSFULLY uses fox_coupon. String comparison is case-sensitive, so a
   * search or filter on one spelling misses the other.
   */
  public static final String FOXCOUPON_SHOW = "foxCoupon_show";
  public static final String CLICK_FOXCOUPON_GUIDE_BUTTON = "click_foxCoupon_guide_button";
  public static final String RATIONAL_ASSISTANT_PAGE_SHOW = "rational_assistant_page_show";
  public static final String CLICK_GIFTMAP_LIGHTUP = "click_giftmap_lightup";
  public static final String MEMBER_GOODS_SHOW = "member_goods_show";
  public static final String CLICK_FOXCOUPON_KIGURUMI = "click_foxCoupon_kigurumi";
  /**
   * First of seven gift_consumption_protection_ values: set, page, switch, amount ok, verification
   * go, verification submit and off ok. They are interleaved with unrelated fields down to
   * GIFT_CONSUMPTION_PROTECTION_OFF_OK_CLICK.
   */
  public static final String GIFT_CONSUMPTION_PROTECTION_SET_CLICK =
      "gift_consumption_protection_set_click";
  public static final String CLICK_RADIO_INDOWNLOAD = "click_radio_indownload";
  public static final String LIVE_PRIVILEGE_SHOW = "live_privilege_show";
  public static final String STAFF_RECRUITING_CENTER_ENTRANCE_SHOW =
      "staff_recruiting_center_entrance_show";
  public static final String GIFT_CONSUMPTION_PROTECTION_PAGE_SHOW =
      "gift_consumption_protection_page_show";
  /**
   * Matches ProfileClickEvents.UM_EVENT_DOWNLOAD_FILE_NOT_FOUND except for the Um_Event_ prefix
   * there, so the two constants produce different strings and cannot stand in for each other.
   */
  public static final String DOWNLOAD_FILE_NOT_FOUND = "download_file_not_found";
  public static final String DRESS_PRIVILEGE_SHOW = "dress_privilege_show";
  public static final String STAFF_RECRUITING_CENTER_ENTRANCE_CLICK =
      "staff_recruiting_center_entrance_click";
  public static final String GIFT_CONSUMPTION_PROTECTION_SWITCH_CLICK =
      "gift_consumption_protection_switch_click";
  public static final String CLICK_RADIO_INHISTORY = "click_radio_inhistory";
  public static final String NOBLE_PRIVILEGE_SHOW = "noble_privilege_show";
  public static final String FREE_GIFT_GUIDE_SHOW = "free_gift_guide_show";
  public static final String GIFT_CONSUMPTION_PROTECTION_AMOUNT_OK_CLICK =
      "gift_consumption_protection_amount_ok_click";
  /**
   * The value uses camel-case sighView, as does SIGHVIEW_GUIDE_CLICK below. The field names are
   * all capitals but the values are not, so copy the value rather than lower-case the field name.
   */
  public static final String SIGHVIEW_SHOW = "sighView_show";
  public static final String CLICK_BANNER = "click_banner";
  public static final String BACKGROUND_OPTIMIZATION_PAGE_SHOW = "background_optimization_page_show";
  public static final String GIFT_CONSUMPTION_PROTECTION_VERIFICATION_GO_CLICK =
      "gift_consumption_protection_verification_go_click";
  public static final String SIGHVIEW_GUIDE_CLICK = "sighView_guide_click";
  public static final String CLICK_MEMBER_SUBSCRIBE = "click_member_subscribe";
  public static final String CLICK_BACKGROUND_OPTIMIZATION_ACTION =
      "click_background_optimization_action";
  public static final String GIFT_CONSUMPTION_PROTECTION_VERIFICATION_SUBMIT_CLICK =
      "gift_consumption_protection_verification_submit_click";
  public static final String HIS_COLLECTION_CLICK = "his_collection_click";
  public static final String CLICK_MEMBER_GOODS = "click_member_goods";
  public static final String CLICK_BACKGROUND_OPTIMIZATION_SETTING =
      "click_background_optimization_setting";
  public static final String GIFT_CONSUMPTION_PROTECTION_OFF_OK_CLICK =
      "gift_consumption_protection_off_ok_click";
  /**
   * One of four his_collection values, with HIS_COLLECTION_CLICK, HIS_COLLECTION_LIST_SHOW and
   * HIS_COLLECTION_CONTENT. The list and list_show forms are distinct strings, as are
   * MY_COLLECTION_LIST and MY_COLLECTION_LIST_SHOW.
   */
  public static final String HIS_COLLECTION_LIST = "his_collection_list";
  public static final String CLICK_VIEW_MORE_GOODS = "click_view_more_goods";
  public static final String CLICK_BACKGROUND_NOT_MATCH_PAGE = "click_background_not_match_page";
  public static final String HIS_RADIO_CLICK = "his_radio_click";
  public static final String CLICK_MY_GOODS_COUPON = "click_my_goods_coupon";
  public static final String DIAMOND_DISPLAY_TOGGLE = "diamond_display_toggle";
  public static final String HIS_RADIO_LIST = "his_radio_list";
  public static final String CLICK_NOBLE_GUIDE_BUTTON = "click_noble_guide_button";
  public static final String CLICK_VIEW_MY_CLAW_BUTTON = "click_view_my_claw_button";
  public static final String HIS_VIDEO_CLICK = "his_video_click";
  public static final String MEMBER_RADIO_RECOMMEND_SHOW = "member_radio_recommend_show";
  public static final String MY_CLAW_SHOW = "my_claw_show";
  public static final String HIS_VIDEO_LIST = "his_video_list";
  public static final String NOVEL_SHOW = "novel_show";
  public static final String CLICK_MY_CLAW_RULE = "click_my_claw_rule";
  public static final String HIS_VOICE_LIST = "his_voice_list";
  /**
   * The only value in this class without an underscore, written in camel case as radioId. It
   * follows none of the click_ or _show patterns around it.
   */
  public static final String RADIO_ID = "radioId";
  public static final String MY_CLAW_USAGE_RECORD_SHOW = "my_claw_usage_record_show";
  public static final String HIS_SONG_LIST = "his_song_list";
  public static final String CLICK_MEMBER_RADIO_RECOMMEND = "click_member_radio_recommend";
  public static final String MY_CLAWDRAMA_SHOW = "my_clawdrama_show";
  public static final String PROFILE_SHARE_CLICK = "profile_share_click";
  public static final String CLICK_MEMBER_RADIO_MORE = "click_member_radio_more";
  public static final String DAILY_TASK_CLAW_RECEIVED_SUCCESSFULLY =
      "daily_task_claw_received_successfully";
  public static final String CLICK_SETUP = "click_setup";
  public static final String USER_NOBLE_NAME = "user_noble_name";
  public static final String FOX_COUPON_EXCHANGE_SUCCESSFULLY = "fox_coupon_exchange_successfully";
  public static final String QA_CLICK = "qa_click";
  public static final String NOBLE_ID = "noble_id";
  public static final String DARK_MODE_PAGE_SHOW = "dark_mode_page_show";
  /**
   * Same text as ProfileClickEvents.PROFILE_HOST_SHOW. Nine values are declared in both classes;
   * the others are CLICK_LEFT_GOLD, CLICK_TOTAL_DIAMOND, CLICK_MYPAGE_LIVEROOM, CLICK_GUARD_RANK,
   * CLICK_MEMBER_ICON, PROFILE_VISIT_SHOW, CLICK_DAILYTASK and CLICK_DAILYTASK_REWARD. Changing
   * one copy alone makes callers of the two classes emit different names.
   */
  public static final String PROFILE_HOST_SHOW = "profile_host_show";
  public static final String AUTHOR_BANNER_SHOW = "author_banner_show";
  public static final String RADIOPLAY_LIST_PRESENT_RANK = "radioplay_list_present_rank";
  public static final String DARK_MODE_CLICK = "dark_mode_click";
  public static final String CLICK_DAILYTASK = "click_dailytask";
  public static final String AUTHOR_BANNER_CLICK = "author_banner_click";
  public static final String GLORY_TYPE = "glory_type";
  public static final String DARK_MODE_FOLLOW_SYSTEM_CLICK = "dark_mode_follow_system_click";
  public static final String CLICK_DAILYTASK_REWARD = "click_dailytask_reward";
  public static final String CLICK_MYPAGE_LIVEROOM = "click_mypage_liveroom";
  public static final String GIFTMAP_HOMEPAGE_SHOW = "giftmap_homepage_show";
  public static final String CLICK_PROFILE_RADIO_ORDER_BUTTON = "click_profile_radio_order_button";
  public static final String PROFILE_VISIT_SHOW = "profile_visit_show";
  public static final String PROFILE_HUB_SHOW = "profile_hub_show";
  public static final String GIFTMAP_RACEPAGE_SHOW = "giftmap_racepage_show";
  public static final String SUPPLEMENTARY_SIGNATURE_SHOW = "supplementary_signature_show";
  public static final String CLICK_MEMBER_ICON = "click_member_icon";
  public static final String TOP_AREA_CLICK = "top_area_click";
  public static final String ACHIEVEMENTS_ICON_CLICK = "achievements_icon_click";
  public static final String SUPPLEMENTARY_SIGNATURE_SUCCESS = "supplementary_signature_success";
  public static final String CLICK_EDIT_INFO = "click_edit_info";
  public static final String TOP_AREA_DOWN = "top_area_down";
  public static final String COLLECTIBLEGIFTTAB_SHOW = "collectiblegifttab_show";
  /**
   * The value has a capital B in goBook; likewise click_gradeProvilege has a capital P, and
   * expose_CD and click_CD use an uppercase CD. These cases are part of the value.
   */
  public static final String GOBOOK_CLICK = "goBook_click";
  public static final String CLICK_LEFT_GOLD = "click_left_gold";
  public static final String CLICK_GLORY_GROUP = "click_glory_group";
  public static final String COLLECTIBLEGIFTTAB_BANNER_CLICK = "collectiblegifttab_banner_click";
  public static final String LISTAVATAR_TOLIVINGROOM_CLICK = "listavatar_tolivingroom_click";
  public static final String CLICK_TOTAL_DIAMOND = "click_total_diamond";
  public static final String HONOR_TOTAL_CLICK = "honor_total_click";
  public static final String LEVEL_HOST_SHOW = "level_host_show";
  public static final String FOLLOWING_LIVINGROOM_CLICK = "following_livingroom_click";
  public static final String CLICK_GUARD_RANK = "click_guard_rank";
  public static final String CLICK_MEDAL = "click_medal";
  public static final String CLICK_GRADEPROVILEGE = "click_gradeProvilege";
  public static final String CATALOG_ONLYAWAKE_CLICK = "catalog_onlyawake_click";
  public static final String CLICK_PROFILE_USERHEAD = "click_profile_userhead";
  public static final String MEDAL_TOTAL_CLICK = "medal_total_click";
  public static final String CLICK_MORE_BUTTON = "click_more_button";
  public static final String ALIPAY_H5_PAYMENT = "alipay_h5_payment";
  /**
   * Start of six CLICK_USER_SETTING_CHARACTER_ values. They are the counterparts without _save of
   * the CLICK_EDIT_USER_INFO_CHARACTER_..._SAVE set near the top, in the same order: mytitle,
   * myvoice, makefriends, then first, second and third dailylife.
   */
  public static final String CLICK_USER_SETTING_CHARACTER_MYTITLE =
      "click_user_setting_character_mytitle";
  public static final String SET_TOPPING_CLICK = "set_topping_click";
  public static final String MEMBER_SUBSCRIBE_LAYER_SHOW = "member_subscribe_layer_show";
  public static final String MY_SHORTVIDEOLIST_PAGE_SHOW = "my_shortvideolist_page_show";
  public static final String CLICK_USER_SETTING_CHARACTER_MYVOICE =
      "click_user_setting_character_myvoice";
  public static final String SET_REMARK_CLICK = "set_remark_click";
  public static final String CLICK_CONFIRM_MEMBER_SUBSCRIBE = "click_confirm_member_subscribe";
  public static final String NOBLEBUY_WINDOW_SHOW = "noblebuy_window_show";
  public static final String CLICK_USER_SETTING_CHARACTER_MAKEFRIENDS =
      "click_user_setting_character_makefriends";
  public static final String LEVEL_ICON_CLICK = "level_icon_click";
  public static final String CONTINUE_WINDOW_SHOW = "continue_window_show";
  /**
   * Uses the expose_ prefix, as do EXPOSE_CD and EXPOSE_MUSIC_RECOMMEND_MUSIC. CLICK_CD and
   * CLICK_MUSIC_RECOMMEND_MUSIC are the matching click_ values, but there is no click_radioplay
   * value in this class.
   */
  public static final String EXPOSE_RADIOPLAY = "expose_radioplay";
  public static final String CLICK_USER_SETTING_CHARACTER_FIRST_DAILYLIFE =
      "click_user_setting_character_first_dailylife";
  public static final String NUM_FOLLOW_CLICK = "num_follow_click";
  public static final String CLICK_CONFIRM_BUTTON = "click_confirm_button";
  public static final String EXPOSE_CD = "expose_CD";
  public static final String CLICK_USER_SETTING_CHARACTER_SECOND_DAILYLIFE =
      "click_user_setting_character_second_dailylife";
  public static final String NUM_FANS_CLICK = "num_fans_click";
  public static final String CLICK_CANCEL_BUTTON = "click_cancel_button";
  public static final String CLICK_CD = "click_CD";
  public static final String CLICK_USER_SETTING_CHARACTER_THIRD_DAILYLIFE =
      "click_user_setting_character_third_dailylife";
  public static final String STATE_BANNER_SHOW = "state_banner_show";
  public static final String ZHUANGBANENTER_CLICK = "zhuangbanenter_click";
  public static final String MY_COLLECTION_LIST = "my_collection_list";
  public static final String MY_WORK_LIST_SHOW = "my_work_list_show";
  public static final String LIVE_PRIVACY_ANNER_SHOW = "live_privacy_anner_show";
  public static final String CLICK_CHANGE_PAYMENTS = "click_change_payments";
  public static final String PROFILE_COLLECTION_CONTENT = "profile_collection_content";
  public static final String HIS_WORK_LIST_SHOW = "his_work_list_show";
  public static final String LIVE_PRIVACY_ANNER_CLICK = "live_privacy_anner_click";
  public static final String CLICK_ALL_RADIO_BUTTON = "click_all_radio_button";
  public static final String MY_PURCHASE_CONTENT = "my_purchase_content";
  /**
   * Same text as ProfileClickEvents.UM_EVENT_MY_COLLECTION_LIST_SHOW without its Um_Event_ prefix.
   * The same holds for the my_visit_history, his_work, my_download and my_purchase list_show
   * values, so each of these has two distinct spellings across the two classes.
   */
  public static final String MY_COLLECTION_LIST_SHOW = "my_collection_list_show";
  public static final String HIS_LIVING_LIST = "his_living_list";
  public static final String CLICK_ALL_NOVEL_BUTTON = "click_all_novel_button";
  public static final String CLICK_MUSIC_RECOMMEND_MUSIC = "click_music_recommend_music";
  public static final String HIS_COLLECTION_LIST_SHOW = "his_collection_list_show";
  public static final String CLICK_WORK_LIST = "click_work_list";
  public static final String CLICK_ALL_PRIVILEGE = "click_all_privilege";
  public static final String CLICK_RADIO_REDBIGBUTTON = "click_radio_redbigbutton";
  public static final String MY_PURCHASE_LIST_SHOW = "my_purchase_list_show";
  public static final String HIS_FEED_LIST = "his_feed_list";
  /**
   * Paired by wording with CLICK_CONTINUE_SUBSCRIBE_ON_LAYER, as MEMBER_SUBSCRIBE_LAYER_SHOW is
   * with CLICK_CONFIRM_MEMBER_SUBSCRIBE. Each layer_show value and its click value are separate
   * strings.
   */
  public static final String CONTINUE_SUBSCRIBE_LAYER_SHOW = "continue_subscribe_layer_show";
  public static final String MY_VISIT_HISTORY_CONTENT = "my_visit_history_content";
  public static final String MY_VISIT_HISTORY_LIST_SHOW = "my_visit_history_list_show";
  public static final String CLICK_MY_CARRYLIVE = "click_my_carrylive";
  public static final String CLICK_CONTINUE_SUBSCRIBE_ON_LAYER = "click_continue_subscribe_on_layer";
  public static final String MY_COLLECTION_CONTENT = "my_collection_content";
  /**
   * One of three download list_show values, with MY_DOWNLOADING_LIST_SHOW and
   * MY_DOWNLOAD_RADIO_LIST_SHOW; MY_DOWNLOAD_CONTENT is a fourth download value.
   */
  public static final String MY_DOWNLOAD_LIST_SHOW = "my_download_list_show";
  public static final String PROP_LIST_SHOW = "prop_list_show";
  public static final String MY_PLAYLIST_SELECT_MODE = "my_playlist_select_mode";
  public static final String HIS_COLLECTION_CONTENT = "his_collection_content";
  public static final String MY_DOWNLOADING_LIST_SHOW = "my_downloading_list_show";
  public static final String PROP_ITME_CLICK = "prop_itme_click";
  /**
   * MY_PLAYLIST_SHOW, MY_PLAYLIST_COLLECT_SHOW and MY_PLAYLIST_SELECT_MODE sit here.
   * CLICK_MY_PLAYLIST, CLICK_CREATE_PLAYLIST and two CLICK_PROFILE_PAGE_PLAYLIST values are near
   * the top, and CLICK_PROFILE_PAGE_PLAYLIST_CREATE is just below.
   */
  public static final String MY_PLAYLIST_SHOW = "my_playlist_show";
  public static final String MY_DOWNLOAD_CONTENT = "my_download_content";
  public static final String MY_DOWNLOAD_RADIO_LIST_SHOW = "my_download_radio_list_show";
  public static final String INDIVIDUALIZATION_SWITCH_PAGE_SHOW =
      "individualization_switch_page_show";
  public static final String MY_PLAYLIST_COLLECT_SHOW = "my_playlist_collect_show";
  public static final String EXPOSE_MUSIC_RECOMMEND_MUSIC = "expose_music_recommend_music";
  public static final String CLICK_LIVE_INDOWNLOAD = "click_live_indownload";
  public static final String CLICK_INDIVIDUALIZATION_SWITCH = "click_individualization_switch";
  public static final String CLICK_PROFILE_PAGE_PLAYLIST_CREATE =
      "click_profile_page_playlist_create";
  /**
   * The show value that pairs with GIFTMISSIONS_CARD_CLICK. GIFTMISSIONSMORE_CARD_CLICK near the
   * top has no matching show value in this class.
   */
  public static final String GIFTMISSIONS_CARD_SHOW = "giftmissions_card_show";
}
