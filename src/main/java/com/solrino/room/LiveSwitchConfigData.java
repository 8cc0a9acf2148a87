package com.solrino.room;

/**
 * 直播间开关配置信息
 */

public class LiveSwitchConfigData {

    // 是否显示首冲弹窗
    public static boolean isShowFirstChargePop = false;

    // 绑定群组时是否单选
    public static boolean bindGroupSingleChoose = false;

    // 是否展示音乐人排行榜
    public static boolean isShowMusicianRank = true;

    // 是否显示小时榜
    public static boolean isShowHourRank = true;

    //Aliplayer可用开关
    public static final boolean IS_ALIPLAYER_AVAILABLE = false;

    // 是否显示问答动画
    public static final boolean IS_SHOW_QUESTION_ANIM = true;

    // 是否显示拍照创建直播
    public static boolean showTakephotoCreateLive = true;

    // 是否限制弹幕等级
    public static final boolean IS_LIMIT_DANMAKU_LEVEL = true;

    // 是否显示背包引导
    public static boolean isShowBackPackGuide = false;

    // 是否展示入群礼物
    public static boolean isShowJoinGroupGift = true;

    // 是否需要领取招财猫
    public static final boolean IS_NEED_RECEIVE_LUCKY_CAT = false;

    //===============================以下是对应的动态气泡的goodsId===============================

    //贵族5 动态气泡配置id
    public static String DYNAMIC_BUBBLE_NOBLE5_GOODS_ID = "402163";

    //贵族6 动态气泡配置id
    public static String DYNAMIC_BUBBLE_NOBLE6_GOODS_ID = "402164";

    //贵族7 动态气泡配置id
    public static String DYNAMIC_BUBBLE_NOBLE7_GOODS_ID = "402165";

    // 是否显示发红包提示
    public static final boolean IS_SHOW_SEND_RED_PACKET_TIPS = true;

    // 是否显示 Pia 按钮
    public static boolean isShowPiaBtn = true;

    // 是否显示 Pia 戏
    public static boolean IS_SHOW_PIA = true;

    // 实名认证开关
    public static boolean isVerifiedOpen = true;

    // 音乐数据库的 ContentProvider authority
    public static final String MUSIC_DB_AUTHORITY = "com.solrino.kilaaudio.provider.music";
    // 是否显示直播协议
    public static boolean isShowLiveProtocol = true;

    // 拉黑后不自动退出直播间
    public static boolean isBlockedNotAutoExitLiveRoom = true;

    // 是否开启更多开播方式
    public static boolean isMoreOpenWayOpen = true;

    // 是否不打印 IM 日志
    public static boolean isNotLogIm = true;

    // 是否隐藏微博分享按钮
    public static boolean isHideWeiBoShareBtn = true;

    // 是否不上报退出房间
    public static boolean isNotReportExitRoom = true;

    // 是否不显示直播引导
    public static boolean isDontShowLiveGuide = true;

    // 是否开启回放下载功能
    public static boolean isPlayBackDownloadOpen = true;

    // 是否开启亲密度
    public static boolean openIntimacy = true;

    // 是否隐藏价格入口
    public static boolean isHidePriceEntrance = true;

    // 是否需要加入群组
    public static boolean isNeedJoinGroup = true;

    // 是否不隐藏汇率显示
    public static boolean isNotHideExchangeRate = true;
}
