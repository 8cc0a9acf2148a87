package com.solrino.room.core;

/**
 * 页面路由, 直播间
 */
public class RoomPageKeys {
    /**
     * 直播间页
     */
    public static String LIVE = "live";
    /**
     * 直播通知页
     */
    public static String LIVE_NOTIFICATION = "livenotification";
    /**
     * 创建直播
     */
    public static String CREATE_LIVE = "createlive";
    /**
     * 我的斗卡
     */
    public static String MY_DOUKA_LIST = "mydoukalist";
    /**
     * 守护团排行
     */
    public static String GUARD_GROUP_RANK = "guardGroupRank";
    /**
     * 守护团
     */
    public static String GUARD_GROUP = "guardianGroup";

    /**
     * 背景音乐添加页
     */
    public static String BACKGROUND_MUSIC_ADD = "backgroundMusicAdd";
    /**
     * 声音匹配
     */
    public static String SOUND_MATCH = "soundMatch";
    /**
     * 虚拟男友
     */
    public static String VIRTUAL_BOYFRIEND = "virtualBoyfriend";
    /**
     * 音乐人榜
     */
    public static final String MUSICIAN_RANK = "musician_rank";
    /**
     * 历史音乐人榜
     */
    public static final String HISTORY_MUSICIAN_RANK = "history_musician_rank";
    /**
     * 派对榜
     */
    public static final String PARTY_RANK = "party_rank";
    /**
     * 历史派对榜
     */
    public static final String HISTORY_PARTY_RANK = "history_party_rank";
    /**
     * 我关注的直播页面
     */
    public static final String MY_CONCERNED_LIVE_LIST = "myConcernedLiveList";
    /**
     * 我关注的直播详情页面
     */
    public static final String MY_CONCERNED_LIVE_LIST_DETAIL = "myConcernedLiveListDetail";
    /**
     * 守护印章页
     * */
    public static final String GUARD_SEAL = "guardSeal";
    /**
     * 流量卡订单管理页
     */
    public static final String TRAFFIC_CARD_ORDER_MANAGER = "trafficCardOrderManager";
    /**
     * 流量卡订单详情页
     */
    public static final String TRAFFIC_CARD_ORDER_DETAIL = "trafficCardOrderDetail";
    /**
     * 守护礼物
     */
    public static final String GUARD_GIFT = "guardGift";
    /**
     * 收藏礼物页
     */
    public static final String COLLECTION_GIFT = "collectionGift";

    /**
     * 历史主播榜
     */
    public static final String HISTORY_ANCHOR_RANK = "historyanchorrank";
    /**
     * 直播之星
     */
    public static final String LIVE_STAR = "liveStar";

    /**
     * 家族直播推荐
     */
    public static final String FAMILY_LIVE_RECOMMEND = "familyLiveRecommend";

}
