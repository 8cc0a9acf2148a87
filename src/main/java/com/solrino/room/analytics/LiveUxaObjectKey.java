/*
 * Holds the parameter key strings used when recording live-room analytics events, loosely grouped
 * by feature such as gifts, pets, PK, red packets and wishes. Every member is a public static
 * final String, so the class serves only as a namespace and holds no state. Several constants
 * share one value, for example three that all equal fromType, so they name the same key. Others
 * differ only in letter case or separator and are therefore different keys.
 */
package com.solrino.room.analytics;

/**
 * Each constant is a compile-time String literal, so the Java compiler copies its value into every
 * class that reads it. Changing a value here only reaches those callers once they are recompiled
 * too.
 */
public class LiveUxaObjectKey {
    public static final  String                     LIVING_ROOM_FRAME               = "livingroomframe";
    /**
     * The value position is shared with TAB_POSITION and LIVE_ROOM_RANK_CLICK_POSITION, so all
     * three address one and the same key.
     */
    public static final  String                     POSITION                        = "position";
    /**
     * TYPE, LIVEROOM_CAR_TYPE and CLEAR_SCREEN_TYPE all hold the plain value type, so they are
     * interchangeable as keys.
     */
    public static final  String                     TYPE                            = "type";
    /**
     * The value is user, not uid; LIVE_ROOM_UID is the separate uid key.
     */
    public static final  String                     USER_ID                         = "user";
    public static final  String                     LIVE_ROOM_AMOUNT                = "amount";
    public static final  String                     GIFT_NUMBER_TYPE                = "giftnum";
    public static final  String                     ROUTE_TYPE                      = "routeType";
    /**
     * sourcetype here, source_type in KEY_SOURCE_TYPE and source in KEY_SOURCE are three distinct
     * strings. Picking the wrong constant sends the value under a different key.
     */
    public static final  String                     SOURCE_TYPE                     = "sourcetype";
    public static final  String                     PAGE_TYPE                       = "pagetype";
    public static final  String                     COUPON_ID                       = "couponid";
    /**
     * room_id with an underscore, while KEY_PET_ROOM_ID is roomid without one, so the two strings
     * are not equal.
     */
    public static final  String                     KEY_ROOM_ID                     = "room_id";
    public static final  String                     RECOMMENDATION                  = "recommendation";
    /**
     * The value is form_type, which matches none of the fromType constants. Using FROM_TYPE where
     * KEY_FROM_TYPE is meant therefore gives a different key.
     */
    public static final  String                     FROM_TYPE                       = "form_type";
    public static final  String                     PK_TYPE                         = "pk_type";
    public static final  String                     DO_NOT_REMIND                   = "dontremind";
    public static final  String                     JOIN_TYPE                       = "joinType";
    public static final  String                     CLOSETYPE                       = "closeType";
    /**
     * Same value as WISH_SWITCH_TYPE, so both name one key.
     */
    public static final  String                     SWITCH_TYPE                     = "switchType";
    public static final  String                     FOLLOW_TIPS_TYPE                = "followtipstype";
    public static final  String                     ATTENTION_TYPE                  = "attentionType";
    public static final  String                     CONTENT_ID                      = "content_id";
    public static final  String                     GOODS_TYPE                      = "goodstype";
    public static final  String                     GOODS_ID                        = "goodsid";
    public static final  String                     BANNER_TYPE                     = "bannerType";
    public static final  String                     BANNER_ID                       = "bannerid";
    public static final  String                     LOCK_TYPE                       = "lockType";
    public static final  String                     STATE_TYPE                      = "stateType";
    public static final  String                     TAB_TYPE                        = "tabType";
    public static final  String                     SHOWTYPE                        = "showType";
    /**
     * isFollow here and follow in FOLLOW are separate keys.
     */
    public static final  String                     IS_FOLLOW                       = "isFollow";
    public static final  String                     APPLY_ENTRANCE_TYPE             = "applyentranceType";
    public static final  String                     ACTIVITY_TYPE                   = "activityType";
    public static final  String                     ACTIVITY_ID                     = "activityid";
    public static final  String                     ANCHOR_NUM                      = "anchornum";
    /**
     * enterType with a capital T, while ENTER_TYPE and KEY_PET_ENTER_TYPE are both entertype in
     * lower case. String comparison is case-sensitive, so this one differs from the other two,
     * which are equal to each other.
     */
    public static final  String                     ENTERTYPE                       = "enterType";
    public static final  String                     ENTERID                         = "enterid";
    public static final  String                     LIVE_PERMISSION_TYPE            = "permissionType";
    public static final  String                     ENTER_TYPE                      = "entertype";
    public static final  String                     SOUND_SWITCH                    = "soundswitch";
    public static final  String                     LIVING_DURATION                 = "living_duration";
    /**
     * tabid in lower case, distinct from TAB_ID, whose value is tabId.
     */
    public static final  String                     TAB_ID_LOWER                    = "tabid";
    public static final  String                     INTIMACY_HEART                  = "intimacyheart";
    public static final  String                     GIFT_LEVEL_NAME                 = "giftlevel";
    public static final  String                     IS_CAROUSEL                     = "iscarousel";
    /**
     * userType, which differs only in case from USER_TYPE (usertype) and has nothing in common
     * with USER_ID (user).
     */
    public static final  String                     LIVE_USER_TYPE                  = "userType";
    public static final  String                     TALENT_NAME                     = "talentname";
    public static final  String                     DIAMOND_DISPLAY_STATUS          = "diamondDisplayStatus";
    public static final  String                     LIVE_ROOM_GIFT_SUBPOSITION      = "subPosition";
    /**
     * goodId in camel case, unlike KEY_GOOD_ID (goodid) and GOODS_ID (goodsid); the three are
     * different keys.
     */
    public static final  String                     LIVE_ROOM_GIFT_GOODID           = "goodId";
    public static final  String                     SKILL_NAME                      = "skillname";
    public static final  String                     VOICE_SWITCH_2                  = "twoplayer_voiceswitch";
    public static final  String                     VOICE_SWITCH_4                  = "fourplayer_voiceswitch";
    public static final  String                     BACK_TYPE                       = "backType";
    public static final  String                     LIVE_ROOM_CAR_DISPLAY_RESULT    = "display_result";
    /**
     * Named for the car display, but its value is the generic error_code.
     */
    public static final  String                     LIVE_ROOM_CAR_CODE              = "error_code";
    public static final  String                     RANK_TYPE                       = "rankType";
    public static final  String                     LIVING_ROOM                     = "living_room";
    public static final  String                     LIVING_ROOM_SUM                 = "living_room_sum";
    public static final  String                     TASK_TYPE                       = "task_type";
    public static final  String                     WATCH_LIVE_STATUS               = "watch_live_status";
    public static final  String                     TASK_PROGRESS                   = "task_progress";
    public static final  String                     GIFT_CACHE_LEVEL                = "gift_cache_level";
    /**
     * GIFT_CONFIRM_DIALOG_FROM_TYPE, GIFT_PANEL_FROM_TYPE and KEY_FROM_TYPE all equal fromType, so
     * a value written under any of them can be read back under either of the others.
     */
    public static final  String                     GIFT_CONFIRM_DIALOG_FROM_TYPE   = "fromType";
    public static final  String                     GIFT_PANEL_FROM_TYPE            = "fromType";
    public static final  String                     IS_JOIN_FANS_GROUP              = "is_join";
    public static final  String                     ISJUMP                          = "isJump";
    /**
     * KEY_ANCHORID further down holds the same anchorId value, while KEY_ANCHOR is the different
     * key anchor.
     */
    public static final  String                     KEY_ANCHOR_ID                   = "anchorId";
    public static final  String                     USER_TASK_TYPE                  = "tasktype";
    public static final  String                     KEY_PIA_MICRO_UIDS              = "pia_micro_uids";
    public static final  String                     SEND_6_KILASTARS                = "send_6_kilastars";
    public static final  String                     MESSAGE_ID                      = "push_msg_id";
    public static final  String                     KEY_WORK_ID                     = "workId";
    public static final  String                     KEY_FROM_TYPE                         = "fromType";
    public static final  String                     FRIEND_PK                       = "friendPK";
    public static final  String                     KEY_IS_STREAMER                 = "isStreamer";
    public static final  String                     FANS_GROUP_ERROR_TYPE           = "fans_group_error_type";
    public static final  String                     FANS_GROUP_ERROR_MESSAGE        = "fans_group_error_message";
    /**
     * Wrapped over two lines only for length; the value is the constant's name in lower case.
     */
    public static final  String                     FANS_GROUP_FANS_PANEL_JOIN_HAS_ENOUGH_BEAN
                                                                                    = "fans_group_fans_panel_join_has_enough_bean";
    public static final  String                     USER_RED_PACKET_TYPE            = "userredpackettype";
    public static final  String                     FLOW_NODE                       = "flow_node";
    public static final  String                     IS_BLACK_LIST                   = "isblacklist";
    public static final String CAROUSEL_TYPE = "carouselType";
    public static final String ADVANCE_TYPE = "advanceType";
    public static final String LIVE_TYPE = "live_type";
    public static final String QUICKQUERY = "quickQuery";
    public static final String TAB_ID = "tabId";
    public static final String KEY_IS_DYNAMIC_EFFECT = "isdynamiceffect";
    /**
     * giftid; the pet and guard gift ids use their own prefixed values, petgiftid and guardgiftid.
     */
    public static final String KEY_GIFTID = "giftid";
    public static final String KEY_GUARDLEVEL = "guardlevel";
    public static final String IS_GOLD_ENOUGH = "isGoldEnough";
    public static final String KEY_PRIZETYPE = "prizetype";
    public static final String KEY_PAYFORWASH = "payforwash";
    public static final String WISI_GIFT_AMOUNT = "giftamount";
    public static final String LIVEROOM_CAR_TYPE = "type";
    public static final String WISH_SET_GIFT = "setgift";
    public static final String USER_ROOM_TYPE = "userroomtype";
    public static final String RED_PACKET_NUM = "rednum";
    public static final String RED_PACKET_AMOUNT = "redPacketAmount";
    /**
     * KEY_MISSIONID and KEY_MISSION_ID both hold missionid, while KEY_MISSION_TYPE is
     * missioncardtype rather than a variant of missionid.
     */
    public static final String KEY_MISSIONID = "missionid";
    public static final String KEY_BUYTYPE = "buytype";
    public static final String KEY_SOURCE = "source";
    /**
     * Bean counts go under several keys: beannumber here, resourcesbeannumber, noblebeannumber,
     * petbeannum in KEY_BEAN_NUM and beannum in KEY_PET_CHANGE_BEAN_NUM. No two of these values
     * are equal.
     */
    public static final String KEY_BEANNUMBER = "beannumber";
    public static final String KEY_TEXT = "text";
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_TIME = "time";
    public static final String KEY_USER_NOBLE_TYPE = "usernobletype";
    /**
     * location; LOCATION_TYPE is locationType and KEY_LIVE_POSITION is livelocation, so these are
     * three different keys.
     */
    public static final String KEY_LOCATION = "location";
    public static final String PAGE = "page";
    public static final String KEY_CONNECT_USER = "connectuser";
    public static final String KEY_GUARDIANSEALID = "guardiansealid";
    public static final String KEY_COUNTSEAL = "countseal";
    public static final  String                     LIVE_SET_TYPE                   = "setType";
    public static final  String                     RED_BEAN                        = "redbean";
    public static final  String                     CARD_TYPE                       = "cardType";
    public static final  String                     CARD_CLASS                      = "cardclass";
    public static final  String                     KEY_NEXT_ROOM_TYPE              = "next_room_type";
    public static final  String                     KEY_MISSION_TYPE                = "missioncardtype";
    public static final  String                     RESOURCE_ID                     = "resource_id";
    public static final  String                     FOLLOW                          = "follow";
    /**
     * Despite its general name, the value carries the pet prefix: petbeannum.
     */
    public static final  String                     KEY_BEAN_NUM                    = "petbeannum";
    public static final  String                     KEY_RESOURCES_BEANNUMBER        = "resourcesbeannumber";
    public static final  String                     JIN_YAN_TIME                    = "jinyantime";
    public static final  String                     KEY_MODE                        = "mode";
    /**
     * failedreason, distinct from KEY_FAILREASON (failreason) and KEY_PET_CHANGE_FALL_REASON
     * (fallreason).
     */
    public static final  String                     KEY_FAILED_REASON               = "failedreason";
    public static final  String                     LOCATION_TYPE                   = "locationType";
    public static final  String                     LIVE_ADMIN_UID                  = "admin_uid";
    public static final  String                     FLOAT_NOTICE_TYPE               = "floatNoticeType";
    public static final  String                     KEY_GOOD_ID                     = "goodid";
    public static final  String                     KEY_MISSION_ID                  = "missionid";
    public static final  String                     KEY_CHANNEL                     = "channel";
    public static final  String                     KEY_ORDER_ID                     = "orderid";
    public static final  String                     MEDAL_ID                        = "medalid";
    public static final  String                     SHARE_TYPE                      = "shareType";
    public static final  String                     QUERY                           = "query";
    /**
     * The value is the bare word status, with no PK prefix, so any event using a plain status key
     * collides with it.
     */
    public static final  String                     PK_STATUS                       = "status";
    public static final  String                     KEY_PIA_SESSION_ID              = "pia_sessionId";
    public static final  String                     KEY_PET_BONE_LEVEL              = "petbonelevel";
    public static final  String                     KEY_GOLD                        = "gold";
    public static final  String                     VIRTUAL_LOVER_TAB               = "virtualLovertab";
    /**
     * Named as a position but stored as livelocation, which is unrelated to the position key.
     */
    public static final String KEY_LIVE_POSITION = "livelocation";

    //------------------------------宠物相关---------------------------------//
    public static final String KEY_PET_ID = "petid";
    public static final String KEY_PET_LEVEL = "petlevel";
    public static final String KEY_PET_TYPE = "pettype";
    public static final String KEY_PET_CLASSES = "petclasses";
    public static final String KEY_IS_FLOATING_SCREEN = "isfloatingscreen";
    public static final String KEY_IS_AUTO = "isauto";
    public static final String KEY_PET_ANIM_TYPE = "animationatype";
    /**
     * entertype equals ENTER_TYPE, so pet and non-pet events using either constant share one key.
     */
    public static final String KEY_PET_ENTER_TYPE = "entertype";
    public static final String PET_GIFT_ID = "petgiftid";
    public static final String KEY_PET_GIFT_TYPE = "petgifttype";
    /**
     * fallreason, a different string from failreason in KEY_FAILREASON.
     */
    public static final String KEY_PET_CHANGE_FALL_REASON = "fallreason";
    public static final String KEY_PET_CHANGE_BUTTON_TYPE = "buttontype";
    public static final String KEY_PET_CHANGE_BEAN_NUM = "beannum";
    public static final String KEY_IS_DEEP_LINK = "isdeeplink";
    public static final String KEY_FAILREASON = "failreason";
    public static final String KEY_CHANGE_PET_ID = "changepetid";
    public static final String KEY_GUIDE_NAME = "guidename";
    public static final String KEY_GUIDE_WINDOW_TYPE = "guidewindowtype";
    public static final String KEY_IS_CANCEL = "isCancel";
    /**
     * roomid, not the room_id of KEY_ROOM_ID.
     */
    public static final String KEY_PET_ROOM_ID = "roomid";


    public static final String PK_ID = "pkid";
    public static final String KEY_AUTO_CLICK = "autoclick";
    public static final String KEY_PACKAGEPRICE = "packageprice";
    public static final String KEY_PACKETCONDITIONS = "packetconditions";
    public static final String KEY_LEAD = "lead";
    public static final String KEY_PACKAGEID = "packageid";
    /**
     * buttonType in camel case, distinct from KEY_PET_CHANGE_BUTTON_TYPE (buttontype).
     */
    public static final String BUTTONTYPE = "buttonType";
    public static final String USER_TYPE = "usertype";
    /**
     * Same switchType value as SWITCH_TYPE.
     */
    public static final String WISH_SWITCH_TYPE = "switchType";
    public static final String PINTUAN_ID = "pintuanID";
    public static final String KEY_EVENT_ID = "eventId";
    /**
     * Another constant equal to position, alongside POSITION.
     */
    public static final String TAB_POSITION = "position";
    public static final String KEY_ANCHOR = "anchor";
    public static final String KEY_USER_AMOUNT = "useramount";
    public static final String KEY_GET_FOOD_NUM = "getfoodnum";
    public static final String KEY_NOBLE_BEAN_NUMBER = "noblebeannumber";

    public static final String WISH_LIST_PAGE_TYPE = "wishlistpageType";

    public static final String KEY_STYLE_TYPE ="styleType";
    public static final String KEY_BIZ_TYPE ="biz_type";
    public static final String KEY_LIVING_ROOM_MASTER ="livingroommaster";
    /**
     * source_type, not the sourcetype of SOURCE_TYPE.
     */
    public static final String KEY_SOURCE_TYPE ="source_type";

    public static final String KEY_ROOM_TYPE = "room_type";
    public static final String PRICE = "price";
    public static final String IS_MVP = "isMVP";


    public static final String GUARD_GIFT_ID = "guardgiftid";

    /**
     * Same anchorId value as KEY_ANCHOR_ID.
     */
    public static final String KEY_ANCHORID = "anchorId";


    public static final String KEY_GOODSNUM = "goodsnum";

    /**
     * redPacketNum, separate from RED_PACKET_NUM, whose value is rednum.
     */
    public static final String RED_PACKET_ALL_NUM = "redPacketNum";
    /**
     * Holds guardgiftid, the same value as GUARD_GIFT_ID, so the stage id and the gift id share
     * one key.
     */
    public static final String GUARD_GIFT_STAGE_ID = "guardgiftid";

    /**
     * Another constant equal to type, like TYPE and LIVEROOM_CAR_TYPE.
     */
    public static final String CLEAR_SCREEN_TYPE = "type";
    public static final String CLOSE_WISH_PAGE_TYPE = "closewishpageType";
    public static final String DRAW_CARD_AWARD_CLICK_POSITION = "clickPosition";
    public static final String DRAW_CARD_AWARD_GOODS_ID = "awardGoodsId";
    public static final String DRAW_CARD_IS_CLICK_GREY = "isclickGrey";
    public static final String DRAW_CARD_VIEW_TYPE = "luckcardViewType";
    public static final String KEY_PACKET_TYPE = "packetType";
    public static final String LIVE_OBJECT_TYPE = "objectType";
    /**
     * A third constant equal to position.
     */
    public static final String LIVE_ROOM_RANK_CLICK_POSITION = "position";
    /**
     * uid, distinct from USER_ID (user) and LIVE_ADMIN_UID (admin_uid).
     */
    public static final String LIVE_ROOM_UID = "uid";

}
