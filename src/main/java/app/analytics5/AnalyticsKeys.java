/*
 * Holds nine string constants that callers read directly. Seven values start with Um_Key_, and
 * several keep capitals such as NowPage or groupID, so the exact case is part of each key.
 */
package app.analytics5;

/** Common analytics key constants used across different analytic events. */
public class AnalyticsKeys {

  // ==================== Common Keys ====================
  public static final String NOW_PAGE_KEY = "Um_Key_NowPage";
  public static final String SOURCE_PAGE_KEY = "Um_Key_source_page";
  public static final String PROFILE_NUMBER_BUTTOM_KEY = "Um_Key_profile_number_buttom";
  public static final String GROUP_ID_KEY = "Um_Key_groupID";
  public static final String LABEL_ID_KEY = "Um_Key_labelID";

  // ==================== Search Keys ====================
  public static final String SEARCH_WORD_KEY = "search_word";
  /**
   * Unlike the other keys, this value and search_word above carry no Um_Key_ prefix.
   */
  public static final String SCENE_KEY = "scene";
  public static final String SEARCH_RESULT_TYPE_KEY = "Um_Key_search_result_type";

  // ==================== VIP Keys ====================
  public static final String VIP_TYPE_KEY = "Um_Key_vip_type";
}
