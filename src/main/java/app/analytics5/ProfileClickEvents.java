/*
 * Groups profile-area analytics names under section headings and holds only string constants, with
 * no logic. Nine values repeat AppEventNames fields with the same text. Six listing values are
 * Um_Event_-prefixed forms of AppEventNames values, so the same action can be named two ways
 * depending on which class a caller reads. SHOW_MEMBER_NOBLE_CENTER contains an ampersand, which
 * needs percent-encoding if the name is ever placed in a URL query.
 */
package app.analytics5;

/** Profile module analytics event names. */
public class ProfileClickEvents {

  // ==================== Profile Number/Earnings Buttons ====================
  public static final String CLICK_LEFT_GOLD = "click_left_gold";
  public static final String CLICK_TOTAL_DIAMOND = "click_total_diamond";
  /**
   * The value starts with Um_Event_ and a capital U, in the same style as the Um_Key_ keys in
   * AnalyticsKeys; the case is part of the string.
   */
  public static final String UM_EVENT_CLICK_PROFILE_NUMBER_BUTTOM =
      "Um_Event_click_profile_number_buttom";

  // ==================== Member Center ====================
  public static final String SHOW_MEMBER_NOBLE_CENTER = "show_member&noble_center";
  public static final String CLICK_THAW = "click_thaw";
  public static final String CLICK_NOBLE_CHECK_IN = "click_noble_check_in";
  public static final String SHOW_BUY_SUCCESSFULLY = "show_buy_successfully";

  // ==================== Teen Mode (青少年模式) ====================
  public static final String TEEN_LAYER_SHOW = "teen_layer_show";
  public static final String TEEN_RULE_SHOW = "teen_rule_show";
  /**
   * Separate from TURN_ON_TEEN_MODE_SUCCESS. Teen mode has both a click_ value and a _success
   * value for each direction, among twelve teen values in all.
   */
  public static final String CLICK_TURN_ON_TEEN_MODE = "click_turn_on_teen_mode";
  public static final String SET_TEEN_PASSWORD_SHOW = "set_teen_password_show";
  public static final String CLICK_TURN_OFF_TEEN_MODE = "click_turn_off_teen_mode";
  public static final String VERIFY_TEEN_PASSWORD_SHOW = "verify_teen_password_show";
  public static final String CLICK_TEEN_AUTHENTICATION = "click_teen_authentication";
  public static final String TEEN_HOME_PAGE_SHOW = "teen_home_page_show";
  public static final String TEEN_RADIO_DRAMA_PLAYBACK_SHOW = "teen_radio_drama_playback_show";
  public static final String CLICK_TEEN_IKNOW = "click_teen_iknow";
  public static final String TURN_ON_TEEN_MODE_SUCCESS = "turn_on_teen_mode_success";
  public static final String TURN_OFF_TEEN_MODE_SUCCESS = "turn_off_teen_mode_success";

  // ==================== Search Results ====================
  public static final String UM_EVENT_SEARCH_RESULT_TOTAL_SHOW = "Um_Event_search_result_total_show";

  // ==================== Listings ====================
  public static final String UM_EVENT_MY_COLLECTION_LIST_SHOW = "Um_Event_my_collection_list_show";
  /**
   * This value and the four below it each have a twin without the prefix in AppEventNames, for
   * example my_visit_history_list_show. The strings differ, so the two fields cannot stand in for
   * each other.
   */
  public static final String UM_EVENT_MY_VISIT_HISTORY_LIST_SHOW =
      "Um_Event_my_visit_history_list_show";
  public static final String UM_EVENT_HIS_WORK_LIST_SHOW = "Um_Event_his_work_list_show";
  public static final String UM_EVENT_MY_DOWNLOAD_LIST_SHOW = "Um_Event_my_download_list_show";
  public static final String UM_EVENT_DOWNLOAD_FILE_NOT_FOUND = "Um_Event_download_file_not_found";
  public static final String UM_EVENT_MY_PURCHASE_LIST_SHOW = "Um_Event_my_purchase_list_show";

  // ==================== Profile Visits ====================
  public static final String PROFILE_VISIT_SHOW = "profile_visit_show";

  // ==================== VIP ====================
  public static final String UM_EVENT_CLICK_VIP_RIGHT_SHOW = "Um_Event_click_vip_right_show";

  // ==================== Profile Page ====================
  public static final String CLICK_TUOKE_PROFILE_VISIT_MESSAGE = "click_tuoke_profile_visit_message";
  public static final String UM_EVENT_CLICK_VIP_OPEN_BUTTON = "Um_Event_click_vip_open_button";
  /**
   * The hisresume values vary in spelling: hisfollow_list has an underscore and hisfanslist does
   * not. Copy each value exactly rather than building it from a pattern.
   */
  public static final String CLICK_HISRESUME_HISROOMCARD = "click_hisresume_hisroomcard";
  public static final String CLICK_HISRESUME_HEAD = "click_hisresume_head";
  public static final String CLICK_GUESTSHAREUSER_CLASSIC = "click_guestshareuser_classic";
  public static final String CLICK_GUESTSHAREUSER_CARD = "click_guestshareuser_card";
  public static final String CLICK_HISRESUME_HISFOLLOW_LIST = "click_hisresume_hisfollow_list";
  public static final String CLICK_HISRESUME_HISFANSLIST = "click_hisresume_hisfanslist";
  public static final String CLICK_HISRESUME_HISDIAMONDS = "click_hisresume_hisdiamonds";
  /**
   * Same text as AppEventNames.CLICK_MYPAGE_LIVEROOM. CLICK_GUARD_RANK, CLICK_MEMBER_ICON,
   * CLICK_DAILYTASK and CLICK_DAILYTASK_REWARD below also match AppEventNames.
   */
  public static final String CLICK_MYPAGE_LIVEROOM = "click_mypage_liveroom";
  public static final String CLICK_HISRESUME_HISRADIO = "click_hisresume_hisradio";
  public static final String CLICK_HISRESUME_GIFTMAP = "click_hisresume_giftmap";
  public static final String HISGROUP_CLICK = "hisgroup_click";

  // ==================== Guard/Group ====================
  public static final String CLICK_GUARD_RANK = "click_guard_rank";
  /**
   * Has no AppEventNames counterpart, unlike CLICK_GUARD_RANK above.
   */
  public static final String CLICK_GUARD_GROUP = "click_guard_group";

  // ==================== Host Center ====================
  public static final String PROFILE_HOST_SHOW = "profile_host_show";

  // ==================== My Profile ====================
  public static final String CLICK_MYRESUME_SETTING = "click_myresume_setting";
  public static final String CLICK_MYRESUME_ADD_BADGE = "click_myresume_add_badge";
  /**
   * A hisresume value placed in the My Profile section. The myresume values around it use
   * followlist and fanslist, while the hisresume form is hisfollow_list.
   */
  public static final String CLICK_HISRESUME_GLORY_GROUP = "click_hisresume_glory_group";
  public static final String CLICK_MYRESUME_EDITINFO = "click_myresume_editinfo";
  public static final String CLICK_MEMBER_ICON = "click_member_icon";
  public static final String CLICK_MYRESUME_FOLLOWLIST = "click_myresume_followlist";
  public static final String CLICK_MYRESUME_FANSLIST = "click_myresume_fanslist";
  public static final String CLICK_MYRESUME_MYROOMCARD = "click_myresume_myroomcard";

  // ==================== Daily Tasks ====================
  public static final String CLICK_DAILYTASK = "click_dailytask";
  public static final String CLICK_DAILYTASK_REWARD = "click_dailytask_reward";
}
