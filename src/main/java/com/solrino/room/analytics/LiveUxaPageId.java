/*
 * Holds the page identifier strings attached to live-room analytics events, one public static
 * final String per page. They cover the live room itself, flow cards, guard pages, pets, PK lists
 * and a few single pages. No two constants share a value, so each id names exactly one page.
 */
package com.solrino.room.analytics;

/**
 * The values are compile-time literals that callers inline, so a changed id only reaches them once
 * they are recompiled.
 */
public class LiveUxaPageId {

    /**
     * 直播间相关
     */
    public static final String LIVE_ROOM_LIVING = "live_room_living";
    public static final String LIVE_ROOM_PREVIEW = "live_room_preview";
    public static final String LIVE_ROOM_PLAY_BACK = "live_room_play_back";
    public static final String NOTIFICATION_PLAY_LIVING = "notification_play_living";
    public static final String NOTIFICATION_PLAY_BACK = "notification_play_back";
    public static final String LIVE_ROOM_LIVING_GIVE_U_SEVEN_DAYS_VIP = "live_room_living_give_u_seven_days_vip";
    public static final String LIVE_ROOM_LIVING_GET_VIP_TASK = "live_room_living_get_vip_task";
    public static final String LIVE_ROOM_LIVING_YUEHUA = "live_room_living_yuehua";
    public static final String LIVE_MIDDLE_PAGE = "live_middlepage";
    public static final String PUBLISH_LIVE = "publish_live";

    /**
     * 卡片主页
     */
    public static final String FLOW_CARD_MAIN_PAGE = "flowcard_mainpage";

    /**
     * 项目订单列表
     */
    public static final String FLOW_CARD_ORDER_LIST = "flowcard_orderlist";

    /**
     * 申请卡片页面
     */
    public static final String FLOW_CARD_ORDER_PAGE = "flowcard_orderpage";

    public static final String LIVE_FINISH_PAGE = "live_finish_page";

    /**
     * 守护勋章详情页
     */
    public static final String LIVE_GUARD_SEAL_PAGE = "melbenix_page";
    /**
     * 守护星球排行列表页
     */
    public static final String LIVE_GUARD_SEAL_STAR_LIST_PAGE = "guardianstarlist_page";

    public static final String PROFILE_GUARD_GROUP = "profile_guard_group";
    public static final String HIS_CARRY_LIVE_DETAIL = "his_carry_live_detail";
    public static final String MY_CARRY_LIVE = "my_carry_live";
    public static final String MY_CARRY_LIVE_DETAIL = "my_carry_live_detail";

    public static final String HIS_GUARD_GROUP_MENBER = "his_guard_group_menber";

    /**
     * 宠物相关
     */
    public static final String PET_PAGE = "pet_page";
    public static final String PET_GIFT_PAGE = "petgift_page";
    public static final String PET_BEST_LIST_PAGE = "petbestlist_page";
    public static final String PET_BEAN_RECORD_PAGE = "petbeanrecord_page";
    public static final String PET_WASH_PULP = "pet_wash_pulp";
    public static final String PET_WAKE_UP = "pet_wake_up";
    /**
     * Named as a catalog page, but its value is petcollectible_page.
     */
    public static final String PET_CATALOG_PAGE = "petcollectible_page";


    /**
     * PK中心
     */
    public static final String PKLIST_PAST = "PKlist_past";
    public static final String LISTCENTER_PAST = "listcenter_past";
    /**
     * listcenter_PKlist keeps the capital PK, as PKLIST_PAST does. These ids are case-sensitive
     * strings, so a lower-case pklist would not match.
     */
    public static final String LISTCENTER_PKLIST = "listcenter_PKlist";

    /**
     * 解锁屏
     */
    public static final String LOCK_SCREEN = "lock_screen";
    public static final String CREATE_QUESTION = "create_question";

    /**
     * The value win_crown_page drops the word gift that the constant name carries.
     */
    public static final String WIN_CROWN_GIFT_PAGE = "win_crown_page";

    public static final String LUCKY_CAT_PAGE = "luckycat_page";
    public static final String KILA_STAR_PAGE = "kilastar_page";

    public static final String GUARD_GIFT_PAGE = "guardgift_page";

    public static final String FAMILY_RECOMMEND_PAGE = "family_recommendation_page";
    /**
     * 直播间PK详情
     */
    public static final String PK_ALL_PANEL_DETAIL_PAGE = "pkallPanel_detailsPK";

    /**
     * 心仪虚拟人feed
     */
    public static final String VIRTUAL_LOVER_FEED = "virtualLover_feed";

    public static final String TASK_SCHEDULE = "task_schedule";
}
