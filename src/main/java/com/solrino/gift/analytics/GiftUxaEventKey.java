/*
 * Holds the event-name strings for gift and live-room analytics as public static final constants,
 * grouped by feature with blank lines and short headings. Nothing here runs. Each constant is a
 * compile-time constant, so Java copies its literal into every class that reads it, and those
 * classes must be recompiled after a value changes. Renaming a constant changes only the Java
 * name. The string, which often differs from the name, stays the same, and that string is what any
 * code outside this class gets.
 */
package com.solrino.gift.analytics;

/**
 * No constructor is declared, so Java supplies a public no-argument one. All fields are static, so
 * an instance carries no data of its own.
 */
public class GiftUxaEventKey {

    //Roomkey
    public static final String LIVE_ROOM_LIVING = "live_room_living";
    /**
     * Although the constant name starts with LIVE_ROOM, the value does not start with "live_room".
     * A filter on that prefix over the strings therefore misses this event, and the same holds for
     * several entries below.
     */
    public static final String LIVE_ROOM_RANK_BANNER_CLICK = "rankBanner_guideSend_click";
    public static final String LIVE_ROOM_PKUSER_CLICK = "live_room_pkuser_click";
    public static final String LIVE_ROOM_NOTICE_CLICK = "live_room_notice_click";
    public static final String LIVE_ROOM_PLAY_BACK = "live_room_play_back";
    public static final String LIVE_ROOM_REST = "live_room_rest";
    /**
     * The tab and sub-tab strings form click/show pairs. "giftPanel_subTab_show" is paired with
     * "giftPanel_subTab_click" below it, while the tab-level show event is GIFT_PANEL_TAB_SHOW
     * further down.
     */
    public static final String LIVE_ROOM_GIFTPANEL_TAB_CLICK = "giftPanel_tab_click";
    public static final String LIVE_ROOM_GIFTPANEL_SUBTAB_CLICK = "giftPanel_subTab_click";
    public static final String LIVE_ROOM_GIFTPANEL_SUBTAB_SHOW = "giftPanel_subTab_show";
    /**
     * "sendGift_click" is one of several distinct send-related strings in this class, along with
     * "gift_send_click", "click_sendGift" and "sendGift_success". Each differs in word order or
     * case, so each is a separate event.
     */
    public static final String LIVE_ROOM_GIFTPANEL_SENDGIFT_CLICK = "sendGift_click";
    public static final String LIVE_ROOM_GIFTPANEL_LUCKGACHA_CLICK = "luckGacha_click";
    /**
     * This result event has no LIVE_ROOM prefix in its name, unlike the gacha click just above it.
     */
    public static final String LUCK_GACHA_RESULT_SHOW = "luckGacha_result_show";
    public static final String LIVE_ROOM_UPDOWN_GUIDE_SHOW = "live_room_updownGuide_show";
    public static final String LIVE_ROOM_BTNMENU_GUIDESEND_CLICK = "btnMenu_guideSend_click";
    public static final String LIVE_ROOM_DROPDOWN_NEXTROOM = "live_room_dropdown_nextroom";
    public static final String LIVE_ROOM_LIVING_PULLUP_NEXTROOM = "live_room_living_pullup_nextroom";
    /**
     * The six my_carry_live strings form pairs: each X_show has an X_live_show sibling whose value
     * inserts "_live" before "_show". Taking MY_CARRY_LIVE_DETAIL_SHOW as the example,
     * "my_carry_live_detail_show" becomes "my_carry_live_detail_live_show".
     */
    public static final String MY_CARRY_LIVE_SHOW = "my_carry_live_show";
    public static final String MY_CARRY_LIVE_LIVE_SHOW = "my_carry_live_live_show";
    public static final String MY_CARRY_LIVE_CORRIDOR_SHOW = "my_carry_live_corridor_show";
    public static final String MY_CARRY_LIVE_CORRIDOR_LIVE_SHOW = "my_carry_live_corridor_live_show";
    public static final String MY_CARRY_LIVE_DETAIL_SHOW = "my_carry_live_detail_show";
    public static final String MY_CARRY_LIVE_DETAIL_LIVE_SHOW = "my_carry_live_detail_live_show";
    public static final String INDEX_LIVE_MIDDLE_PAGE_SHOW = "live_middlepage_show";

    /**
     * "boat_input" and "boat_click" are the only two strings in this class with the bare "boat_"
     * prefix.
     */
    public static final String BOAT_INPUT = "boat_input";
    public static final String BOAT_CLICK = "boat_click";

    public static final String ANCHOR_MEDAL_SHOW = "anchorInfo_medal_show";
    public static final String ANCHOR_MEDAL_CLICK = "anchorInfo_medal_click";
    public static final String ANCHOR_PANEL_SHOW = "anchorInfoPanel_show";

    public static final String GIFT_PANEL_TAB_SHOW = "giftPanel_tab_show";
    public static final String GIFT_PANEL_RULE_AND_LOG_CLICK = "giftPanel_ruleAndlog_click";

    /**
     * These two values carry a "gift_" prefix. The similarly named keys in GiftUxaObjectKey
     * ("show_status", "send_status") lack it, so an event string and a key string never collide
     * here.
     */
    public static final String GIFT_SHOW_STATUS = "gift_show_status";
    public static final String GIFT_SEND_STATUS = "gift_send_status";

    public static final String GIFT_BUBBLE_SHOW = "giftbubble_show";

    //榜单
    public static final String GIFTBOARD_SHOW = "giftboard_show";
    /**
     * Board and tab events come as show/click pairs that share a prefix and differ only in the
     * suffix.
     */
    public static final String GIFTBOARD_CLICK = "giftboard_click";
    public static final String GIFT_TAB_SHOW = "gift_tab_show";
    public static final String GIFT_TAB_CLICK = "gift_tab_click";

    //直播间点击
    public static final String LIVE_CLICK = "live_click";

    /**
     * Among the pet_ strings in this class, only the guide-window show event is defined.
     */
    public static final String PET_GUIDEWINDOW_SHOW = "pet_guidewindow_show";

    /**
     * The three restroom_ strings are distinct from SEND_RED_PACKET below. "send_red_packet"
     * carries no restroom prefix, so it is a separate event.
     */
    public static final String RESTROOM_SEND_GIFT = "restroom_send_gift";
    public static final String RESTROOM_SEND_COMMENT = "restroom_send_comment";
    public static final String RESTROOM_SEND_RED_PACKET = "restroom_send_red_packet";
    public static final String SEND_RED_PACKET = "send_red_packet";

    public static final String GIFTGUIDE_SHOW = "giftGuide_show";

    //启航
    public static final String BAGSSHIPINGUIZU_SHOW = "bagsshipinguizu_show";
    public static final String BAGSSHIPINGUIZU_CLICK = "bagsshipinguizu_click";
    /**
     * The constant name mentions success, but the value ends in "_click" and contains no success
     * marker. Go by the string when matching events.
     */
    public static final String CLICK_PROP_OPEN_SUCCESS = "bagsshipinkaiqi_click";
    public static final String ALLBOATS_SHOW = "allboats_show";

    /**
     * The lianhua strings cover page show, check, check_go, success, fail and fail_get. Each is
     * its own literal, so recording "lianhua_check" never implies "lianhua_check_go".
     */
    public static final String GIFT_LIANHUA_PAGE_SHOW = "lianhua_page_show";
    public static final String GIFT_LIANHUA_FAIL = "lianhua_fail";
    public static final String LIANHUA_CHECK = "lianhua_check";
    public static final String LIANHUA_CHECK_GO = "lianhua_check_go";
    public static final String LIANHUA_SUCCESS = "lianhua_success";
    public static final String LIANHUA_FAIL_GET = "lianhua_fail_get";
    /**
     * The fenjie group defines check, check_go and success, and no fail string appears for it in
     * this class.
     */
    public static final String FENJIE_CHECK = "fenjie_check";
    public static final String FENJIE_CHECK_GO = "fenjie_check_go";
    public static final String FENJIE_SUCCESS = "fenjie_success";
    /**
     * This refining-button click is a separate string from the lianhua group above.
     */
    public static final String GOTO_REFINING_BUTTON_CLICK = "gotorefining_button_click";


    //直播间连击
    public static final String CLICK_COMBOBTN = "click_comboBtn";

    /**
     * The value starts with "click_" while the constant starts with GIFT_. Prefix filters on the
     * two behave differently.
     */
    public static final String GIFT_CLICK_GIFTLONGCLICK = "click_giftlongclick";

    public static final String PIA_LINE = "pia_line";

    //关注挽留
    public static final String SHOW_WINDOW_DOUBLE_CHECK = "show_window_doublecheck";
    /**
     * "follow_from_closepop" is the only string in this group without a "_show" or "_click" marker
     * at either end.
     */
    public static final String FOLLOW_FROM_CLOSEPOP = "follow_from_closepop";
    /**
     * The cancel and confirm strings have no feature prefix. Any code that uses them from any
     * feature sends the identical literal.
     */
    public static final String CLICK_CANCEL_BUTTON = "click_cancel_button";
    public static final String CLICK_CONFIRM_BUTTON = "click_confirm_button";
    public static final String CONTINUE_WINDOW_SHOW = "continue_window_show";
    public static final String FOLLOW_CLICK_WINDOW = "follow_click_on_window";
    public static final String UNFOLLOW_CLICK_WINDOW = "unfollow_click_on_window";

    /**
     * "goon" and "quit" are the two outcomes defined for the same popup prefix.
     */
    public static final String FEELIVE_START_POPUP_GOON = "feelive_start_popup_goon";
    public static final String FEELIVE_START_POPUP_QUIT = "feelive_start_popup_quit";

    /**
     * "_duration" is the only suffix of its kind in this class.
     */
    public static final String LIVE_LIVING_DURATION = "live_living_duration";

    /**
     * These carry a KEY_ prefix in their Java names, but they are event strings like their
     * neighbours. The prefix does not appear in the values.
     */
    public static final String KEY_CORNER_BANNER_SHOW = "cornerBanner_show";
    public static final String KEY_CORNER_BANNER_CLICK = "cornerBanner_click";


    /**
     * The value uses "enterclick" as one word, with no underscore before "click".
     */
    public static final String TAOZHUANGSALE_ENTERCLICK = "taozhuangsale_enterclick";


    // 每日抽卡
    public static final String DRAW_CARD_GOODS_CLICK = "luckcardGoods_click";
    /**
     * The constant name says DRAW_CARD while the value starts with "luckcard". The strings below
     * mix both naming forms, but every value in this group starts with "luckcard".
     */
    public static final String DRAW_CARD_VIEW_SHOW = "luckcardView_show";
    public static final String DRAW_CARD_VIEW_CLICK = "luckcardView_click";
    /**
     * The name says MODE while the value says "times". Match on "luckcardView_times_click".
     */
    public static final String DRAW_CARD_VIEW_MODE_CLICK = "luckcardView_times_click";
    public static final String DRAW_CARD_VIEW_LOG_AND_RULE_SHOW = "luckcardView_logAndRule_show";
    public static final String DRAW_CARD_VIEW_LOG_CLICK = "luckcardView_log_click";
    public static final String DRAW_CARD_VIEW_RULE_CLICK = "luckcardView_rule_click";
    public static final String LUCK_CARD_VIEW_GUIZU_CLICK = "luckcardView_guizu_click";
    /**
     * This constant's name matches its value word for word in upper case, unlike most names in
     * this group.
     */
    public static final String LUCKCARDVIEW_VERSION_CHOOSE = "luckcardView_version_choose";
    public static final String LUCKCARD_GUIDEWINDOW_SHOW = "luckcard_guidewindow_show";
    public static final String LUCKCARD_GUIDEWINDOW_CLICK = "luckcard_guidewindow_click";
    /**
     * "red_packet_click" and "click_red_packet" just below contain the same words in different
     * order. They are two different strings.
     */
    public static final String RED_PACKET_SHOW = "red_packet_show";
    public static final String RED_PACKET_CLICK = "red_packet_click";

    // 设置误触屏蔽开关
    public static final String CLOSE_CHECKBOX_SHOW = "close_checkbox_show";
    /**
     * The next constant's value contains "pocket", not "packet". A filter on "red_packet" matches
     * this one and misses the next.
     */
    public static final String CLICK_RED_PACKET = "click_red_packet";
    public static final String CLICK_RED_POCKET_SUCCESS = "click_red_pocket_success";

    //拼团
    public static final String PINTUAN_CLICK = "pintuan_click";
    /**
     * Most pintuan strings start with "pintuan_". PINTUANMY_SHOW uses the camel-case
     * "pintuanMy_show", and PINTUAN_BOAT_ID_COPY uses "boatID_copy" with no pintuan prefix.
     */
    public static final String PINTUAN_LIST_SHOW = "pintuan_list_show";
    public static final String PINTUAN_CREATE = "pintuan_create";
    public static final String PINTUAN_DETAIL_SHOW = "pintuan_detail_show";
    public static final String PINTUAN_JOIN = "pintuan_join";
    public static final String PINTUAN_JOIN_CLICK = "pintuan_join_click";
    public static final String PINTUAN_GIFT_SHOW = "pintuan_gift_show";
    public static final String PINTUAN_NEW_LIST_SHOW = "pintuan_new_list_show";
    public static final String PINTUAN_PACKAGE_SLIDE = "pintuan_package_slide";
    public static final String PINTUANMY_SHOW = "pintuanMy_show";
    public static final String PINTUAN_ONECLICK = "pintuan_oneClick";
    /**
     * The value "boatID_copy" shares its "boatID" spelling with the KEY_BOAT_ID value in
     * GiftUxaObjectKey, but one is an event string and the other a key.
     */
    public static final String PINTUAN_BOAT_ID_COPY = "boatID_copy";
    public static final String PINTUAN_SHARE_CLICK = "pintuan_share_click";

    //充团
    public static final String PINTUANPAY_SHOW = "pintuanPay_show";
    /**
     * The pintuanPay and pintuanRule strings join the words without an underscore, unlike
     * "pintuan_click".
     */
    public static final String PINTUANPAY_CLICK = "pintuanPay_click";
    public static final String PINTUANRULE_CLICK = "pintuanRule_click";

    /**
     * "ptMy_check" and "ptMyTab_click" use the shortened "pt" form, so a search for "pintuan"
     * misses them.
     */
    public static final String PTMY_CHECK = "ptMy_check";
    public static final String PTMYTAB_CLICK = "ptMyTab_click";

    // 礼物面板
    public static final String GIFT_PANEL_OPERATE_SHOW_RESULT = "gift_panel_operate_show_result";
    /**
     * The operate show event ends in "_show_result" rather than plain "_show".
     */
    public static final String GIFT_PANEL_OPERATE_CLICK = "gift_panel_operate_click";
    public static final String GIFT_SEND_CLICK = "gift_send_click";
    /**
     * "click_giftBtn" and "click_stockTab" mix a lower-case verb prefix with camel-case nouns. The
     * exact case must be kept when matching.
     */
    public static final String CLICK_GIFTBTN = "click_giftBtn";
    public static final String CLICK_STOCKTAB = "click_stockTab";
    /**
     * The constant name has CLICK twice, but the value "zhuangbanenter_click" has it only once, as
     * a suffix.
     */
    public static final String CLICK_GIFT_ZHUANGBANENTER_CLICK = "zhuangbanenter_click";
    public static final String KITSBUY_BUTTON_CLICK = "kitsbuy_button_click";

    /**
     * This is the only string in this class starting with "finish_".
     */
    public static final String FINISH_LOTTIE_YUEHUA = "finish_lottie_yuehua";

    /**
     * Each action here has a plain click and a "_send" click as two separate strings.
     */
    public static final String CLICK_GUANGBO = "click_guangbo";
    public static final String CLICK_GUANGBO_SEND = "click_guangbo_send";
    public static final String CLICK_SHANGQIANG = "click_shangqiang";
    public static final String CLICK_SHANGQIANG_SEND = "click_shangqiang_send";

    /**
     * This show event pairs with "click_comboBtn" defined earlier. The verb sits at opposite ends
     * of the two strings.
     */
    public static final String COMBOBTN_SHOW = "comboBtn_show";

    //自定义分区
    public static final String CLICK_GETCAT = "click_getCat";
    public static final String CLICK_SELECTCAT = "click_selectCat";

    /**
     * The guard strings include a guide click, a guide show and a join click. The his_guard_group
     * strings separately cover show, click_join and join.
     */
    public static final String CLICK_GUIDE_JOIN_GUARD = "click_guide_join_guard";
    public static final String GUIDE_JOIN_GUARD_SHOW = "guide_join_guard_show";
    public static final String CLICK_JOIN_GUARD = "click_join_guard";
    public static final String HIS_GUARD_GROUP_SHOW = "his_guard_group_show";
    public static final String HIS_GUARD_GROUP_CLICK_JOIN = "his_guard_group_click_join";
    public static final String HIS_GUARD_GROUP_JOIN = "his_guard_group_join";

    /**
     * "sendGift_success" shares its camel-case "sendGift" with "sendGift_click" near the top of
     * the class.
     */
    public static final String SEND_GIFT_SUCCESS = "sendGift_success";

    public static final String CLICK_SENDGIFT = "click_sendGift";
    /**
     * Unlike "click_sendGift", this value is all lower case, so "sendgift" and "sendGift" do not
     * match case-sensitively.
     */
    public static final String CLICK_SENDGIFT_INTOUWEIWINDOW = "click_sendgift_intouweiwindow";

    /**
     * The three announcement strings share one prefix. Preview and start extend the base click
     * string with a suffix.
     */
    public static final String CLICK_START_LIVE_ANNOUNCEMENT = "click_start_live_announcement";
    public static final String CLICK_START_LIVE_ANNOUNCEMENT_PREVIEW = "click_start_live_announcement_preview";
    public static final String CLICK_START_LIVE_ANNOUNCEMENT_START = "click_start_live_announcement_start";

    /**
     * These are the most generic strings in this class. Any feature that uses them sends identical
     * values.
     */
    public static final String BUTTON_SHOW = "button_show";
    public static final String BUTTON_CLICK = "button_click";

    //结束聚能关闭按钮点击事件
    public static final String CLICK_END_GROUP = "click_end_group";

    /**
     * The pkView strings all follow the "pkView_<target>_click" pattern. Only the middle word
     * tells them apart.
     */
    public static final String PKVIEW_CENTERTEXT_CLICK = "pkView_centerText_click";
    public static final String PKVIEW_CONSUMELIST_CLICK = "pkView_consumeList_click";
    public static final String PKVIEW_ENDMVP_CLICK = "pkView_endMVP_click";
    public static final String PKVIEW_GUIDESEND_CLICK = "pkView_guideSend_click";
    public static final String PKVIEW_PKICON_CLICK = "pkView_pkIcon_click";
    public static final String PKVIEW_RENCENTMVP_CLICK = "pkView_rencentMVP_click";
    public static final String PKVIEW_SOONMVP_CLICK = "pkView_soonMVP_click";
    public static final String PKVIEW_USERINFO_CLICK = "pkView_userInfo_click";
    public static final String PKVIEW_WON_CLICK = "pkView_won_click";
    public static final String PKVIEW_GETRESULT_CLICK = "pkView_getResult_click";

    // PK 面板
    public static final String PK_ALL_PANEL_DETAIL_SHOW = "pkallPanel_details_show";
    /**
     * The pkallPanel strings use "pkall" as one word. Among them, only consumeList has both a show
     * and a click form.
     */
    public static final String PK_ALL_PANEL_HISTORY_SHOW = "pkallPanel_history_show";
    public static final String PK_ALL_PANEL_CONSUMELIST_SHOW = "pkallPanel_consumeList_show";
    public static final String PK_ALL_PANEL_CONSUME_LIST_CLICK = "pkallPanel_consumeList_click";
    public static final String PK_ALL_PANEL_MVP_REWARD_CLICK = "pkallPanel_mvpReward_click";
    public static final String PK_ALL_PANEL_RESULT_RED_USER_CLICK = "pkallPanel_resultRedUser_click";
    public static final String PK_ALL_PANEL_RESULT_BLUE_USER_CLICK = "pkallPanel_resultBlueUser_click";

    //PK结果浮窗出现时的事件id
    public static final String PK_RESULT_SHOW = "pkResult_show";

    //限时礼物
    public static final String CRAFTING_TIMELIMITGIFT_CLICK = "crafting_timelimitgift_click";

    // 图鉴
    public static final String CARDILLUSTRATED_PAGE_SHOW = "cardillustrated_page_show";
    /**
     * Every cardillustrated string is lower case after the prefix, so "allcollect" and
     * "allcollectpage" are distinct values.
     */
    public static final String CARDILLUSTRATED_ALLCOLLECT_CLICK = "cardillustrated_allcollect_click";
    public static final String CARDILLUSTRATED_ALLCOLLECTPAGE_SHOW = "cardillustrated_allcollectpage_show";
    public static final String CARDILLUSTRATED_EXPLAIN_CLICK = "cardillustrated_explain_click";
    public static final String CARDILLUSTRATED_MISSIONRECORD_SHOW = "cardillustrated_missionrecord_show";
    public static final String CARDILLUSTRATED_MISSIONREVIEW_SHOW = "cardillustrated_missionreview_show";
    public static final String CARDILLUSTRATED_ALVENOR_CLICK = "cardillustrated_alvenor_click";
    /**
     * This is the only constant in this class named in lower case. Its name is identical to its
     * value.
     */
    public static final String cardillustrated_missioncomplete_show = "cardillustrated_missioncomplete_show";

    // 收藏礼物
    public static final String CLICK_COLLECTIBLE_GIFTPANEL_CLICK = "collectible_giftpanel_click";
    /**
     * These constants are named COLLECTIBLE or COLLECTION_BOOK, but every value except
     * HOW_UNLOCKGIFT_CLICK starts with "collectible".
     */
    public static final String COLLECTIBLEGIFT_PAGE_SHOW = "collectiblegift_page_show";
    public static final String COLLECTIBLEGIFT_GOTOLIGHTUP_CLICK = "collectiblegift_gotolightup_click";
    /**
     * The value ends in "collectibleicon_click" even though the name says COLLECTION_GIFT.
     */
    public static final String COLLECTION_BOOK_COLLECTION_GIFT_CLICK = "collectiblegift_collectibleicon_click";
    public static final String COLLECTION_BOOK_HELP_GROUP_CLICK = "collectiblegift_giftgroup_click";
    public static final String HOW_UNLOCKGIFT_CLICK = "howunlockgift_click";

    // 扭蛋
    public static final String CLICK_ONEMORE_GIFTNIUDAN = "click_onemore_giftniudan";
    /**
     * The one-more and ten-more strings differ only in the count word.
     */
    public static final String CLICK_TENMORE_GIFTNIUDAN = "click_tenmore_giftniudan";

    /**
     * The float-notice pair uses camel case, "floatNotice", not snake case.
     */
    public static final String FLOAT_NOTICE_SHOW = "floatNotice_show";
    public static final String FLOAT_NOTICE_CLICK = "floatNotice_click";

    /**
     * The haili strings include a bonus click and a get-window show/click pair.
     */
    public static final String HAILI_BONUS_CLICK = "haili_bonus_click";
    public static final String HAILI_GET_WINDOW_SHOW = "haili_get_window_show";
    public static final String HAILI_GET_WINDOW_CLICK = "haili_get_window_click";

    /**
     * Each of these live-room actions has its own "click_" string, and "click_share" is the
     * shortest.
     */
    public static final String CLICK_LIVE_ROOM_CONNECT_HOST = "click_live_room_connect_host";
    public static final String CLICK_LIVE_ROOM_MINIMIZE = "click_live_room_minimize";
    public static final String CLICK_LIVE_ROOM_PRIVATE_MESSAGE = "click_live_room_private_message";
    public static final String CLICK_LIVE_ROOM_QUIT = "click_live_room_quit";
    public static final String CLICK_PRIVATE_OUTINFO = "click_private_outinfo";
    public static final String CLICK_SHARE = "click_share";

    // 直播间会员任务
    public static final String LIVE_ROOM_LIVING_SEVEN_DAYS_VIP_TASK_ENTRANCE_SHOW = "live_room_living_seven_days_vip_task_entrance_show";
    /**
     * In the VIP task group, "click_" strings are clicks and the other strings end in "_show".
     * Each click value repeats the prefix of the show value it belongs to, plus a final action
     * word.
     */
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_ENTRANCE = "click_live_room_living_get_vip_task_entrance";
    public static final String LIVE_ROOM_LIVING_GET_VIP_TASK_SHOW = "live_room_living_get_vip_task_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_REDEEM_VIP = "click_live_room_living_get_vip_task_redeem_vip";
    public static final String LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_SHOW = "live_room_living_get_vip_task_leave_inquery_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_GO_TO_LIGHT = "click_live_room_living_get_vip_task_leave_inquery_go_to_light";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_STILL_LEAVE = "click_live_room_living_get_vip_task_leave_inquery_still_leave";
    public static final String LIVE_ROOM_LIVING_CONGRATS_REDEEM_VIP_SHOW = "live_room_living_congrats_redeem_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_CONGRATS_REDEEM_VIP_LEARN_PRIVILEGE = "click_live_room_living_congrats_redeem_vip_learn_privilege";
    /**
     * The seven-day and three-day strings differ in spelling too: one uses "give_u" and the other
     * "give_you". Neither matches the other with a shared prefix filter.
     */
    public static final String LIVE_ROOM_LIVING_GIVE_U_SEVEN_DAYS_VIP_SHOW = "live_room_living_give_u_seven_days_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GIVE_U_SEVEN_DAYS_VIP_ACTIVATE = "click_live_room_living_give_u_seven_days_vip_activate";
    public static final String LIVE_ROOM_LIVING_GIVE_YOU_THREE_DAYS_VIP_SHOW = "live_room_living_give_you_three_days_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GIVE_YOU_THREE_DAYS_VIP_IKNOW = "click_live_room_living_give_you_three_days_vip_iknow";
}
