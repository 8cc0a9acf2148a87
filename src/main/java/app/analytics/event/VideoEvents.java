package app.analytics.event;

/**
 * 事件名称
 *
 */
public class VideoEvents {

    /**
     * 视频全屏
     */
    public static final String VIDEO_FULLSCREEN = "video_fullscreen";
    /**
     * 分享
     */
    public static final String SHARE_CLICK = "share_click";
    /**
     * 点赞
     */
    public static final String LIKE_CLICK = "like_click";
    /**
     * 取消点赞
     */
    public static final String CANCEL_LIKE_CLICK = "cancel_like_click";
    /**
     * 评论
     */
    public static final String COMMENT_CLICK = "comment_click";
    /*
     *喂食
     */
    public static final String FEEDING_CLICK = "feeding_click";
    /**
     * 关注
     */
    public static final String FOLLOW_CLICK = "follow_click";
    /**
     * 上拉页面刷新
     */
    public static final String PAGE_PULLUP_REFRESH = "page_pullup_refresh";
    /**
     * 下拉页面刷新
     */
    public static final String PAGE_DROPDOWN_REFRESH = "page_dropdown_refresh";
    /**
     * 点击视频相关用户头像
     */
    public static final String CLICK_VIDEO_USER_HEAD = "click_video_userhead";
    /**
     * 看直播
     */
    public static final String CLICK_LIVE_ROOM_LIVING = "click_live_room_living";
    /**
     * 青少年视频播放展示
     */
    public static final String TEEN_VIDEO_PLAYBACK_SHOW = "teen_video_playback_show";
    /**
     * 广告点击
     */
    public static final String RADIO_ADS_CLICK = "radio_ads_click";
}
