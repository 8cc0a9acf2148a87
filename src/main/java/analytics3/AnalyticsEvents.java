package analytics3;

/**
 * 事件名称
 *
 */
public class AnalyticsEvents {

    /**
     * 展示广告
     */
    public static final String SHOW_AD = "show_ad";

    /**
     * 搜索结果关注
     */
    public static final String CLICK_SEARCH_RESULT_FOLLOW = "click_search_result_follow";

    /**
     * 内容消费点击
     */
    public static final String CONTENT_CONSUME_CLICK = "content_consume_click";

    /**
     * 点击回放直播间
     */
    public static final String CLICK_PLAYBACK_LIVE_ROOM = "click_playbackliveroom";

    /**
     * 点击视频（视频播放）
     */
    public static final String CONTENT_VIDEO_CLICK = "content_video_click";

    /**
     * 分享点击
     */
    public static final String SHARE_CLICK = "share_click";

    /**
     * 评论按钮点击
     */
    public static final String COMMENT_CLICK = "comment_click";

    /**
     * 点赞点击
     */
    public static final String LIKE_CLICK = "like_click";

    /**
     * 内容用户点击
     */
    public static final String CONTENT_USER_CLICK = "content_user_click";

    /**
     * 更多点点击
     */
    public static final String MORE_CLICK = "more_click";

    /**
     * 首页搜索点击
     */
    public static final String CLICK_INDEX_SEARCH = "click_index_search";

    /**
     * 直播间送礼成功
     */
    public static final String CLICK_LIVEROOM_GIFT_SUCCESS = "click_liveroom_giftsuccess";

    /**
     * 直播间礼物充值
     */
    public static final String CLICK_LIVEROOM_GIFT_RECHARGE = "click_liveroom_gift_recharge";

    /**
     * 打开小说追更页
     */
    public static final String NOVEL_FOLLOW_PAGE_CLICK = "um_event_click_novel_follow_page";

    /**
     * 打开动态追更页
     */
    public static final String DYNAMIC_FOLLOW_PAGE_CLICK = "um_event_click_dynamic_follow_page";

    /**
     * 关系图点击
     */
    public static final String VIEW_GRAPH_CLICK = "um_event_click_view_graph";

    /**
     * 神评论点击
     */
    public static final String GOD_COMMENTS_CLICK = "um_event_click_god_comments";

    /**
     * 电台播放点击
     */
    public static final String CLICK_RADIOPLAY = "um_event_click_radioplay";

    /**
     * 直播小窗关闭按钮
     */
    public static final String MINI_PLAYER_LIVE_CLOSE_BUTTON_CLICK = "Um_Event_click_mini_player_live_close_button";
    /**
     * 直播小窗电台按钮
     */
    public static final String MINI_PLAYER_LIVE_RADIO_BUTTON_CLICK = "Um_Event_click_mini_player_live_radio_button";


    /**
     * 点击直播开播按钮
     */
    public static final String LIVE_PUSH_BUTTON_CLICK = "Um_Event_click_live_push_button";


    /**
     * 直播作品点击
     */
    public static final String LIVE_WORK_CLICK = "Um_Event_live_work_click";

    /**
     * 购买贵族
     */
    public static final String CLICK_BUY_NOBLE = "click_buy_noble";

    /**
     * 升级贵族
     */
    public static final String CLICK_UPGRADE_NOBLE = "click_upgrade_noble";

    /**
     * 续费贵族
     */
    public static final String CLICK_RENEW_NOBLE = "click_renew_noble";

    /**
     * 首页入口按钮点击
     */
    public static final String INDEX_ENTRANCE_BUTTON_CLICK = "Um_Event_click_index_entrance_button";

    /**
     * 评论发送成功
     */
    public static final String COMMENT_SEND_SUCCESS = "Um_Event_comment_send_success";

    /**
     * 回复电台评论
     */
    public static final String REPLY_RADIO_COMMENT = "Um_Event_reply_radio_comment";

    /**
     * 展开子评论
     */
    public static final String SUB_COMMENT_SHOW = "Um_Event_sub_comment_show";

    /**
     * 电台评论点赞
     */
    public static final String CLICK_RADIO_COMMENTS_GOOD = "Um_Event_click_radio_comments_good";

    /**
     * 点击广告
     */
    public static final String CLICK_AD= "click_ad";
}
