/*
 * Holds a flat set of public static final String constants, each pairing a Java identifier with an
 * event string, grouped under short feature headings. There are no methods, no mutable state and
 * no required call order; other code reads the fields directly. Each field is a compile-time
 * constant set from a literal, so javac copies the string into every class that references it. A
 * changed value therefore reaches a caller only after that caller is recompiled. Field names and
 * values follow no single scheme, so match against the value itself, never a form derived from the
 * field name.
 */
package com.solrino.room.analytics;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every member is static,
 * so an instance would carry nothing and callers use the class name instead.
 */
public class LiveUxaEventKey {
    /**
     * These three values share the prefix restroom_send_ and differ only in what follows it
     * (red_packet, gift, comment), so a startsWith test on that prefix matches all three and none
     * of the other values in this class.
     */
    public static final String RESTROOM_SEND_RED_PACKET = "restroom_send_red_packet";
    public static final String RESTROOM_SEND_GIFT = "restroom_send_gift";
    public static final String RESTROOM_SEND_COMMENT = "restroom_send_comment";
    /**
     * The value is just live_click, with no object named, while many values below end in _show,
     * _click, _success, _fail or _error to mark the kind of occurrence; a filter on the _click
     * suffix alone would not single this one out.
     */
    public static final String LIVE_CLICK = "live_click";
    // 连麦列表
    public static final String LIVE_CONNECT_LIST_SHOW = "connectlist_show";
    /**
     * Values keep their exact letter case, and String.equals is case-sensitive: click_stockTab on
     * the next lines carries a capital T, so comparing it with click_stocktab returns false. The
     * same holds for click_giftBtn, click_getCat and click_selectCat.
     */
    public static final String CLICK_SWITCHING_CLARITY = "click_switching_clarity";
    public static final String CLICK_CLOSE_BUTTON = "click_close_button";
    public static final String CLICK_CAROUSEL = "click_carousel";
    public static final String CLICK_STOCKTAB = "click_stockTab";
    public static final String CLICK_ACTIVITY = "click_activity";
    public static final String CLICK_MUSICIAN = "click_musician";
    public static final String CLICK_FUNNYMAN = "click_funnyman";
    public static final String CLICK_GIFTBTN = "click_giftBtn";
    public static final String CLICK_TOOL_REPORT = "click_tool_report";
    public static final String CLICK_GETCAT = "click_getCat";
    public static final String CLICK_SELECTCAT = "click_selectCat";
    public static final String CLICK_WISHLIST_SWITCH = "click_wishlist_switch";
    public static final String CLICK_BARRAGE_SWITCH = "click_barrage_switch";
    public static final String CLICK_BARRAGE_SEND_BUTTON = "click_barrage_send_button";
    public static final String CLICK_MORE_BUTTON = "click_more_button";
    public static final String CLICK_SHARE = "click_share";
    public static final String CLICK_RANK_LIST = "click_ranklist";
    public static final String CLICK_GIFT_MAP = "click_gift_map";
    /**
     * The wish list has a show value plus open_wish and close_wish; the toggle value
     * click_wishlist_switch above is a separate string, so counting wish list interactions means
     * combining all four values.
     */
    public static final String WISHLIST_SHOW = "wishlist_show";
    public static final String OPEN_WISH = "open_wish";
    public static final String CLOSE_WISH = "close_wish";
    public static final String CANCEL_MATCH = "cancel_match";
    public static final String CLICK_DETAIL = "click_detail";
    public static final String CLICK_END_GROUP = "click_end_group";
    public static final String CLOSE_INVITE_CARD = "close_invite_card";
    public static final String CLICK_RANK_FANS = "click_rank_fans";
    public static final String CLICK_MORE_DATA = "click_moredata";
    public static final String CLICK_CLEAR_SCREEN = "click_clearscreen";
    public static final String CLICK_LOCKSCREEN = "click_lockscreen";
    public static final String CLICK_PRIVATE_OUTINFO = "click_private_outinfo";
    /**
     * The value is jump_livingroom, with no click_ prefix even though the field name starts with
     * CLICK, so a search for click_ in recorded values will not find it.
     */
    public static final String CLICK_JUMP_LIVING_ROOM = "jump_livingroom";
    /**
     * RED_PACKET_CLICK holds red_packet_click, while CLICK_RED_PACKET further down holds
     * click_red_packet; the words are the same but the order differs, so the two never compare
     * equal.
     */
    public static final String RED_PACKET_CLICK = "red_packet_click";
    public static final String RED_PACKET_SHOW = "red_packet_show";
    public static final String SEND_RED_PACKET = "send_red_packet";
    /**
     * This value uses redenvelope where its neighbours use red_packet, so a contains("red_packet")
     * test would match the surrounding values but miss this one.
     */
    public static final String RED_PACKET_BUBBLE_SHOW = "redenvelope_bubble_show";
    public static final String RED_PACKET_MIDDLE_SHOW = "red_packetmiddle_show";
    public static final String RED_PACKET_PAGE_SHOW = "red_packet_page_show";
    // 商城
    public static final String TAOZHUANGSALE_ENTERCLICK = "taozhuangsale_enterclick";
    public static final String ZHUANGBANENTER_CLICK = "zhuangbanenter_click";
    public static final String CLICK_HEART_CHOOSE_SHOP = "click_heart_choose_shop";
    /**
     * The four gift effects values form a two-by-two grid: work or unwork crossed with show or
     * click. The camel-case giftEffects segment must be matched with its capital E.
     */
    public static final String GIFT_EFFECTS_WORK_SHOW = "giftEffects_work_show";
    public static final String GIFT_EFFECTS_UNWORK_SHOW = "giftEffects_unwork_show";
    public static final String GIFT_EFFECTS_WORK_CLICK = "giftEffects_work_click";
    public static final String GIFT_EFFECTS_UNWORK_CLICK = "giftEffects_unwork_click";
    public static final String CLICK_BLACKLIST = "click_blacklist";
    public static final String LINE_VIEW_SHOW = "lineview_show";
    /**
     * jiechujinyan_done ends with the whole of jinyan_done, so an endsWith or contains test on
     * jinyan_done matches both values; only String.equals tells them apart.
     */
    public static final String JIN_YAN_DONE = "jinyan_done";
    public static final String JIE_CHU_JIN_YAN_DONE = "jiechujinyan_done";
    public static final String JIN_CHANG_SHOW = "jinchang_show";
    public static final String FINISH_LOTTIE_YUEHUA = "finish_lottie_yuehua";
    /**
     * Both medal values begin with anchorInfo_, and ANCHOR_PANEL_SHOW further down holds
     * anchorInfoPanel_show, so a startsWith("anchorInfo") test catches all three.
     */
    public static final String ANCHOR_MEDAL_SHOW = "anchorInfo_medal_show";
    public static final String ANCHOR_MEDAL_CLICK = "anchorInfo_medal_click";
    // 顶部公告
    public static final String CLICK_ANNOUCEMENT = "click_annoucement";
    public static final String LIVE_ROOM_NOTICE_CLICK = "live_room_notice_click";
    // 开播预告
    public static final String CLICK_START_LIVE_ANNOUNCEMENT = "click_start_live_announcement";
    public static final String CLICK_START_LIVE_ANNOUNCEMENT_PREVIEW = "click_start_live_announcement_preview";
    public static final String CLICK_START_LIVE_ANNOUNCEMENT_START = "click_start_live_announcement_start";
    public static final String CLICK_ADVANCE = "click_advance";
    public static final String CREATE_ADVANCE_SUCCESS = "createAdvance_success";
    // 守护团相关
    public static final String JOIN_GUARD_GROUP = "join_guard_group";
    public static final String EXIT_GUARD_GROUP_SUCCESS = "exit_guard_group_success";
    public static final String GIVE_GIFT_BUTTON_CLICK = "give_gift_button_click";
    public static final String GIFTGUARD_JOINGROUP_CLICK = "giftguard_joingroup_click";
    public static final String GUARDIANMISSION_BUTTON_CLICK = "guardianmission_button_click";
    public static final String GUARDIANPRIZESUCCESS_WINDOW_SHOW = "guardianprizesuccess_window_show";
    // 查看守护等级入口点击
    public static final String CLICK_PROFILE_GUARD_GROUP_LIVE_ROOM = "click_profile_guard_group_liveroom";
    public static final String GUARD_GROUP_SHOW = "guard_group_show";
    public static final String INFORMATION_CARD_EXCLUSIVE_DECOR_SHOW = "Information_card_zhuanshushow";
    public static final String INFORMATION_CARD_EXCLUSIVE_DECOR_CLICK = " Information_card_zhuanshuclick";
    public static final String PREMANENT_GUARD_BRAND_SHOW = "premanent_guard_brand_show";
    public static final String PREMANENT_GUARD_BRAND_CLICK = "premanent_guard_brand_click";
    public static final String EDIT_GUARD_BRAND_CLICK = "edit_guard_brand_click";
    public static final String PRIVILEGE_DETAISL_CLICK = "privilege_detaisl_click";
    // 礼物
    public static final String CLICK_GIFT_ICON = "click_gift_icon";
    /**
     * click_guangbo is a prefix of click_guangbo_send, and click_shangqiang of
     * click_shangqiang_send, so prefix matching on either short value also picks up its send
     * variant.
     */
    public static final String CLICK_GUANGBO = "click_guangbo";
    public static final String CLICK_SHANGQIANG = "click_shangqiang";
    public static final String CLICK_GUANGBO_SEND = "click_guangbo_send";
    public static final String CLICK_SHANGQIANG_SEND = "click_shangqiang_send";
    /**
     * The two niudan values differ only in onemore versus tenmore, so they share the suffix
     * _giftniudan.
     */
    public static final String CLICK_ONEMORE_GIFTNIUDAN = "click_onemore_giftniudan";
    public static final String CLICK_TENMORE_GIFTNIUDAN = "click_tenmore_giftniudan";
    public static final String FIRST_EXCLUSIVE_GIFT_SEND = "first_exclusivegift_send";
    public static final String FIRST_SUPPORTS_STICK_SEND = "first_supportsstick_send";
    // 顶部pk
    public static final String LIVE_ROOM_RANK_BANNER_CLICK = "rankBanner_guideSend_click";
    public static final String LIVE_ROOM_BTNMENU_GUIDESEND_CLICK = "btnMenu_guideSend_click";
    /**
     * These values put the upper-case PKinvite after the verb, as do accept_PKinvite_click,
     * receive_PKinvite_show and refuse_PKinvite_click elsewhere, while invitePK_show and
     * invitePK_click reverse the order; no single substring covers both forms.
     */
    public static final String PK_CLICK_UNFOLLOWED_PKINVITE = "click_unfollowed_PKinvite";
    public static final String PK_CLICK_SEARCH_PKINVITE = "click_search_PKinvite";
    public static final String CLICK_LISTCENTER_PKLIST = "click_listcenter_PKlist";
    public static final String CLICK_LISTCENTER_PAST_SHOW = "click_listcenter_past_show";
    public static final String LISTCENTER_PKLIST_SHOW = "listcenter_PKlist_show";
    public static final String PKLIST_PAST_SHOW = "PKlist_past_show";

    //连麦相关
    public static final String REMOVE_CONNECT = "remove_connect";
    public static final String RESTART_CONNECTED_USER = "restart_connected_user";
    public static final String TOP_CONNECTED_SUCCESS = "top_connected_success";
    public static final String ADD_CONNECT_LIST = "add_connectlist";
    public static final String REMOVE_CONNECT_LIST = "remove_connectlist";

    /**
     * This value ends in _failed, while the host and viewer mic values below end in _fail and the
     * voice connect value ends in _error; a failure filter needs all three spellings.
     */
    public static final String LIVE_BARRAGE_SEND_FAILED = "barrage_send_failed";
    public static final String FIRST_BARRAGE_SEND = "first_barrage_send";

    // pk结果展示
    public static final String PK_RESULT_SHOW = "pkResult_show";
    public static final String ACCEPT_PK_INVITE_CLICK = "accept_PKinvite_click";

    // 计算直播时长
    public static final String LIVE_LIVING_DURATION = "live_living_duration";

    /**
     * Only these two fields carry a KEY_ prefix in the name; their values, cornerBanner_show and
     * cornerBanner_click, carry no such prefix.
     */
    public static final String KEY_CORNER_BANNER_SHOW = "cornerBanner_show";

    public static final String KEY_CORNER_BANNER_CLICK = "cornerBanner_click";

    /**
     * SET_GIFT_NUMBER holds setGift_success, which shares no word with its field name; the
     * calButton_ values and cal_added sit beside it but start differently.
     */
    public static final String CALBUTTON_SHOW = "calButton_show";
    public static final String SET_GIFT_NUMBER = "setGift_success";
    public static final String CAL_ADDED = "cal_added";
    public static final String CALBUTTON_CLICK = "calButton_click";

    public static final String RECEIVE_PK_INVITE_SHOW = "receive_PKinvite_show";
    public static final String CANCEL_INVITE_PK_CLICK = "cancel_invitePK_click";
    /**
     * Three values start with kilastar_: the two livingroom values here and kilastar_page_show
     * further down.
     */
    public static final String KILASTAR_LIVINGROOM_SHOW = "kilastar_livingroom_show";
    public static final String KILASTAR_LIVINGROOM_CLICK = "kilastar_livingroom_click";

    /**
     * The field name shortens to RECOMMEND but the value spells out family_recommendation, so all
     * three family values share the prefix family_recommendation_.
     */
    public static final String FAMILY_RECOMMEND_PAGE_SHOW = "family_recommendation_page_show";
    public static final String FAMILY_RECOMMENDATION_LIVINGROOM_SHOW = "family_recommendation_livingroom_show";
    public static final String FAMILY_RECOMMENDATION_LIVINGROOM_CLICK = "family_recommendation_livingroom_click";

    public static final String KILASTAR_PAGE_SHOW = "kilastar_page_show";

    // 直播跑马灯
    public static final String FLOAT_NOTICE_SHOW = "floatNotice_show";
    public static final String FLOAT_NOTICE_CLICK = "floatNotice_click";
    public static final String ACTIVITY_SHOW = "activity_show";

    /**
     * barrage_send_click and click_barrage_send_button above are separate strings;
     * barrage_send_failed and first_barrage_send also contain barrage_send, so
     * contains("barrage_send") returns four values.
     */
    public static final String LIVE_BARRAGE_SEND_CLICK = "barrage_send_click";
    public static final String COMMENT_SEND_CLICK = "comment_send_click";
    public static final String COMMENT_SEND_SUCCESS = "comment_send_success";

    public static final String SAVE_CONNECTED_SETTINGS = "save_connected_settings";
    public static final String ASK_FOR_CONNECT = "askfor_connect";

    // 主播/恋人语音连线
    public static final String MIC_START = "host_mic_start";
    public static final String MIC_SUCCEED = "host_mic_succeed";
    public static final String MIC_ERROR = "host_mic_fail";
    public static final String VIEWER_MIC_START = "viewer_mic_start";
    public static final String VIEWER_MIC_SUCCEED = "viewer_mic_succeed";
    public static final String VIEWER_MIC_ERROR = "viewer_mic_fail";
    public static final String VIEWER_VC_START = "viewer_vc_start";
    public static final String VIEWER_VC_SUCCEED = "viewer_vc_succeed";
    public static final String VIEWER_VC_ERROR = "viewer_vc_error";

    public static final String ANCHOR_PANEL_SHOW = "anchorInfoPanel_show";

    /**
     * book_show and book_click are separate from the bookCard_ values, whose camel-case segment
     * means a startsWith("book_") test does not include them.
     */
    public static final String BOOK_SHOW = "book_show";
    public static final String BOOK_CLICK = "book_click";
    public static final String BOOK_DELETE = "book_delete";
    public static final String BOOKCARD_SHOW = "bookCard_show";
    public static final String BOOKCARD_CLICK = "bookCard_click";
    public static final String BOOKCARD_REPLAY_SHOW = "bookCard_replay_show";
    public static final String BOOKCARD_REPLAY_CLICK = "bookCard_replay_click";
    public static final String MASKWORD_DELETE = "maskword_delete";

    // 提问
    public static final String CLICK_ASK_QUESTION = "click_ask_question";
    public static final String ASK_QUESTION_NODE = "ask_question_node";
    public static final String ASK_QUESTION_SUCCESS = "ask_question_success";
    public static final String ANSWER_QUESTION_NODE = "answer_question_node";
    public static final String SET_MONEY_QUESTION_NODE = "set_money_question_node";

    /**
     * All eight shop values start with liveshop_, so that prefix selects exactly this group from
     * this class.
     */
    public static final String LIVE_SHOP_CART_BUTTON_SHOW = "liveshop_cartbutton_show";
    public static final String LIVE_SHOP_CART_BUTTON_CLICK = "liveshop_cartbutton_click";
    public static final String LIVE_SHOP_CART_OPEN_CLICK = "liveshop_cartopen_click";
    public static final String LIVE_SHOP_CART_CLOSE_CLICK = "liveshop_cartclose_click";
    public static final String LIVE_SHOP_BUY_BUTTON_CLICK = "liveshop_buybutton_click";
    public static final String LIVE_SHOP_GOODS_ON_SALE_CLICK = "liveshop_goodsonsale_click";
    public static final String LIVE_SHOP_GOODS_OFF_SALE_CLICK = "liveshop_goodsoffsale_click";
    public static final String LIVE_SHOP_GOODS_LIST_SHOW = "liveshop_goodslist_show";

    // 直播推流流程
    public static final String PUBLISH_LIVE_SHOW = "publish_live_show";
    public static final String LOCK_SCREEN_SHOW = "lock_screen_show";
    public static final String RANK_CENTER_SHOW = "rank_center_show";
    public static final String CAROUSEL_PANEL_SHOW = "carousel_panel_show";
    public static final String CAROUSEL_CARD_CLICK = "carousel_card_click";
    public static final String CAROUSEL_SHOW = "carousel_show";
    /**
     * click_screen_record is a prefix of click_screen_recording on a later line, so prefix
     * matching on the former also returns the latter.
     */
    public static final String SCREEN_RECORD_START = "screen_record_start";
    public static final String SCREEN_RECORD_SUCCESS = "screen_record_success";
    public static final String CLICK_SCREEN_RECORD = "click_screen_record";
    public static final String CLICK_SCREEN_RECORDING = "click_screen_recording";
    public static final String FEELIVE_START_POPUP_GOON = "feelive_start_popup_goon";
    public static final String FEELIVE_START_POPUP_QUIT = "feelive_start_popup_quit";

    public static final String START_GRAB_CROWN_SUCCESS = "start_grab_crown_success";

    /**
     * PKview_show starts with an upper-case PK, while the pkView_ values further down start
     * lower-case; a case-sensitive startsWith("pkView_") misses this value.
     */
    public static final String PK_VIEW_SHOW = "PKview_show";
    public static final String PK_ALLPANEL_TASK_SHOW = "pkallPanel_task_show";
    public static final String PK_USERTASK_CLICK = "usertask_click";
    public static final String SHARD_FOR_GIFT_BANNER_SHOW = "shard_for_gift_banner_show";
    public static final String SHARD_FOR_GIFT_BANNER_CLICK = "shard_for_gift_banner_click";

    public static final String CLICK_RED_PACKET = "click_red_packet";
    /**
     * click_VIP_seat is a prefix of click_VIP_seat_userinfo, and the upper-case VIP must be kept
     * when matching these values and VIP_seat_show below.
     */
    public static final String CLICK_VIP_SEAT = "click_VIP_seat";
    public static final String CLICK_VIP_SEAT_USERINFO = "click_VIP_seat_userinfo";

    public static final String VIP_SEAT_SHOW = "VIP_seat_show";
    public static final String PK_DURATION_CLICK = "Pkduration_click";

    /**
     * The grab crown values share grab_crown, together with start_grab_crown_success above, so
     * contains("grab_crown") returns all seven.
     */
    public static final String GRAB_CROWN_POPUP_SHOW = "grab_crown_popup_show";
    public static final String GRAB_CROWN_CAROUSEL_SHOW = "grab_crown_carousel_show";
    public static final String CLICK_GRAB_CROWN_POPUP_CONFIRM = "click_grab_crown_popup_confirm";
    public static final String CLICK_GRAB_CROWN_SENDGIFT = "click_grab_crown_sendgift";
    public static final String CLICK_GRAB_CROWN_REFRESH = "click_grab_crown_refresh";
    public static final String CLICK_GRAB_CROWN_CAROUSEL = "click_grab_crown_carousel";

    public static final String CLICK_RED_POCKET_SUCCESS = "click_red_pocket_success";

    public static final String RECEIVE_GIFT_BUBBLE_SHOW = "receive_gift_bubble_show";
    public static final String CLICK_RECEIVE_GIFT_BUBBLE_CLOSE_BUTTON = "click_receive_gift_bubble_close_button";
    public static final String SHANG_QIANG_BUBBLE_SHOW = "shangqiangbubble_show";
    public static final String REFUSE_PK_INVITE_CLICK = "refuse_PKinvite_click";
    public static final String CLICK_GUIDE_JOIN_GUARD = "click_guide_join_guard";
    public static final String CLICK_JOIN_GUARD = "click_join_guard";
    public static final String GUIDE_JOIN_GUARD_SHOW = "guide_join_guard_show";
    public static final String JOIN_GROUP_BANNER_SHOW = "join_group_banner_show";
    public static final String JOIN_GROUP_BANNER_CLICK = "join_group_banner_click";

    /**
     * These two values are upper case and equal to their own field names, unlike the lower-case
     * and camel-case values elsewhere in this class.
     */
    public static final String ROTATE_SCREEN = "ROTATE_SCREEN";
    public static final String ROTATE_CLICK = "ROTATE_CLICK";
    public static final String LIVE_THRUBOOK_CLICK = "live_thruBook_click";

    // start 游戏玩法优化
    public static final String GIFTMISSIONS_CARD_SHOW = "giftmissions_card_show";
    public static final String GIFTMISSIONS_CARD_CLICK = "giftmissions_card_click";
    public static final String CLICK_GAMEPLAY_GIFT_PANEL_OPERATE = "click_gameplay_gift_panel_operate";
    // end 游戏玩法优化

    public static final String DRAW_CARD_GOODS_CLICK = "luckcardGoods_click";
    public static final String DRAW_CARD_VIEW_MODE_CLICK = "luckcardView_times_click";

    public static final String FRIEND_PK_FOLLOW_LIST_SHOW = "friendPK_followlist_show";
    public static final String FRIEND_PK_INVITE_CLICK = "friendPK_invitePK_click";
    public static final String FRIEND_PK_SEARCH_RESULT_SHOW = "friendPK_searchresult_show";
    public static final String INDEX_LIVE_MIDDLE_PAGE_SHOW = "live_middlepage_show";

    public static final String TASK_SCHEDULE_SHOW = "task_schedule_show";
    public static final String TASK_CLICK = "task_click";

    /**
     * These pkallPanel_ values join pkallPanel_task_show above; consumeList appears in both a
     * click value and a show value here, so its events are split across two strings.
     */
    public static final String PK_ALL_PANEL_DETAIL_SHOW = "pkallPanel_details_show";
    public static final String PK_ALL_PANEL_DETAIL_CLICK = "pkallPanel_details_click";
    public static final String PK_ALL_PANEL_CONSUME_LIST_CLICK = "pkallPanel_consumeList_click";
    public static final String PK_ALL_PANEL_HISTORY_SHOW = "pkallPanel_history_show";
    public static final String PK_ALL_PANEL_MVP_REWARD_CLICK = "pkallPanel_mvpReward_click";
    public static final String PK_ALL_PANEL_RESULT_RED_USER_CLICK = "pkallPanel_resultRedUser_click";
    public static final String PK_ALL_PANEL_RESULT_BLUE_USER_CLICK = "pkallPanel_resultBlueUser_click";
    public static final String PK_ALL_PANEL_CONSUMELIST_SHOW = "pkallPanel_consumeList_show";

    public static final String DOUBLE_BOOST_SUCCEEDED = "double_boost_succeeded";
    public static final String GIFTGUIDE_SHOW = "giftGuide_show";

    public static final String LIVE_ROOM_CONNECT_SUCCESS = "live_room_connect_success";
    public static final String LIVE_ROOM_DISCONNECT_SUCCESS = "live_room_disconnect_success";
    public static final String LIVE_ROOM_ADMIN_CONNECT_SUCCESS = "live_room_adminconnect_success";

    public static final String FANS_GROUP_ENTER_LIVING_ROOM = "fans_group_enter_living_room";
    public static final String FANS_GROUP_JOIN_EXPOSURE = "fans_group_join_exposure";
    public static final String FANS_GROUP_FANS_PANEL_JOIN_CHARGE = "fans_group_fans_panel_join_charge";
    public static final String FANS_GROUP_FANS_PANEL_JOIN = "fans_group_fans_panel_join";
    public static final String FANSCALL_SHARE_SWITCH_SHOW = "fanscall_share_switch_show";
    public static final String FANSCALL_SHARE_SWITCH_CLICK = "fanscall_share_switch_click";

    public static final String INVITE_PK_SHOW = "invitePK_show";
    public static final String INVITE_PK_CLICK = "invitePK_click";
    public static final String PKVIEW_PKICON_CLICK = "pkView_pkIcon_click";
    public static final String ENDPK_CLICK = "endPK_click";

    /**
     * live_room_living is a prefix of live_room_living_pullup_nextroom and of every VIP task value
     * below that does not start with click_, so startsWith on it matches far more than this one
     * state.
     */
    public static final String LIVE_ROOM_LIVING = "live_room_living";
    public static final String LIVE_ROOM_PLAY = "live_room_play";
    public static final String LIVE_ROOM_PLAY_BACK = "live_room_play_back";
    public static final String LIVE_ROOM_REST = "live_room_rest";

    /**
     * The banner has three distinct values (show, click and close), and the click value puts
     * click_ first while the other two start with the banner name.
     */
    public static final String COMSUME_BANNER_SHOW = "comsume_banner_show";
    public static final String CLICK_COMSUME_BANNER = "click_comsume_banner";
    public static final String CLOSE_COMSUME_BANNER = "close_comsume_banner";
    /**
     * SHIELD_WORD_MANAGER_SHOW holds blacklist_show and SHIELD_WORD_MANAGER_ADDED holds
     * maskword_success; they pair by value with click_blacklist and maskword_delete above, not by
     * field name.
     */
    public static final String SHIELD_WORD_MANAGER_SHOW = "blacklist_show";
    public static final String SHIELD_WORD_MANAGER_ADDED = "maskword_success";


    public static final String LIVE_ROOM_UPDOWN_GUIDE_SHOW = "live_room_updownGuide_show";
    public static final String LIVE_ROOM_LIVING_PULLUP_NEXTROOM = "live_room_living_pullup_nextroom";
    public static final String LIVE_ROOM_DROPDOWN_NEXTROOM = "live_room_dropdown_nextroom";

    public static final String LIVE_ROOM_FOLLOWTIPS_SHOW = "live_room_followtips_show";
    public static final String LIVE_ROOM_FOLLOWTIPS_CLICK = "live_room_followtips_click";
    public static final String LIVE_ROOM_FOLLOWTIPS_CLOSE = "live_room_followtips_close";
    public static final String FOLLOW_CLICK_WINDOW = "follow_click_on_window";
    public static final String UNFOLLOW_CLICK_WINDOW = "unfollow_click_on_window";
    public static final String FOLLOW_FROM_CLOSEPOP = "follow_from_closepop";
    public static final String FOLLOWED_AFTER_JION_GROUP_SHOW = "followed_after_jion_group_show";
    public static final String FOLLOWED_AFTER_JION_GROUP_CLICK = "followed_after_jion_group_click";
    /**
     * quickgift_click and the three quickgiftreview_ values all start with quickgift, so
     * startsWith on it returns all four.
     */
    public static final String QUICK_GIFT_CLICK = "quickgift_click";
    public static final String QUICK_GIFT_REVIEW_SHOW = "quickgiftreview_show";
    public static final String QUICK_GIFT_REVIEW_CONFIRM_CLICK = "quickgiftreview_confirm_click";
    public static final String QUICK_GIFT_REVIEW_LATER_CLICK = "quickgiftreview_later_click";

    public static final String LIVE_CANCEL_ADMIN_SUCCESS = "cancelAdmin_success";
    public static final String LIVE_SET_ADMIN_SUCCESS = "setAdmin_success";
    public static final String LIVE_SET_PERMISSION_SUCCESS = "setPermission_success";
    public static final String CLICK_LIVE_ROOM_PRIVATE_MESSAGE = "click_live_room_private_message";
    public static final String CLICK_LIVE_ROOM_CONNECT_HOST = "click_live_room_connect_host";
    public static final String CLICK_LIVE_ROOM_MINIMIZE = "click_live_room_minimize";
    public static final String CLICK_LIVE_ROOM_QUIT = "click_live_room_quit";
    /**
     * The gift panel fields hold values with no live_room prefix: giftPanel_ values,
     * sendGift_click and luckGacha_click. sendGift_click and click_sendGift below are different
     * strings.
     */
    public static final String LIVE_ROOM_GIFTPANEL_TAB_CLICK = "giftPanel_tab_click";
    public static final String LIVE_ROOM_GIFTPANEL_SUBTAB_CLICK = "giftPanel_subTab_click";
    public static final String LIVE_ROOM_GIFTPANEL_SUBTAB_SHOW = "giftPanel_subTab_show";
    public static final String LIVE_ROOM_GIFTPANEL_SENDGIFT_CLICK = "sendGift_click";
    public static final String LIVE_ROOM_GIFTPANEL_LUCKGACHA_CLICK = "luckGacha_click";
    public static final String LIVE_ADMIN_MENU_SHOW = "adminMenu_show";
    public static final String LIVE_ADMIN_PERMISSION_MENU_SHOW = "adminPermissionMenu_show";

    public static final String CLICK_SENDGIFT = "click_sendGift";
    /**
     * cancelflowcard_success_show contains flowcard but does not start with it, so a
     * startsWith("flowcard_") test over the flow card group below leaves it out.
     */
    public static final String CANCELFLOWCARD_SUCCESS_SHOW = "cancelflowcard_success_show";
    public static final String PETNICKNAME_SUCCESS_CLICK = "petnickname_success_click";
    public static final String PET_INTIMACY_WINDOW_SHOW = "petintimacy_window_show";

    /**
     * The invite card values sit here, but close_invite_card is declared near the top, so a
     * complete set needs contains("invite_card") rather than this block alone.
     */
    public static final String CLICK_INVITE_CARD = "click_invite_card";
    public static final String INVITE_CARD_BUTTON_CHANGE = "invite_card_button_change";
    public static final String INVITE_CARD_SHOW = "invite_card_show";
    public static final String CLICK_GUIDE_CARD = "click_guide_card";
    public static final String GUIDE_CARD_SHOW = "guide_card_show";

    /**
     * All these pkView_ values share one prefix, and the live_room_pkuser_click value after them
     * belongs to a different prefix family.
     */
    public static final String PKVIEW_CONSUMELIST_CLICK = "pkView_consumeList_click";
    public static final String PKVIEW_SOONMVP_CLICK = "pkView_soonMVP_click";
    public static final String PKVIEW_RENCENTMVP_CLICK = "pkView_rencentMVP_click";
    public static final String PKVIEW_ENDMVP_CLICK = "pkView_endMVP_click";
    public static final String PKVIEW_USERINFO_CLICK = "pkView_userInfo_click";
    public static final String PKVIEW_FOLLOW_CLICK = "pkView_follow_click";
    public static final String PKVIEW_GUIDESEND_CLICK = "pkView_guideSend_click";
    public static final String PKVIEW_CENTERTEXT_CLICK = "pkView_centerText_click";
    public static final String PKVIEW_WON_CLICK = "pkView_won_click";
    public static final String PKVIEW_PKVALUE_CLICK = "pkView_pkvalue_click";
    public static final String PKVIEW_GETRESULT_CLICK = "pkView_getResult_click";
    public static final String LIVE_ROOM_PKUSER_CLICK = "live_room_pkuser_click";


    public static final String CLOSE_CHECKBOX_SHOW = "close_checkbox_show";
    /**
     * The two switch values are voiceswitch_click and soundswitch_click; the second field name
     * splits the word differently, so search by the value.
     */
    public static final String VOICE_SWITCH_CLICK = "voiceswitch_click";
    public static final String PKVIEW_SOUNDS_WITCH_CLICK = "soundswitch_click";
    public static final String ENTRY_CLICK = "entry_click";
    public static final String COLLECTIBLEGIFT_GIFTICON_CLICK = "collectiblegift_gifticon_click";
    public static final String CATCHPACKETFAILED_WINDOWS_SHOW = "catchpacketfailed_windows_show";
    public static final String LIVE_FINISH_PAGE_SHOW = "live_finish_page_show";
    /**
     * The two end page fields hold click_attention and click_recommend_live_room; neither value
     * mentions the end page.
     */
    public static final String LIVE_END_PAGE_CLICK_ATTENTION = "click_attention";
    public static final String LIVE_END_PAGE_CLICK_RECOMMEND_LIVE_ROOM = "click_recommend_live_room";


    public static final String CLICK_ROUTE_SELECTION = "click_route_selection";

    public static final String PERSONAL_INFORMATION_CARD_CLICK = "personal_Information_card_click";
    public static final String PERSONAL_INFORMATION_CARD_SHOW = "personal_Information_card_show";


    /**
     * The pet values mix pet_ with an underscore and pet joined to the next word, so
     * startsWith("pet_") misses petcallsuccess_window_show and the petgrowrecord, petlove and
     * petfood values.
     */
    public static final String PETCALLSUCCESS_WINDOW_SHOW = "petcallsuccess_window_show";
    public static final String PET_GUIDEWINDOW_CLICK = "pet_guidewindow_click";
    public static final String PET_GUIDEWINDOW_SHOW = "pet_guidewindow_show";
    public static final String PET_CHANGEWINDOW_CLICK = "pet_changewindow_click";
    public static final String PET_CHANGEWINDOW_SHOW = "pet_changewindow_show";
    public static final String PET_CHANGEWINDOWSUCCESS_SHOW = "pet_changewindowsuccess_show";
    public static final String PET_SKILL_TAKE_EFFECT = "pet_skill_takeeffect";
    public static final String PET_TALENT_TAKE_EFFECT = "pet_talent_takeeffect";
    public static final String PET_GROW_RECORD_WINDOW_SHOW = "petgrowrecord_window_show";
    public static final String PET_BEAN_RECORD_PAGE_SHOW = "petbeanrecord_page_show";
    public static final String PET_BEST_LIST_PAGE_SHOW = "petbestlist_page_show";
    public static final String PET_LOVE_LIST_PAGE_SHOE = "petlovelist_page_show";
    public static final String PET_FOLLOW_SUCCESS = "petfollow_success";
    public static final String PET_FOLLOW_CANCEL = "petfollow_cancel";
    public static final String PET_GIFT_PAGE_SHOW = "petgift_page_show";
    public static final String PET_GIFT_SUCCESS_CLICK = "petgift_success_click";
    public static final String PET_PAGE_SHOW = "pet_page_show";
    public static final String PET_ANIMA_SHOW = "pet_animationa_show";
    public static final String PET_CATALOG_SHOW = "petcollectible_page_show";

    /**
     * GUARD_GIFT_CARD_REMIND_CLICK holds guardgift_card_click, and GUARD_GIFT_SUCCESS_DIALOG_SHOW
     * holds guardgiftsuccess_window_show, so field words and value words differ here.
     */
    public static final String GUARD_GIFT_PAGE_SHOW = "guardgift_page_show";
    public static final String GUARD_GIFT_ENTER_CLICK = "guardgift_enter_click";
    public static final String GUARD_GIFT_CARD_SHOW = "guardgift_card_show";
    public static final String GUARD_GIFT_CARD_REMIND_CLICK = "guardgift_card_click";
    public static final String GUARD_GIFT_POINT_WINDOW_SHOW = "guardgiftpoint_window_show";
    public static final String GUARD_GIFT_RECORD_PAGE_SHOW = "guardgiftrecord_page_show";
    public static final String GUARD_GIFT_SUCCESS_DIALOG_SHOW = "guardgiftsuccess_window_show";

    public static final String GUARDIANSEALREVIEW_WINDOW_SHOW = "guardiansealreview_window_show";
    public static final String GUARDIANSEALSUCCESS_WINDOW_SHOW = "guardiansealsuccess_window_show";
    public static final String MELBENIX_PAGE_SHOW = "melbenix_page_show";
    public static final String GUARDIANSTARLIST_PAGE_SHOW = "guardianstarlist_page_show";
    public static final String PIA_LINE = "pia_line";

    /**
     * Fields use both FLOW_CARD_ and FLOWCARD_, but every value in this block starts with
     * flowcard_, so the prefix test on the value covers the whole block.
     */
    public static final String JOINGROUP_WINDOW_SHOW = "joingroup_window_show";
    public static final String FLOW_CARD_MAIN_PAGE_SHOW = "flowcard_mainpage_show";
    public static final String FLOW_CARD_ENTER_CLICK = "flowcard_enter_click";
    public static final String FLOW_CARD_ORDER_CARD_CLICK = "flowcard_ordercard_click";
    public static final String FLOW_CARD_ORDER_LIST_SHOW = "flowcard_orderlist_show";
    public static final String FLOW_CARD_PREORDER_CLICK = "flowcard_preorder_click";
    public static final String FLOWCARD_ORDERPAGE_SHOW = "flowcard_orderpage_show";
    public static final String FLOWCARD_ORDERLISTBANNER_CLICK = "flowcard_orderlistbanner_click";
    public static final String FLOWCARD_PAYFAIL_SHOW = "flowcard_payfail_show";
    public static final String FLOWCARD_PAYSUCCESS_SHOW = "flowcard_paysuccess_show";
    public static final String FLOWCARD_CHECKWINDOW_SHOW = "flowcard_checkwindow_show";
    public static final String FLOWCARD_WHITELIST_SHOW = "flowcard_whitelist_show";
    public static final String FLOWCARD_REDPACKET_SEND = "flowcard_redpacket_send";
    public static final String FLOWCARD_SAYHI_CLICK = "flowcard_sayhi_click";
    public static final String FLOWCARD_SAYHI_SHOW = "flowcard_sayhi_show";



    public static final String PET_FOOD_FEED_WINDOW_SHOE = "petfoodfeed_window_show";
    public static final String PET_FOOD_FEED_SUCCESS_CLICK = "petfoodfeed_success_click";
    public static final String PET_FOOD_GET_WINDOW_SHOW = "petfoodget_window_show";
    public static final String PET_FOOD_GET_SUCCESS_CLICK = "petfoodget_success_click";
    public static final String PETWASHSUCCESS_WINDOW_SHOW = "petwashsuccess_window_show";
    public static final String PETWASHFAIL_WINDOW_SHOW = "petwashfail_window_show";
    public static final String PET_RACE_WINDOW_SHOW = "petrace_window_show";
    public static final String PET_SKILL_WINDOW_SHOW = "petskill_window_show";
    public static final String VISITORCAT_WINDOW_CLICK = "visitorcat_window_click";
    public static final String VISITORCAT_WINDOW_CLICKCLOSE = "visitorcat_window_clickclose";
    public static final String VISITORCAT_WINDOW_SHOW = "visitorcat_window_show";

    /**
     * These thirteen VIP task values start with either live_room_living_ for shows or
     * click_live_room_living_ for clicks; the shared substring live_room_living_ selects them
     * along with the pull-up value above.
     */
    public static final String LIVE_ROOM_LIVING_GET_VIP_TASK_SHOW = "live_room_living_get_vip_task_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_REDEEM_VIP = "click_live_room_living_get_vip_task_redeem_vip";
    public static final String LIVE_ROOM_LIVING_GIVE_U_SEVEN_DAYS_VIP_SHOW = "live_room_living_give_u_seven_days_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GIVE_U_SEVEN_DAYS_VIP_ACTIVATE = "click_live_room_living_give_u_seven_days_vip_activate";
    public static final String LIVE_ROOM_LIVING_GIVE_YOU_THREE_DAYS_VIP_SHOW = "live_room_living_give_you_three_days_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GIVE_YOU_THREE_DAYS_VIP_IKNOW = "click_live_room_living_give_you_three_days_vip_iknow";
    public static final String LIVE_ROOM_LIVING_CONGRATS_REDEEM_VIP_SHOW = "live_room_living_congrats_redeem_vip_show";
    public static final String CLICK_LIVE_ROOM_LIVING_CONGRATS_REDEEM_VIP_LEARN_PRIVILEGE = "click_live_room_living_congrats_redeem_vip_learn_privilege";
    public static final String LIVE_ROOM_LIVING_SEVEN_DAYS_VIP_TASK_ENTRANCE_SHOW = "live_room_living_seven_days_vip_task_entrance_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_ENTRANCE = "click_live_room_living_get_vip_task_entrance";
    public static final String LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_SHOW = "live_room_living_get_vip_task_leave_inquery_show";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_GO_TO_LIGHT = "click_live_room_living_get_vip_task_leave_inquery_go_to_light";
    public static final String CLICK_LIVE_ROOM_LIVING_GET_VIP_TASK_LEAVE_INQUERY_STILL_LEAVE = "click_live_room_living_get_vip_task_leave_inquery_still_leave";

    /**
     * virtualLove is a prefix of virtualLover, so startsWith("virtualLove") returns all four
     * values in this block.
     */
    public static final String VIRTUAL_LOVE_FEED_ITEM_SHOW = "virtualLove_feedItem_show";
    public static final String VIRTUAL_LOVE_FEED_ITEM_CLICK = "virtualLove_feedItem_click";
    public static final String VIRTUAL_LOVER_FEED_SHOW = "virtualLover_feed_show";
    public static final String VIRTUAL_LOVER_FEED_REFRESH = "virtualLover_feed_refresh";

    // 促销卡
    public static final String PROMOTION_CARD_SHOW = "promotioncard_show";
    public static final String PROMOTION_CARD_BUY_CLICK = "promotioncard_buy_click";
    public static final String PROMOTION_CARD_CLOSE_CLICK = "promotioncard_close_click";

    // 座驾
    public static final String LIVE_CAR_SHOW = "live_car_show";
    public static final String LIVE_CAR_MOUNT_SHOW = "mount_show";

    // 其他
    public static final String MY_CARRY_LIVE_CORRIDOR_SHOW = "my_carry_live_corridor_show";
    public static final String MY_CARRY_LIVE_SHOW = "my_carry_live_show";
    public static final String MY_CARRY_LIVE_LIVE_SHOW = "my_carry_live_live_show";
    public static final String MY_CARRY_LIVE_DETAIL_SHOW = "my_carry_live_detail_show";
    public static final String MY_CARRY_LIVE_DETAIL_LIVE_SHOW = "my_carry_live_detail_live_show";

    /**
     * The his_ values parallel the my_ ones above only for the carry live detail page;
     * his_guard_group_join is a prefix of his_guard_group_click_join only up to his_guard_group_,
     * so the two must be told apart by String.equals.
     */
    public static final String HIS_CARRY_LIVE_DETAIL_SHOW = "his_carry_live_detail_show";
    public static final String HIS_GUARD_GROUP_JOIN = "his_guard_group_join";
    public static final String HIS_GUARD_GROUP_CLICK_JOIN = "his_guard_group_click_join";
    public static final String HIS_GUARD_GROUP_SHOW = "his_guard_group_show";

}
