/*
 * Lists attribute-key strings as compile-time String constants, so their literals are inlined into
 * callers at compile time, and a changed value takes effect only after callers are recompiled. The
 * key spellings follow no single style. Some are camelCase (recommendSource, lotteryId), some are
 * snake_case (video_watch_duration), some run words together (dramaid, episodeformal), and
 * shortvideo_regional_ID ends in upper-case ID. A key therefore has to be matched exactly as
 * written, including case.
 */
package app.analytics.event;

/**
 *
 * 事件name/key/value
 */
public class VideoEventKeys {

    /**
     * 类型
     */
    public static final String TYPE = "type";

    /**
     * Generic one-word key, lower-case like TYPE and WORD, with no video_ prefix.
     */
    public static final String RESULT = "result";

    /**
     * 推荐源
     */
    public static final String RECOMMEND_SOURCE = "recommendSource";

    /**
     * 视频观看时长
     */
    public static final String VIDEO_WATCH_DURATION = "video_watch_duration";

    /**
     * 进入页面timestamp
     */
    public static final String VIDEO_PAGE_OPEN_TIME = "video_page_open_time";

    /**
     * 离开页面timestamp
     */
    public static final String VIDEO_PAGE_CLOSE_TIME = "video_page_close_time";

    /**
     * 视频来源页
     */
    public static final String VIDEO_SOURCE_PAGE = "video_source_page";

    /**
     * 分流类型
     */
    public static final String VIDEO_DIVERSION_TYPE = "video_diversion_type";

    /**
     * 是否抽奖
     */
    public static final String IS_RAFFLE = "is_raffle";

    /**
     * 抽奖状态
     */
    public static final String RAFFLE_STATUS = "raffle_status";
    /**
     * 抽奖ID
     */
    public static final String LOTTERY_ID = "lotteryId";


    /**
     * 搜索词
     */
    public static final String WORD = "word";

    /**
     * 视频
     */
    public static final String VIDEO = "video";


    /**
     * 屏幕类型
     */
    public static final String SCREEN_TYPE = "screentype";

    /**
     * 剧ID
     */
    public static final String DRAMA_ID = "dramaid";

    /**
     * 剧集正式编号
     */
    public static final String EPISODE_FORMAL = "episodeformal";

    /**
     * 剧集ID
     */
    public static final String EPISODE_ID = "episodeid";

    /**
     * 剧集类型
     */
    public static final String EPISODE_TYPE = "episodetype";

    /**
     * 剧集可播放类型
     */
    public static final String CAN_PLAY_TYPE = "canplaytype";


    /**
     * 购买集数
     */
    public static final String BUY_NUM = "buynum";

    /**
     * 购买支付金额
     */
    public static final String BUY_PAY = "buypay";

    /**
     * 短视频区域ID
     */
    public static final String SHORT_VIDEO_REGIONAL_ID = "shortvideo_regional_ID";
}
