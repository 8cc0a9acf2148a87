/*
 * Route code strings for small video, topic, anime, Pia creation and material pages, publishing,
 * lotteries, topic search and short-drama tabs. Most are public static but not final, so they are
 * not compile-time constants: they cannot serve as switch case labels and can be reassigned at
 * runtime. Only the two short-drama codes are final.
 */
package app.route;

/**
 * 参数code 常量
 */

public class RouteKeys {

    public static String SMALL_VIDEO = "smallvideo";// 小视频

    public static String TOPIC_DETAIL = "topicdetail";


    public static String ANIME_DETAIL = "animedetail";


    ///////////////////////////// Pia

    public static String MATERIAL_VIDEO = "materialvideo";

    // 上传作品
    public static String UPLOAD_PIA = "uploadpia";

    // 作品素材列表页面
    public static String PIA_MATERIAL_LIST = "piamateriallist";

    // 创作入口
    public static String CREATE_PIA = "createpia";

    ////////////////////////


    public static String TOPIC_VIDEO = "topicvideo";

    // 选择图片去发帖
    public static String SELECT_IMAGE_TO_PUBLISH = "selectImageToPublish";

    public static String SELECT_MATERIAL = "selectmaterial";

    //选择图片去发图片
    public static String PUBLISH_IMAGE = "publishImage";

    // 创建抽奖
    public static String CREATE_LOTTERY = "createLottery";

    // 查看抽奖详情
    public static String LOTTERY_DETAIL = "lotteryDetail";

    /**
     * The value is camelCase and equals() is case-sensitive, so "searchtopic" would not match it.
     */
    public static String SEARCH_TOPIC = "searchTopic";

    // 首页短剧tab
    public static final String PLAYLET_HOME = "playletHome";
    // 短剧分区
    public static final String PLAYLET_CATEGORY = "playletCategory";

}
