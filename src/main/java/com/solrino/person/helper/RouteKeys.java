/*
 * Holds the client's route names as string constants, one per destination page. The string value,
 * not the Java name, is the route identifier. Renaming a constant leaves the route unchanged,
 * while editing its value changes which route it names.
 */
package com.solrino.person.helper;

/**
 * 客户端路由表
 */
public class RouteKeys {

    /**
     * Values mix all-lowercase forms (shellmall) and camelCase forms (backgroundOptimization), so
     * a new or changed route must copy the exact string rather than derive it from the constant
     * name.
     */
    public static final String ROUTE_SHELL_MALL = "shellmall";
    public static final String ROUTE_BACKGROUND_OPTIMIZATION = "backgroundOptimization";
    public static final String ROUTE_MY_CLAW = "myClaw";
    public static final String ROUTE_MY_CLAW_RECORD = "myClawRecord";
    public static final String ROUTE_MY_CLAW_RADIO = "myClawRadio";
    public static final String ROUTE_DARK_MODE_SETTING = "darkModeSetting";
    public static final String ROUTE_BLACK_LIST_SETTING = "blackListSetting";
    public static final String ROUTE_LIVE_PLAYBACK_SETTING = "livePlayBackSetting";
    public static String ROUTE_RADIO_DOWNLOADED = "radioDownloaded";
    public static String ROUTE_DOWNLOADING = "downloading";
    public static String ROUTE_NOVEL_WORKS_LIST = "novelWorksList";
    public static String ROUTE_BOOK_SHELF_LIST = "bookShelfList";
    public static String ROUTE_USER_LEVEL_CENTER = "userlevelcenter";
    public static String ROUTE_COLLECTION = "collection";
    public static String ROUTE_DECOR_PAGE = "decorPage";
    /**
     * The value does not follow the constant name; the string prinoLiaHomePage is what identifies
     * this route.
     */
    public static String ROUTE_GIFT_WALL_HOME = "prinoLiaHomePage";
    public static String ROUTE_WATCH_RECORD = "watchrecord";
    public static String ROUTE_WORKS_LIST = "workslist";
    public static String ROUTE_VIP_RECHARGE = "viprecharge";
    public static String ROUTE_MY_PURCHASE = "mypurchase";
    public static String ROUTE_MY_FOLLOWED = "myfollowed";
    public static String ROUTE_USER_MEDAL_LIST = "userMedalList";
    public static String ROUTE_DIAMOND_TO_HONGDOU = "diamondtohongdou";
    public static String ROUTE_USER_INFO = "userinfo";
    public static String ROUTE_CHARGE = "charge";
    public static String ROUTE_MY_DOWNLOAD = "mydownload";
    public static String ROUTE_EDIT_PROFILE = "editprofile";
    public static String ROUTE_SEARCH = "search";
    public static String ROUTE_MY_FANS = "myfans";
    public static String ROUTE_MY_PROPS_LIST = "myPropsList";
    public static String ROUTE_SCAN_QRCODE = "scanqrcode";
    public static String ROUTE_DRAMA_MASTER_SELECT = "dramaMasterSelect";
    public static String ROUTE_BUY_MEMBERSHIP = "buyMemberShip";
    public static String ROUTE_ALL_VIP_RADIO_DRAMA = "allVipRadioDrama";
    public static String ROUTE_MY_LISTEN_LIST = "myListenList";
    public static String ROUTE_DRESS_SUIT_MALL = "dressSuitMall";
    public static final String ROUTE_DRESS_PACK_DETAIL = "dressPackDetail";
    public static String ROUTE_DRESS_DECORATE_BG = "dressDecorateBG";

}
