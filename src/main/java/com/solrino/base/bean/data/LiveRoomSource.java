/*
 * Constants interface holding the long codes that tag which entry point a user took into a live
 * room, plus a few unrelated flags. The source codes cluster by their leading digits, from 11xxx
 * through 24xxx, and each source code here is distinct, so one value maps back to one name.
 * Besides those, it holds a 0/1 drainage-lead pair, three black-scene stream values from 0 to 2,
 * and DEFAULT_MESSAGE, which is an int string resource id rather than a long code.
 */
package com.solrino.base.bean.data;

import com.solrino.base.R;

/**
 * As in any Java interface, every field below is implicitly public, static and final, so each one
 * is a compile-time constant that callers can reference without implementing the interface.
 */
public interface LiveRoomSource {

    //直播间访问来源
    long RECOMMEND = 11000L;
    long SQUARE_AISLE_RECOMMEND = 11001L;
    long OPEN_SCREEN = 11002L;
    long BANNER = 11003L;
    long H5 = 11004L;
    long LIVE_ROOM_FLOATING_SCREEN = 11005L;
    //直播推荐
    long LIVE_ROOM_RECOMMEND = 11006L;
    // 栏目列表管理
    long COLUMN_LIST = 11007L;
    // 直播日程
    long LIVE_SCHEDULE = 11009L;
    // 虚拟主播列表
    long VIRTUAL_LOVER_FEED_LIST = 11010L;
    // 广场-音乐厅
    long SQUARE_AISLE_MUSIC_RECOMMEND = 11011L;
    // 广场-M动 推荐
    long SQUARE_AISLE_MANBO_RECOMMEND = 11012L;
    // 明星支持
    long RADIO_PLAYING_LIVING_SUPER_STAR_SUPPORT = 11013L;
    // 直播日程-活动日程
    long LIVE_ACTIVITY_SCHEDULE = 11014L;
    // 直播导视-点击直播进房
    long CLICK_LIVE_GUIDE_ENTER_ROOM = 11015L;
    //广场手动推荐（feeds）
    long SQUARE_AISLE_MANUAL_RECOMMEND = 11016L;
    //直播日程-系统推荐
    long LIVE_SCHEDULE_SYSTEM_RECOMMEND = 11017L;
    //主播入口影响的直播流
    long LIVE_ANCHOR_FLOW = 11018L;


    /**
     * This is a flag pair, not a source code: 1 and 0 fall outside the five-digit source ranges
     * but equal BLACK_SCENE_FOLLOW_STREAM and BLACK_SCENE_DEFAULT_STREAM, so the field a value
     * came from decides its meaning.
     */
    long LIVE_DRAINAGE_LEAD = 1;
    long LIVE_NO_DRAINAGE_LEAD = 0;


    //私域直播点击入口
    long PRIVATE_DOMAIN = 18000L;
    //关注流
    long FOLLOW_STREAM = 18001L;
    long CLIENT_PUSH = 18003L;
    long SYSTEM_PUSH = 18004L;
    //个人中心主播正在直播中 点击
    long PERSONAL_HOMEPAGE = 18005L;
    //粉丝贡献榜内点击进用户信息页 点击
    long FANS_RANK_LIST = 18006L;
    //付费直播间带主页跳转 点击
    long PAY_LIVE_ROOM = 18007L;
    //私聊弹框直播间入口
    long PRIVATE_CHAT = 18008L;
    //礼物墙主播头部跳转 点击
    long GIFT_WALL_HOME_PAGE_HEAD = 18013L;
    //预约回放可见范围-本人
    long PLAY_BACK_VISIBILITY_YOURSELF_GO_LIVING_ROOM = 18014L;
    // 点击直播卡片进入直播间(只给私域用户)
    long CLICK_LIVING_CARD_OR_AVATAR_FOR_GO_LIVING_ROOM_WHEN_PRIVATE = 18015L;
    /**
     * Entries written without the L suffix, such as 17011 here, are int literals widened to long,
     * so they equal the same number written with L.
     */
    long LIVE_ROOM_SLIDING_SWITCH = 17011;



    //粉丝圈
    long FANS_COIL = 14000L;
    long DYNAMIC_DETAIL_GUIDE = 13001L;
    long READ_NOVEL_GUIDE = 13002L;
    long WORKS = 13000L;
    //公共域直播流
    long PUBLIC_DOMAIN = 17000L;
    long SPECIAL_SUPPORT = 20000L;
    long DUB_NOVEL_DETAIL = 13003L;
    long SQUARE_SUPER_STAR_SUPPORT = 20001L;
    long SQUARE_DYNAMIC = 17007L;

    //非独家主播上直播
    long FANS_COIL_NON_EXCLUSIVE_ANCHOR_LIVE_ROOM = 17006L;

    long EXCLUSIVE_CHAT_ROOM_SHARE_LIVING_DYNAMIC = 16001;
    //直播分享到群聊直播相关流
    long FANS_GROUP = 16000L;
    long NEW_GROUP = 17014L;
    long ORDINARY_GROUP  = 17004L;
    long SQUARE_AISLE_GROUP = 17005L;

    long ANCHOR_FANS_COIL_DYNAMIC_AISLE = 14001L;
    long ANCHOR_FANS_COIL_LIVING_ROOM = 14002L;
    long ANCHOR_FANS_COIL_LIVING_ROOM_ENTRY = 14003L;

    //榜单
    long TOTAL_STATION_LIST = 15000L;
    long KILA_RANK_LIST = 15001L;


    long PK  = 17010L;
    long KILA_TALK = 17001L;
    long WEIBO = 17002L;
    long APPLETS = 17003L;
    long SQUARE_AISLE_HOT = 17008L;
    /**
     * The 23xxx record-drama codes mirror the 22xxx radio-drama codes suffix for suffix: 004
     * author, 005 CV aisle, 006 CV list, 007 CV living card, then 008 guide card, 009 detail SC
     * living and 010 selection list.
     */
    long RECORD_DRAMA_AUTHOR = 23004L;

    long RECORD_DRAMA_CV_AISLE = 23005L;

    long RECORD_DRAMA_CV_LIST = 23006;

    long RECORD_DRAMA_CV_LIVING_CARD = 23007;
    long RADIO_DRAMA_AUTHOR = 22004L;

    long RADIO_DRAMA_CV_AISLE = 22005L;

    long RADIO_DRAMA_CV_LIST = 22006;

    long RADIO_DRAMA_CV_LIVING_CARD = 22007;

    long RADIO_DRAMA_PLAY_LIVING_GUIDE_CARD = 22008L;
    long RADIO_DRAMA_DETAIL_SC_LIVING = 22009L;
    long RADIO_DRAMA_SELECTION_LIST = 22010L;

    long RADIO_PLAYING_LIVING_TITLE_RIGHT  = 17017L;
    long SEARCH = 17012L;
    long SQUARE_AISLE_RECOMMEND_ATTENTION_GROUP = 17013L;
    long SEARCH_CENTER_LIVE_LANE = 17015L;
    //排期页面直播流
    long SCHEDULE_PAGE_LIVE_LANE = 17016L;
    long SQUARE_AISLE_FOLLOW = 18002L;
    long RECORD_DRAMA_DETAIL_SC_LIVING = 23009L;
    long RECORD_DRAMA_PLAY_LIVING_GUIDE_CARD = 23008L;
    long RECORD_DRAMA_SELECTION_LIST = 23010L;
    long GIFT_RANK_LIVE_CARD = 23011L;
    long LIVING_STREAM_NON_RECOMMEND = 17009;
    long LIVING_STREAM_MUSIC_NON_RECOMMEND = 17019L;
    //视频
    long VIDEO = 12000L;
    /**
     * The 12xxx block pairs its names: BLACK_FEED_LIVE_GUIDE 12001 goes with
     * VIDEO_BLACK_FEED_LIVE_GUIDE 12003, and the user-header code 12002 goes with 12004.
     */
    long BLACK_FEED_LIVE_GUIDE = 12001;
    long BLACK_FEED_USER_HEADER = 12002;
    long VIDEO_BLACK_FEED_LIVE_GUIDE = 12003L;
    long VIDEO_BLACK_FEED_USER_HEADER = 12004L;
    //搜索联想词 打开的直播
    long SEARCH_THINK_LAYER_PERSON_CARD = 17021L;

    //talker匹配
    long TALKER_MATCH_SUCCESS_EFFECT = 21001L;
    long TALKER_MATCH_LIST_TOP = 21002L;
    long TALKER_MATCH_SUCCESS_CHAT_PAGE = 21003L;
    long TALKER_MATCH_SUCCESS_UPPER_LIMIT = 21004L;

    //广场-M动热门活动推荐
    long SQUARE_AISLE_MANBO_ADV_HOT_RECOMMEND = 24004;
    long OTHER = 19000L;
    long OTHER_SUBTYPE = 19001L;
    long COLLECT_LIVING = 17018L;

    long GIFT_WALL_GIVE_LIGHT_UP = 18010L;
    long RECOMMEND_INFINITE_FLOW_CARD = 17022L;
    long MAIN_LIVE_TAB_VIP_7DAY = 17020;

    /**
     * Codes in the 24xxx range carry ADV in their names, and several shadow an existing source,
     * for example ADV_SQUARE_AISLE_RECOMMEND 24002 beside SQUARE_AISLE_RECOMMEND 11001, and 24003
     * beside RADIO_PLAYING_LIVING_TITLE_RIGHT 17017.
     */
    long ADV_LIVE_HOT_STREAMS = 24001;

    long ADV_RADIO_PLAYING_LIVING_TITLE_RIGHT = 24003;
    long ADV_SQUARE_AISLE_RECOMMEND = 24002;

    long SLIDE_AISLE_ADV_HOT = 24005;


    // 默认信息
    int DEFAULT_MESSAGE = R.string.come_on;
    /**
     * The black-scene stream values form their own 0, 1, 2 space, separate from the five-digit
     * source codes above.
     */
    long BLACK_SCENE_DEFAULT_STREAM = 0L;
    long BLACK_SCENE_FOLLOW_STREAM = 1L;
    long BLACK_SCENE_GROUP_STREAM = 2L;

}
