/*
 * Holds shared constants for gift features: int codes for unlock state, task and click types, gift
 * panel entry sources, newbie guides and follow-room filters; String codes for page and source
 * arguments; and String keys, an intent action and a content URI string. A few fields are
 * non-final statics that any code can reassign: SHOW_FULLSCREEN_WEBVIEW, which defaults to false,
 * the FOLLOW_ROOM_TYPE values and the NEWBIE_GUIDE_TYPE values. Many values repeat across groups,
 * and even inside one group, as the "4" used for both the fast-melt list and the chip detail page
 * shows. So a code only means something together with the group that reads it.
 */
package com.solrino.gift.constant;

/**
 * Only static fields, so no instance of this class carries any state.
 */
public class GiftConstant {

    /**
     * The two unlock states use 1 and 2, so 0 is neither of them.
     */
    public static final int TYPE_UNLOCKED = 1;     // 已经解锁（点亮）

    public static final int TYPE_NOT_UNLOCKED = 2;    // 未解锁（点亮）

    /**
     * TYPE_NEW_TASK uses 0, the same value as other default codes in this class.
     */
    public static final int TYPE_NEW_TASK = 0;              //新手周任务

    // 显示全屏的活动webview
    public static boolean SHOW_FULLSCREEN_WEBVIEW;

    /**
     * The value 2 is shared with TYPE_NOT_UNLOCKED; only the reading context tells them apart.
     */
    public static final int TYPE_ACTION_PANEL = 2;      //动作面板

    /**
     * The value 1 is shared with TYPE_UNLOCKED.
     */
    public static final int TYPE_FULLSCREEN = 1;        //全屏点击
    public static final String HEADSET_PLUG_KEY = "state";
    /**
     * The string is the argument name itself, so sender and reader must use the exact same text.
     */
    public static final String PARAMS_CARD_ID = "cardId";
    //首页
    public static final String GIFT_LIANHUA_PAGE_SHOW_HOME = "1";
    //炼化列表页
    public static final String GIFT_LIANHUA_PAGE_SHOW_REFINE_LIST = "2";
    //待炼化礼物列表
    public static final String GIFT_LIANHUA_PAGE_SHOW_MELT_LIST = "3";
    //待快速炼化列表
    public static final String GIFT_LIANHUA_PAGE_SHOW_FAST_MELT_LIST = "4";
    //待炼化已点亮礼物详情页
    public static final String GIFT_LIANHUA_PAGE_SHOW_SOURCE_RACE_CHIP = "4";
    //礼物图鉴页已点亮礼物详情页
    public static final String GIFT_LIANHUA_PAGE_SHOW_SOURCE_TUJIAN = "5";
    /**
     * 快速炼化页来源
     */
    // 来源于待快速炼化列表
    public static final String GIFT_LIANHUA_PAGE_FAST_MELT_PAGE = "2";
    // 来源于待炼化列表
    public static final String GIFT_LIANHUA_PAGE_MELT_PAGE = "1";
    /**
     * 碎片来源
     */
    // 炼化面板的更多
    public static final String GIFT_LIANHUA_PAGE_SOURCE_PANEL_MORE = "2";
    // 礼物面板可点亮的礼物
    public static final String GIFT_LIANHUA_PAGE_SOURCE_GIFT_PANEL = "3";
    //挂件页面
    public static final String GIFT_LIANHUA_PAGE_SOURCE_TYPE_GUAJIAN = "1";

    /**
     * Declared as a long; its unit is set by the code that reads it.
     */
    public static final long FIRST_CHARGE_TIME = 15;

    /**
     * The literal text, not the field name, is the key; renaming the field is harmless, but
     * changing the string makes lookups miss values written under the old text.
     */
    public static final String IS_FIRST_CLOSE_ROOM = "is_first_close_room";

    public static final String IS_FIRST_OPEN_DRAW_CARD = "is_first_open_draw_card";

    /**
     * 用于判断二次开盲盒时,再次一键开启多个盲盒时是否需要弹出提示
     */
    public static final String IS_SHOWED_OPEN_PROP_SUCCESS_NOTICE_DIALOG = "is_show_open_prop_success_notice_dialog";

    /**
     * 礼物面板，免费按钮弹框展示的条件
     **/
    //每个设备会弹出的两次
    public static final int FIRST_CHARGE_COUNT = 2;
    //标识首次充值后跑马灯点击删除的次数
    public static final String FIRST_CHARGE_TIME_COUNT = "first_charge_time_count";

    /**
     * 用于弹出充值页面前是否弹出提示弹框
     * true 弹框
     * false 不弹框
     */
    public static final String IS_SHOW_GIFT_NOTICE_DIALOG = "isShowGiftNoticeDialog";

    /**
     * The literal is in mixed case, so any lookup must match its case exactly.
     */
    public static final String CB_GROUP_GIFT_PAY_PROTOCOL = "cb_Group_Gift_Pay_Protocol";

    public static final String CREATE_LIVE_ROOM_PROTOCOL_BY_UID_SELECTED_STATE = "createLiveRoomProtocolByUidSelectedState";

    /**
     * The action string carries the app's package prefix, so it only matches receivers declared
     * with the same full text.
     */
    public static final String ACTION_OPEN_LIVE_ROOM = "com.solrino.kilaaudio.action_open_live_room";

    /**
     * Kept as a plain String, so callers must turn it into a Uri before querying the provider.
     */
    public static final String AUTHORITY_URI_LIVE_PLAY_BACK = "content://com.solrino.kilaaudio.sharedPreferencesProvider";
    /**
     * 用于消息栏中，直播分组标签中首页推荐的判断，服务器下发的房间类型全部为普通房间类型
     **/
    public static int FOLLOW_ROOM_TYPE_DEFAULT = 0; // 默认全部
    /**
     * Like FOLLOW_ROOM_TYPE_DEFAULT, this is not final, so any code can change it at runtime.
     */
    public static int FOLLOW_ROOM_TYPE_CLOSE = 1;

    /**
     * 用于查看回放
     */
    public static final String LIVE_CHANNEL_ID = "live_channel_id";

    /**
     * 我的店铺页面-进入装扮页面的类型 （用于slide跳转）
     **/
    public static final String DECORATION_ENTER_TYPE_RIGHT_TOP = "1";


    /**
     * 新手引导-基础（查看图鉴，星睿之名）
     **/
    public static int NEWBIE_GUIDE_TYPE_BASE = 1;
    /**
     * 新手引导-直播间（曝光，抽屉，点广场，免费礼物）
     **/

    public static int NEWBIE_GUIDE_TYPE_ENTER_LIVE = 2;
    /**
     * 新手引导-个人页（穿戴装扮）
     **/

    public static int NEWBIE_GUIDE_TYPE_BACKPACK = 3;

    /**
     * 记录上一次召唤抽卡抽奖引导弹框出现的时间
     **/
    public static final String LAST_SHOW_DRAWCARDANDGASHAPONGUIDE_TIME = "last_show_drawcardandgashaponguide_time";

    /**
     * 标记是否是10次抽卡模式
     **/
    public static final String IS_TEN_DRAW_CARD_MODE = "is_ten_draw_card_mode";

    /**
     * 是否有进入过背包
     **/
    public static final String HAS_SHOW_BACKPACK = "has_show_backpack";

    /**
     * 礼物面板展示类型
     */
    // 直播间礼物面板
    public static final int GIFT_PANEL_FROM_TYPE_OTHER = -1;
    /**
     * COMMON is 0 and OTHER is -1, so OTHER sits below every real panel source.
     */
    public static final int GIFT_PANEL_FROM_TYPE_COMMON = 0;
    /**
     * Codes 1 to 5 are unused here; the ranking boards take 6 to 8.
     */
    public static final int GIFT_PANEL_FROM_TYPE_HOURS_BANG = 6;//小时榜
    public static final int GIFT_PANEL_FROM_TYPE_DAY_BANG = 7;//日榜
    public static final int GIFT_PANEL_FROM_TYPE_WEEK_BANG = 8;//周榜
    public static final int GIFT_PANEL_FROM_TYPE_PK_ZHULI = 9;//PK助力
    public static final int GIFT_PANEL_FROM_TYPE_PK_ZHULI_GONGXINXI = 10;//PK助力贡献
    public static final int GIFT_PANEL_FROM_TYPE_CLOSE_DRAW_CARD = 11;//关闭抽卡入口
    public static final int GIFT_PANEL_FROM_TYPE_DRAW_CARD_ENTER_VIEW = 12;//抽卡召唤入口
    public static final int GIFT_PANEL_FROM_TYPE_GASHAPON_ENTER_VIEW = 13;//转蛋入口
    public static final int GIFT_PANEL_FROM_TYPE_GUARD_SINGLE = 14;//数萌贡献单挑面板
    public static final int GIFT_PANEL_FROM_TYPE_GUARD_WEEKLY = 15;//数萌贡献周面板
    public static final int GIFT_PANEL_FROM_TYPE_GUARD_TOTAL = 16;//数萌贡献总计面板
    public static final int GIFT_PANEL_FROM_TYPE_GUARD_INTIMACY = 17;//数萌全部成员亲密度贡献
    public static final int GIFT_PANEL_FROM_TYPE_EXCLUSIVE_GIFT = 18;//专属礼物
    public static final int GIFT_PANEL_FROM_TYPE_WHO_STICK = 19;//谁粘了
    public static final int GIFT_PANEL_FROM_TYPE_LIGHT_UP_GIFT = 20;//炼化礼物
    public static final int GIFT_PANEL_FROM_ROOM_FEED_RANK_PK = 21;//feed榜pk

    // 心愿单
    public static final int GIFT_PANEL_FROM_TYPE_WISH_UNDER_WAY = 22;//心愿进行中
    /**
     * The WISH_PANEL names repeat 22 and 23, so both names give the same value, and a switch
     * holding case labels for both names will not compile because the labels would be duplicates.
     */
    public static final int GIFT_PANEL_FROM_TYPE_WISH_COMPLETE = 23;//心愿单已完成
    public static final int WISH_PANEL_FROM_TYPE_UNDER_WAY = 22;//心愿进行中
    public static final int WISH_PANEL_FROM_TYPE_ACCOMPLISH = 23;//心愿单已完成
    /**
     * The live-room codes continue in sequence up to 27.
     */
    public static final int GIFT_PANEL_FROM_TYPE_COLLECT_LIGHT_UP = 24;//点亮
    public static final int GIFT_PANEL_FROM_TYPE_WIN_CROWN = 25;//王冠
    public static final int GIFT_PANEL_FROM_TYPE_TRAFFIC_CARD = 26;//流量卡
    public static final int GIFT_PANEL_FROM_TYPE_ORIGIN_PLACE = 27;//始发地
    // 资料页礼物面板
    public static final int GIFT_PANEL_FROM_TYPE_RED_PACKET = 100;//从红包进入
    /**
     * The profile-page sources start a second range at 100, which leaves 28 to 99 free for
     * live-room codes.
     */
    public static final int GIFT_PANEL_FROM_TYPE_VISITOR_LOGIN = 101;//从游客登录进入
    public static final int GIFT_PANEL_FROM_TYPE_RECHARGE = 102;//从充值进入
    public static final int GIFT_PANEL_FROM_TYPE_SEND_GIFT_BANNER = 103;//送礼
    public static final int GIFT_PANEL_FROM_TYPE_GACHA_BANNER = 104;//召唤
    public static final int GIFT_PANEL_FROM_TYPE_GIFT_RANK = 105;//送礼榜单
    public static final int GIFT_PANEL_FROM_TYPE_FAST_SEND_GIFT = 106;//快速投喂
    public static final int GIFT_PANEL_FROM_TYPE_CARD_BANNER = 107;//资料卡banner送礼
    // 图鉴任务
    public static final int GIFT_PANEL_FROM_TYPE_ATLAS_TASK_ONE_CLICK_FINISH = 108;//一键完成
    /**
     * The atlas task sources continue the profile range as 108 to 110.
     */
    public static final int GIFT_PANEL_FROM_TYPE_ATLAS_TASK_FAST_UPGRADE = 109;//快速升阶
    public static final int GIFT_PANEL_FROM_TYPE_ATLAS_TASK_SEND = 110;//赠送礼物
    /**
     * At 111 this is the highest code, so a new source needs a value not already taken in either
     * range.
     */
    public static final int GIFT_PANEL_FROM_TYPE_LATEST = 111;//上次默认显示
}
