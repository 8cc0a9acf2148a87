/*
 * Holds the key strings, plus three int values, for analytics fields about gifts, PK, card draws,
 * pintuan and collectibles, as public static final compile-time constants. Java inlines each value
 * into the classes that read it, so changing one requires recompiling them. Several values differ
 * from others only in letter case, for example "typeid" for TYPE_ID and "typeId" for KEY_TYPE_ID.
 * Because Java string comparison is case-sensitive, those are different keys.
 */
package com.solrino.gift.analytics;

/**
 * Java supplies a public no-argument constructor, since none is declared. Every field is static.
 */
public class GiftUxaObjectKey {

    public static final String LIVING_ROOM = "living_room";

    public static final String KEY_ILLUSTRATEDTABID = "illustratedtabid";

    public static final String KEY_MISSIONID = "missionid";

    /**
     * The name speaks of collect gifts, but the value is the plain "giftid". It is distinct from
     * GOOD_ID's "goodid".
     */
    public static final String KEY_COLLECT_GIFT_ID = "giftid";
    public static final String KEY_IS_NEW = "isNew";

    public static final String KEY_COLLECTIBLE_UNLOCKTYPE = "collectible_unlocktype";

    public static final String KEY_IS_PAY = "isPay";

    public static final String KEY_COLLECTIBLE_NAME = "collectible_name";

    public static final String KEY_COLLECTIBLE_TYPE = "collectible_type";

    public static final String KEY_ISGET = "isGet";

    public static final String KEY_STATUS = "status";

    public static final String KEY_ISVALID = "isValid";

    public static final String GIFT_SEND_FROM_TYPE = "giftSendFromType";

    public static final String PAGEID = "pageId";

    public static final String PAGE_TYPE = "pagetype";

    /**
     * Both error key values begin with "erro_", not "error_". A lookup by the full word does not
     * find them.
     */
    public static final String ERROR_TYPE = "erro_type";
    public static final String ERROR_MSG = "erro_msg";

    public static final String KEY_ANCHORID = "anchorId";

    /**
     * "fromType" has no "gift" in it. It is separate from GIFT_SEND_FROM_TYPE's
     * "giftSendFromType".
     */
    public static final String GIFT_PANEL_FROM_TYPE = "fromType";

    public static final String KEY_BUTTON_TYPE = "buttonType";

    public static final String KEY_LIVING_ROOM_MASTER = "livingroommaster";

    //异形礼物根据大小分类
    public static final String GOOD_SIZE = "goodSize";
    /**
     * "goodtype" is all lower case, while "goodSize" above uses camel case.
     */
    public static final String GOOD_TYPE = "goodtype";

    public static final String KEY_USER_STATUS = "userStatus";

    //售卖礼物id
    public static final String GOOD_ID = "goodid";

    public static final String GIFT_EFFECT_CHOOSE = "gifteffectchoose";

    //礼物类型id
    public static final String TYPE_ID = "typeid";

    //礼物数量埋点字段
    public static final String GIFT_NUM = "giftnum";

    public static final String GIFT_LEVEL = "giftlevel";


    public static final String KEY_PK_ID = "pkid";

    public static final String KEY_PK_PERCENT = "pkpercent";

    //PK结果被隐藏字段
    public static final String IS_HIDDEN = "ishidden";

    /**
     * "tab", "tabId" and "panelId" at TAB_PANEL_ID are three different keys.
     */
    public static final String KEY_TAB = "tab";

    public static final String TAB_ID = "tabId";
    public static final String GIFT_VALUE = "giftvalue";

    public static final String UID_GRADE = "uidgrade";

    public static final String JIN_YAN_TYPE = "jinyantype";

    public static final String RECEIVED_ID = "received_id";
    public static final String SEND_ID = "send_id";

    /**
     * These match the middle of the event strings "gift_show_status" and "gift_send_status" but
     * are separate values.
     */
    public static final String SHOW_STATUS = "show_status";
    public static final String SEND_STATUS = "send_status";

    public static final String BIG_GIFT_NUM = "bigGiftNum";

    public static final String SMALL_GIFT_NUM = "smallGiftNum";

    public static final String WATCH_TYPE = "watchType";

    //赠送礼物状态（连击情况）
    public static final String SEND_GIFT_STATE = "sendgiftstate";

    public static final String WINDOW_TYPE = "windowType";

    //是否是背包
    public static final String IS_BACK_PACK = "isBackpack";

    //View操作中当前展现的结果
    public static final String DISPLAY_RESULT = "displayResult";

    public static final String KEY_ORIGIN_PLACE_GIFT_TYPE = "origintype";

    public static final String KEY_PET_ID = "petid";
    /**
     * The value is "roomid", with no "pet" in it.
     */
    public static final String KEY_PET_ROOM_ID = "roomid";

    //拼团
    public static final String KEY_PINTUANID = "pintuanID";

    public static final String KEY_BONUS_TYPE = "bonusType";
    public static final String KEY_BONUS_STATUS = "bonusStatus";

    //启航
    public static final String KEY_BOAT_ID = "boatID";

    public static final String KEY_PAGE_AT = "pageAt";

    public static final String COUNT = "count";

    public static final String CONTENT_ID = "content_id";

    /**
     * This is "typeId" in camel case, while TYPE_ID above holds "typeid".
     */
    public static final String KEY_TYPE_ID = "typeId";

    public static final String SIZE_TYPE = "sizeType";

    public static final String ITEM_TYPE = "itemType";

    public static final String ITEM_SUBTYPE = "item_subtype";

    public static final String KEY_GUIDE_WINDOW_TYPE = "guidewindowtype";

    public static final String KEY_CARD_VERSION_TYPE = "cardversiontype";

    public static final String LUCKY_CARD_TYPE = "cardtype";

    public static final String DRAW_CARD_VIEW_TYPE = "luckcardViewType";

    public static final String DRAW_CARD_IS_CLICK_GREY = "isclickGrey";

    public static final String DRAW_CARD_AWARD_CLICK_POSITION = "clickPosition";

    public static final String DRAW_CARD_AWARD_GOODS_ID = "awardGoodsId";

    public static final String KEY_IS_CONTINUE = "isContinue";

    public static final String IS_COMBINATION_GOODS = "isCombinationGoods";
    /**
     * The constant is named NOBLE_TYPE, but the value is "guizutype".
     */
    public static final String NOBLE_TYPE = "guizutype";
    public static final String PERSON_TYPE = "personType";
    public static final String USE_CACHE = "useCache";
    public static final String ENTER_TYPE = "entertype";
    public static final String ENTERID = "enterid";
    public static final String SOURCE_TYPE = "sourcetype";

    //倍数送礼
    public static final String IS_DOUBLE_HIT = "isDoubleHit";

    public static final String ORDER_NO = "orderno";

    /**
     * The LIVE_ROOM prefix appears only in these names. The values "position", "amount" and
     * "subPosition" are generic.
     */
    public static final String LIVE_ROOM_RANK_CLICK_POSITION = "position";

    public static final String LIVE_ROOM_GIFT_AMOUNT = "amount";

    public static final String LIVE_ROOM_GIFT_SUBPOSITION = "subPosition";

    /**
     * These are the only int fields here, and each equals the number in its name.
     */
    public static final int COMMON_NUMBER_ONE = 1;
    public static final int COMMON_NUMBER_TWO = 2;
    public static final int COMMON_NUMBER_THREE = 3;

    public static final String TAB_PANEL_ID = "panelId";

    public static final String UNLOCK_GIFT_TYPE = "unlockgift_type";
}
