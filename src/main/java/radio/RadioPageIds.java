package radio;

/**
 * 播客模块的page id。
 */
public class RadioPageIds {

    /**
     * 播客播放详情
     */
    public static final String RADIO_PLAY_DETAIL = "radio_play_detail";

    /**
     * 播客章节列表
     */
    public static final String RADIO_CHAPTER_LIST = "radio_chapter_list";

    /**
     * CV 列表
     */
    public static final String CV_LIST = "cv_list";

    /**
     * 播客播放中
     */
    public static final String RADIO_PLAY_PLAYING = "radio_play_playing";

    /**
     * 推荐列表详情
     */
    public static final String RECOMMEND_TIMELIST_DETAILS = "recommend_timelist_details";

    /**
     * 播客播放评论详情
     */
    public static final String RADIO_PLAY_COMMENT_DETAIL = "radio_play_comment_detail";

    /**
     * 播客音乐评论
     */
    public static final String RADIO_MUSIC_COMMENT = "radio_music_comment";

    /**
     * 播客播放中评论
     */
    public static final String RADIO_PLAY_PLAYING_COMMENTS = "radio_play_playing_comments";

    /**
     * 播客播放中详情
     */
    public static final String RADIO_PLAY_PLAYING_DETAIL = "radio_play_playing_detail";

    /**
     * 猜你喜欢页面
     */
    public static final String GUESS_YOU_LIKE_PAGE = "guess_you_like_page";

    /**
     * 播客播放完成层
     */
    public static final String PLAY_FINISH_LAYER = "play_finish_layer";

    /**
     * 首页音乐推荐
     */
    public static final String INDEX_MUSIC_RECOMMEND = "index_music_recommend";

    /**
     * 音乐推荐详情
     */
    public static final String MUSIC_RECOMMEND_DETAILS = "music_recommend_details";

    /**
     * 首页推荐事件
     */
    public static final String INDEX_RECOMMEND_EVENT = "index_recommend_event";

    /**
     * 播客播放评论创作者说详情
     */
    public static final String RADIO_PLAY_COMMENT_CREATORSSAID_DETAIL =
        "radio_play_comment_creatorssaid_detail";

    /**
     * 首页音乐管理
     */
    public static final String INDEX_MUSIC_MANAGER = "index_music_manager";

    /**
     * 小部件
     */
    public static final String WIDGET = "widget";

    /**
     * 播客礼物日志
     */
    public static final String RADIO_GIFT_LOG = "radio_gift_log";

    /**
     * 播客礼物领取
     */
    public static final String RADIO_GIFT_CLAIM = "radio_gift_claim";
}
