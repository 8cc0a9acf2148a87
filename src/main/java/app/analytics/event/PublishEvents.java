package app.analytics.event;

/**
 * 事件名称
 */
public class PublishEvents {

    /**
     * 发布动态-手机号等级过关
     */
    public static final String PUBLISH_DYNAMIC_PHONE_LEVEL_PASS = "publish_dynamic_phone_level_pass";

    /**
     * 发布动态-连接到wifi
     */
    public static final String PUBLISH_DYNAMIC_CONNECT_TO_WIFI = "publish_dynamic_connect_to_wifi";

    /**
     * 发布动态-使用流量网络
     */
    public static final String PUBLISH_DYNAMIC_WITH_CELLULAR_NETWORK = "publish_dynamic_with_cellular_network";

    /**
     * 发布动态-标题/内容检查通过
     */
    public static final String PUBLISH_DYNAMIC_TITLE_CONTENT_PASS = "publish_dynamic_title_content_pass";

    /**
     * 发布动态-视频检查通过
     */
    public static final String PUBLISH_DYNAMIC_VIDEO_PUBLISHING_PASS = "publish_dynamic_video_publishing_pass";

    /**
     * 发布动态-图片检查通过
     */
    public static final String PUBLISH_DYNAMIC_IMG_PUBLISHING_PASS = "publish_dynamic_img_publishing_pass";

    /**
     * 发布动态-手机号已绑定
     */
    public static final String PUBLISH_DYNAMIC_PHONE_BINDED = "publish_dynamic_phone_binded";

    /**
     * 发布动态-已加入群组
     */
    public static final String PUBLISH_DYNAMIC_GROUP_JOINED = "publish_dynamic_group_joined";

    /**
     * 发布动态-无敏感词
     */
    public static final String PUBLISH_DYNAMIC_NO_SENSITIVE_WORD = "publish_dynamic_no_sensivetive_word";

    /**
     * 进入发布动态页面
     */
    public static final String ENTER_PUBLISH_DYNAMIC = "enter_publish_dynamic";

    /**
     * 发布进入后台
     */
    public static final String PUBLISH_TO_BACKGROUND = "publish_to_background";

    /**
     * 发布点击返回
     */
    public static final String PUBLISH_CLICK_BACK = "publish_click_back";

    /**
     * 进入选择图片页
     */
    public static final String ENTER_SELECT_IMAGE = "enter_select_image";

    /**
     * 退出选择图片页统计
     */
    public static final String BACK_FROM_SELECT_IMAGE = "back_from_select_image";

    /**
     * 进入选择电台页
     */
    public static final String ENTER_SELECT_RADIO = "enter_select_radio";

    /**
     * 退出选择电台页统计
     */
    public static final String BACK_FROM_SELECT_RADIO = "back_from_select_radio";


    /**
     * 视频页停留时长
     */
    public static final String VIDEO_PAGE_WATCH_DURATION = "video_page_watch_duration";


    /**
     * 视频流停留曝光统计
     */
    public static final String VIDEO_FEED_DURATION_EXPOSURE = "video_feed_duration_exposure";

    /**
     * pia主题展示
     */
    public static final String PIA_THEME_SHOW = "piaTheme_show";

    /**
     * pia素材展示
     */
    public static final String PIA_MATERIAL_SHOW = "piaMaterial_show";

    /**
     * 点击录制
     */
    public static final String RECORD_CLICK = "record_click";

    /**
     * 录制完成
     */
    public static final String RECORD_FINISH = "record_finish";

    /**
     * 录制icon点击
     */
    public static final String ICON_RECORD_CLICK = "iconRecord_click";

    /**
     * 发布抽奖入口展示
     */
    public static final String ESTABLISH_RAFFLE_ENTRANCES_SHOW = "establish_raffle_entrances_show";

    /**
     * 发布抽奖展示
     */
    public static final String ESTABLISH_RAFFLE_SHOW = "establish_raffle_show";
    /**
     * 抽奖详情展示
     */
    public static final String RAFFLE_DETAILS_SHOW = "raffle_details_show";

    /**
     * 首页视频展示
     */
    public static final String INDEX_VIDEO_SHOW = "index_video_show";

    /**
     * 发布抽奖成功
     */
    public static final String ESTABLISH_RAFFLE_SUCCESS = "establish_raffle_success";

    /**
     * 取消点赞视频
     */
    public static final String CANCEL_LIKE_VIDEO = "cancel_like_video";

    /**
     * 点击抽奖私信
     */
    public static final String CLICK_RAFFLE_PRIVATE_MESSAGE = "click_raffle_private_message";

    /**
     * 发布视频
     */
    public static final String CLICK_PUBLISH_VIDEO = "click_publish_video";

    /**
     * 立即兑换抽奖
     */
    public static final String CLICK_RAFFLE_EDEEM = "click_raffle_edeem";

    /**
     * 发布图片
     */
    public static final String CLICK_PUBLISH_IMAGE = "click_publish_image";

    /**
     * pia主题组展示
     */
    public static final String PIA_THEME_GROUP_SHOW = "piathemegroup_show";

    /**
     * 发布pia视频
     */
    public static final String CLICK_PUBLISH_PIA_VIDEO = "click_publish_pia_video";

    /**
     * pia主题组播放
     */
    public static final String PIA_THEME_GROUP_PLAY = "piathemegroup_play";


    /**
     * 看直播
     */
    public static final String CLICK_LIVE_ROOM_LIVING = "click_live_room_living";

    /**
     * pia主题组更多点击
     */
    public static final String PIA_THEME_GROUP_MORE_CLICK = "piathemegroup_more_click";

    /**
     * 分发直播
     */
    public static final String DISTRIBUTE_LIVE_ROOM_LIVING = "distribute_live_room_living";

    /**
     * 添加活动展示
     */
    public static final String ADD_ACTIVITIES_SHOW = "add_activities_show";

    /**
     * 播放视频
     */
    public static final String PLAY_VIDEO = "play_video";

    /**
     * 点击添加活动
     */
    public static final String CLICK_ADD_ACTIVITIES = "click_add_activities";

    /**
     * 停止播放
     */
    public static final String STOP_VIDEO = "stop_video";

    /**
     * 活动搜索
     */
    public static final String ACTIVITIES_SEARCH = "activities_search";

    /**
     * 点击视频用户头像
     */
    public static final String CLICK_VIDEO_USER_HEAD= "click_video_userhead";
    /**
     * 短视频专区- 选集页面展示
     */
    public static final String SHORT_VIDEO_CHOOSE_PAGE_SHOW = "shortvideochoose_page_show";

    /**
     * 喂食点击
     */
    public static final String FEEDING_CLICK = "feeding_click";

    /**
     * 短视频专区- 选集页面点击选集
     */
    public static final String SHORT_VIDEO_CHOOSE_EPISODE_CLICK = "shortvideochoose_episode_click";

    /**
     * 喂食成功
     */
    public static final String FEEDING_SUCCEED = "feeding_succeed";

    /**
     * 短视频专区- 购买页面展示
     */
    public static final String SHORT_VIDEO_BUY_PAGE_SHOW = "shortvideobuy_page_show";

    /**
     * 展示直播
     */
    public static final String SHOW_LIVE_ROOM_LIVING = "show_live_room_living";

    /**
     * 短视频购买成功
     */
    public static final String SHORT_VIDEO_BUY_SUCCESS = "shortvideobuy_success";

    /**
     * 广告展示
     */
    public static final String RADIO_ADS_SHOW = "radio_ads_show";

    /**
     * 短视频流展示
     */
    public static final String SHORT_VIDEO_FLOW_SHOW = "shortvideo_flow_show";

    /**
     * 视频横屏全屏展示
     */
    public static final String VIDEO_FULLSCREEN_HORIZONTAL_SHOW = "video_fullscreen_horizontal_show";

    /**
     * 短视频详情页展示
     */
    public static final String SHORT_VIDEO_DETAILS_SHOW = "shortvideo_details_show";

    /**
     * 视频竖屏全屏展示
     */
    public static final String VIDEO_FULLSCREEN_VERTICAL_SHOW = "video_fullscreen_vertical_show";

    /**
     * 短视频点击
     */
    public static final String SHORT_VIDEO_CLICK = "shortvideo_click";

    /**
     * 横屏全屏翻转点击
     */
    public static final String HORIZONTAL_FULLSCREEN_OVERTURN_CLICK = "horizontal_fullscreen_overturn_click";

    /**
     * 横屏全屏自动翻转
     */
    public static final String HORIZONTAL_FULLSCREEN_OVERTURN_AUTO = "horizontal_fullscreen_overturn_autom";

    /**
     * 发布完成请求
     */
    public static final String POST_FINISH_REQUEST = "post_finish_request";

    /**
     * 发布完成点击
     */
    public static final String POST_FINISH_CLICK = "post_finish_click";

    /**
     * 关闭直播
     */
    public static final String CLOSE_LIVE_ROOM_LIVING = "close_live_room_living";

    /**
     * 选择电台页展示
     */
    public static final String CHOOSE_RADIO_PAGE_SHOW = "choose_radio_page_show";

    /**
     * 广告点击
     */
    public static final String RADIO_ADS_CLICK = "radio_ads_click";

    /**
     * 广告关闭
     */
    public static final String RADIO_ADS_CLOSE = "radio_ads_close";

    /**
     * 点击电台播放卡片
     */
    public static final String CLICK_RADIOPLAY_CARD = "click_radioplay_card";

    /**
     * 点击发布动态
     */
    public static final String CLICK_PUBLISH_DYNAMIC = "click_publish_dynamic";
}
