/*
 * Gathers numeric codes that identify where a user came from when entering a live room. Because
 * they are declared on an interface, each is implicitly public, static and final. Most codes are
 * five digits grouped by their leading digits into families, such as 11xxx for recommendation and
 * advert entry points, 22xxx and 23xxx for drama pages and 24xxx for promoted slots. A few small
 * values from 0 to 2 form separate flags. DEFAULT_MESSAGE is a string resource id rather than a
 * source code.
 */
package com.solrino.data.live;

import com.solrino.datamodel.R;

public interface LiveRoomSource {
    /**
     * Holds an Android string resource id from the datamodel module's R class, so it is an int and
     * is not one of the long source codes.
     */
    int DEFAULT_MESSAGE = R.string.come_on;
    /**
     * Paired with LIVE_DRAINAGE_LEAD as a 0 or 1 flag. These values coincide with
     * BLACK_SCENE_DEFAULT_STREAM and BLACK_SCENE_FOLLOW_STREAM, so the flag and the scene codes
     * cannot be told apart by value alone.
     */
    long LIVE_NO_DRAINAGE_LEAD = 0;
    /**
     * 直播详情-点击主播头像进入流程
     */
    long LIVE_DRAINAGE_LEAD = 1;
    /**
     * 欢迎插屏广告来源
     */
    long OPEN_SCREEN = 11002;
    /**
     * 横幅广告来源
     */
    long BANNER = 11003;
    /**
     * H5活动来源
     */
    long H5 = 11004;
    /**
     * 直播间右下角浮屏
     */
    long LIVE_ROOM_FLOATING_SCREEN = 11005;

    /**
     * 直播间左上主播推荐
     */
    long LIVE_ROOM_RECOMMEND = 11006;

    long COLUMN_LIST = 11007;

    /**
     * 日程表页面来源
     */
    long LIVE_SCHEDULE = 11009;

    /**
     * 广场推荐tab接口 推荐动态
     */
    long VIRTUAL_LOVER_FEED_LIST = 11010;
    /**
     * 广场推荐Tab的推荐音乐卡片（接口字段通用接口）
     */
    long SQUARE_AISLE_MUSIC_RECOMMEND = 11011;
    /**
     * 广场推荐Tab的推荐卡片
     */
    long SQUARE_AISLE_MANBO_RECOMMEND = 11012;
    /**
     * 广场推荐  热门Tab的卡片，管理员运营配置
     */
    long SQUARE_AISLE_RECOMMEND = 11001;
    /**
     * 广场推荐 超级明星主播
     */
    long RADIO_PLAYING_LIVING_SUPER_STAR_SUPPORT = 11013;

    /**
     * 日程表页面来源
     */
    long LIVE_ACTIVITY_SCHEDULE = 11014;

    /**
     * 直播间点击引导卡片进入直播间的id
     */
    long CLICK_LIVE_GUIDE_ENTER_ROOM = 11015;
    /**
     * 日程表 运营配置轮播
     */
    long LIVE_SCHEDULE_SYSTEM_RECOMMEND = 11017;
    /**
     * C端配置 广场-推荐tab-运营配置活动卡片新手、表白活动
     */
    long SQUARE_AISLE_MANUAL_RECOMMEND = 11016;
    /**
     * 直播间看播流程（直播间没有推荐场景）
     */
    long LIVE_ANCHOR_FLOW = 11018;

    /**
     * Base of the 11xxx family. Values in this block are declared out of numeric order, with 11001
     * after 11012, and 11008 has no constant, so check the whole block before picking a new
     * number.
     */
    long RECOMMEND = 11000;
    /**
     * 作品页面来源
     */
    long WORKS = 13000;
    /**
     * 追剧详情直播引导来源
     */
    long DYNAMIC_DETAIL_GUIDE = 13001;
    /**
     * 免费阅读页面直播引导来源
     */
    long READ_NOVEL_GUIDE = 13002;
    /**
     * 配音剧详情页
     */
    long DUB_NOVEL_DETAIL = 13003;

    /**
     * 矩阵相关直播间来源
     */
    /**
     * 公域流
     */
    long PUBLIC_DOMAIN = 17000;
    /**
     * 微博流
     */
    long WEIBO = 17002;
    /**
     * 总站榜单流
     */
    long TOTAL_STATION_LIST = 15000;
    long KILA_RANK_LIST = 15001;
    /**
     * 私有流
     */
    long PRIVATE_DOMAIN = 18000;
    long FOLLOW_STREAM = 18001;
    long SQUARE_AISLE_FOLLOW = 18002;

    long SYSTEM_PUSH = 18004;

    /**
     * Belongs to the 17xxx family although it is declared among 18xxx codes. Among the five-digit
     * codes no value repeats, and a new code should keep it that way.
     */
    long RECOMMEND_INFINITE_FLOW_CARD = 17022;

    long CLIENT_PUSH = 18003;
    long PERSONAL_HOMEPAGE = 18005;
    long FANS_RANK_LIST = 18006;

    /**
     * 付费
     */
    long PAY_LIVE_ROOM = 18007;

    /**
     * kilatalk
     */
    long KILA_TALK = 17001;

    /**
     * 私聊
     */
    long PRIVATE_CHAT = 18008;

    /**
     * 大厅流程-直播广场-关注Tab
     * 房间在左 主播列表在右侧效果（关注tab正式直播列表）
     */
    long SQUARE_AISLE_HOT = 17008;

    /**
     * 榜单-直播卡片
     */
    long GIFT_RANK_LIVE_CARD = 23011;

    /**
     * 火花解锁
     */
    long GIFT_WALL_HOME_PAGE_HEAD = 18013;
    /**
     * 点亮贡献值榜
     */
    long GIFT_WALL_GIVE_LIGHT_UP = 18010;
    /**
     * (账号添加-新手获取火花)流程中，点亮弹窗
     */
    long ORIGIN_PLACE_GIVE_LIGHT_UP = 18019;

    /**
     * 直播结束页
     */
    long LIVE_END_PAGE = 18017;

    /**
     * 我的火花列表-卡片
     */
    long OTHER_PERSONAL_LIST = 18018;

    /**
     * 可见性设置-主播回放可见-从自己的房间退出跳直播间
     */
    long PLAY_BACK_VISIBILITY_YOURSELF_GO_LIVING_ROOM = 18014;

    /**
     * 播放-视频 - 直播宣传模块
     */
    long VIDEO = 12000;

    /**
     * A separate three-value scene set from 0 to 2, outside the five-digit source range.
     */
    long BLACK_SCENE_DEFAULT_STREAM = 0;
    long BLACK_SCENE_FOLLOW_STREAM = 1;
    long BLACK_SCENE_GROUP_STREAM = 2;

    /**
     * The 12xxx family runs from 12000 to 12005 with VIDEO as its base, and the VIDEO_BLACK_FEED
     * codes 12003 to 12005 follow the two BLACK_FEED ones.
     */
    long BLACK_FEED_LIVE_GUIDE = 12001;

    long BLACK_FEED_USER_HEADER = 12002;


    long VIDEO_BLACK_FEED_LIVE_GUIDE = 12003;
    long VIDEO_BLACK_FEED_USER_HEADER = 12004;
    long VIDEO_BLACK_FEED_LIVE_FULL_CLICK_GUIDE = 12005;
    /**
     * 大厅流程-直播广场-关注Tab  --- 房间底部大卡片 默认直播流
     */
    long SQUARE_AISLE_GROUP = 17005;
    long SQUARE_AISLE_RECOMMEND_ATTENTION_GROUP = 17013;
    /**
     * 大厅流程-直播广场-动态Tab --- 房间底部大卡片 默认直播流
     */
    long SQUARE_DYNAMIC = 17007;
    /**
     * 大厅流程-直播广场-动态Tab --- 房间底部卡片 登录用户加关注 推荐直播流
     */
    long NEW_GROUP = 17014;

    /**
     * 大厅流程-直播广场-动态Tab --- 房间底部大卡片 默认直播流 (底部无登录推荐卡片)
     */
    long ORDINARY_GROUP = 17004;

    /**
     * 公屏信息-报名页面中下位小程序
     */
    long APPLETS = 17003;
    /**
     * 大厅流程-直播广场-加入粉丝团大卡片
     */
    long FANS_GROUP = 16000;
    /**
     * 围观-互动气泡-我的（点击引导进入加入粉丝团）
     */
    long EXCLUSIVE_CHAT_ROOM_SHARE_LIVING_DYNAMIC = 16001;

    /**
     * 加入守护屏幕
     */
    long FANS_COIL = 14000;

    /**
     * 非独家主播直播间的粉圈
     */
    long FANS_COIL_NON_EXCLUSIVE_ANCHOR_LIVE_ROOM = 17006;

    /**
     * 主播粉圈Tab红点
     */
    long ANCHOR_FANS_COIL_DYNAMIC_AISLE = 14001;
    /**
     * 广场-动态Tab
     */
    long ANCHOR_FANS_COIL_LIVING_ROOM = 14002;
    /**
     * 设置-管理粉丝团-直播间入口
     */
    long ANCHOR_FANS_COIL_LIVING_ROOM_ENTRY = 14003;

    /**
     * 直播列表：
     * 纯音频直播间
     */
    long LIVING_STREAM_MUSIC_NON_RECOMMEND = 17019;
    /**
     * 纯音频直播间推流
     */
    long RADIO_PLAYING_LIVING_TITLE_RIGHT = 17017;
    /**
     * 删除全屏屏滑动直播间
     */
    long LIVING_STREAM_NON_RECOMMEND = 17009;

    /**
     * PK
     */
    long PK = 17010;

    /**
     * 大厅滑动切换直播间
     */
    long LIVE_ROOM_SLIDING_SWITCH = 17011;
    /**
     * 搜索推荐直播间（搜索页）
     */
    long SEARCH = 17012;

    /**
     * 我的收藏-直播开播通知
     */
    long COLLECT_LIVING = 17018;

    /**
     * 全局的搜索想关注的人中的主播头卡片
     */
    long SEARCH_THINK_LAYER_PERSON_CARD = 17021;

    /**
     * 日程表直播卡片返回
     */
    long SCHEDULE_PAGE_LIVE_LANE = 17016;
    /**
     * 直播列表  全局搜索中心的直播卡片返回
     */
    long SEARCH_CENTER_LIVE_LANE = 17015;

    /**
     * Closes the 17xxx family; with RECOMMEND_INFINITE_FLOW_CARD at 17022, that family is filled
     * from 17000 to 17022 without gaps.
     */
    long MAIN_LIVE_TAB_VIP_7DAY = 17020;
    /**
     * 个人主页点击goto直播间路由
     */
    long OTHER_SUBTYPE = 19001;
    /**
     * 其他
     */
    long OTHER = 19000;
    long SPECIAL_SUPPORT = 20000;
    /**
     * 超级明星主播
     */
    long SQUARE_SUPER_STAR_SUPPORT = 20001;

    /**
     * 接语交友，必须使用 user id
     */
    long TALKER_MATCH_SUCCESS_EFFECT = 21001;
    /**
     * 接语交友，必须使用 user id
     */
    long TALKER_MATCH_LIST_TOP = 21002;
    /**
     * 接语交友，必须使用 user id
     */
    long TALKER_MATCH_SUCCESS_CHAT_PAGE = 21003;
    /**
     * 接语交友，必须使用 user id
     */
    long TALKER_MATCH_SUCCESS_UPPER_LIMIT = 21004;
    /**
     * 点对点场景 流程
     * 该场景不调用红点上报接口
     */
    long RADIO_DRAMA_SELECTION_LIST = 22010;
    /**
     * Each RECORD_DRAMA code equals its RADIO_DRAMA counterpart plus 1000; for example,
     * RADIO_DRAMA_CV_AISLE 22005 pairs with RECORD_DRAMA_CV_AISLE 23005. GIFT_RANK_LIVE_CARD at
     * 23011 shares the 23xxx range and has no 22011 partner.
     */
    long RECORD_DRAMA_SELECTION_LIST = 23010;

    /**
     * 声优页面的user id
     */
    long RADIO_DRAMA_CV_LIVING_CARD = 22007;
    long RECORD_DRAMA_CV_LIVING_CARD = 23007;
    /**
     * H5声优详情页用直播间卡片
     */
    long RADIO_DRAMA_CV_AISLE = 22005;
    long RECORD_DRAMA_CV_AISLE = 23005;
    /**
     * H5声优列表用直播间卡片
     */
    long RADIO_DRAMA_CV_LIST = 22006;
    long RECORD_DRAMA_CV_LIST = 23006;
    /**
     * H5声优个人页直播轮播用直播间卡片
     */
    long RADIO_DRAMA_AUTHOR = 22004;
    long RECORD_DRAMA_AUTHOR = 23004;
    /**
     * 剧集详情页直播引导卡片
     */
    long RADIO_DRAMA_PLAY_LIVING_GUIDE_CARD = 22008;
    long RECORD_DRAMA_PLAY_LIVING_GUIDE_CARD = 23008;
    /**
     * 剧集详情页直播引导卡片
     */
    long RADIO_DRAMA_DETAIL_SC_LIVING = 22009;
    long RECORD_DRAMA_DETAIL_SC_LIVING = 23009;
    /**
     * 直播间热门直播推荐推广
     */
    long ADV_LIVE_HOT_STREAMS = 24001;
    /**
     * 漫播品牌tap 热门直播推荐推广
     */
    long ADV_SQUARE_AISLE_RECOMMEND = 24002;


    /**
     * The 24xxx family runs from 24001 to 24005, with 24005 declared before 24004.
     */
    long ADV_RADIO_PLAYING_LIVING_TITLE_RIGHT = 24003;
    /**
     * 直播间内滑动上下键
     */
    long SLIDE_AISLE_ADV_HOT = 24005;

    long SQUARE_AISLE_MANBO_ADV_HOT_RECOMMEND = 24004;

    /**
     * Together with the code below, this extends the 18xxx family to 18020 and 18015. That family
     * has no constant for 18009, 18011, 18012 or 18016.
     */
    long ATLAS_TASK_TYPE = 18020;


    long CLICK_LIVING_CARD_OR_AVATAR_FOR_GO_LIVING_ROOM_WHEN_PRIVATE = 18015;
}
