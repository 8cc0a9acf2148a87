/*
 * Holds page-name strings as public static final constants with literal values. Being compile-time
 * constants, they are copied into each class that uses them when that class is compiled, so a
 * changed value reaches callers only after they are recompiled. Some values match strings in other
 * classes; for example, VIDEO_FULLSCREEN equals VideoEvents.VIDEO_FULLSCREEN, and code comparing
 * the string cannot tell which constant supplied it. The short-video names run shortvideo together
 * without an underscore, so copy a value exactly rather than rebuilding it from the constant name.
 */
package app.analytics.event;

/**
 *
 * 页面名称
 */
public class PageEvents {

    /**
     * 首页视频页面
     */
    public static final String INDEX_VIDEO = "index_video";
    /**
     * 视频全屏页面
     */
    public static final String VIDEO_FULLSCREEN = "video_fullscreen";

    /**
     * 视频素材作品
     */
    public static final String VIDEO_MATERIAL_WORKS = "video_material_works";

    /**
     * 发布视频页面
     */
    public static final String PUBLISH_VIDEO = "publish_video";

    /**
     * 发布图片页面
     */
    public static final String PUBLISH_IMAGE = "publish_image";

    /**
     * 发布Pia视频页面
     */
    public static final String PUBLISH_PIA_VIDEO = "publish_pia_video";

    /**
     * 创建粉丝视频页面
     */
    public static final String CREATE_FANVIDEO = "create_fanvideo";

    /**
     * 青少年视频页面
     */
    public static final String TEEN_VIDEO_PAGE = "teen_video_page";

    /**
     * 选择电台页面
     */
    public static final String CHOOSE_RADIO_PAGE = "choose_radio_page";
    /**
     * 创建抽奖
     */
    public static final String CREATE_LOTTERY = "create_lottery";
    /**
     * 抽奖详情页
     */
    public static final String LOTTERY_DETAIL = "lottery_detail";
    /**
     * 话题搜索
     */
    public static final String SEARCH_TOPIC = "search_topic";

    /**
     * piavideo主题界面
     */
    public static final String PIA_THEMES = "pia_themes";

    /**
     * piavideo Material界面
     */
    public static final String PIA_MATERIALS = "pia_materials";

    /**
     * piavideo录制时
     */
    public static final String PIA_RECORD = "pia_record";

    /**
     * Page name for Pia video playback, sharing the pia_ prefix used by PIA_THEMES, PIA_MATERIALS
     * and PIA_RECORD.
     */
    public static final String PIA_VIDEO_PLAY = "pia_video_play";

    /**
     * 短视频专区- 选集页面
     */
    public static final String SHORT_VIDEO_CHOOSE_PAGE = "shortvideochoose_page";

    /**
     * 短视频专区- 购买页面
     */
    public static final String SHORT_VIDEO_BUY_PAGE = "shortvideobuy_page";

    /**
     * 短视频专区-短视频流
     */
    public static final String SHORT_VIDEO_FLOW= "shortvideo_flow";

    /**
     * 短视频专区-短视频流详情
     */
    public static final String SHORT_VIDEO_DETAILS= "shortvideo_details";
}
