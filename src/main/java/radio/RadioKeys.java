/*
 * Holds podcast event key strings and a few int values as public constants, with no methods. Each
 * static final String here is a compile-time constant, so callers compile its value in and must be
 * rebuilt when it changes. Several names share one value, such as SET_ID and SET_ID_ALT, so
 * lookups by value cannot tell them apart.
 */
package radio;

/**
 * 播客事件key常量定义
 */
public class RadioKeys {

    /**
     * KEY：推荐ID
     */
    public static final String RECOMMENDATION_ID = "recommendationId";

    /**
     * KEY：是否视频引流
     */
    public static final String IS_VIDEO_DRAINAGE = "is_video_drainage";

    /**
     * KEY：链接跳转类型
     */
    public static final String URL_TYPE = "URLType";

    /**
     * KEY：推荐类型
     */
    public static final String RECOMMENDATION_TYPE = "recommendation_type";

    /**
     * KEY：功能名称
     */
    public static final String FUNCTION_NAME = "function_name";

    /**
     * KEY：桌面歌词开关
     */
    public static final String DESKTOP_LYRICS_SWITCH = "desktop_lyrics_switch";

    /**
     * KEY：播客ID列表
     */
    public static final String RADIO_ID_LIST = "radioIdList";

    /**
     * KEY：播客
     */
    public static final String RADIOS = "radios";

    /**
     * KEY：切换类型
     */
    public static final String SWITCH_TYPE = "switchType";

    /**
     * KEY：曼波推荐ID
     */
    public static final String MANBO_RECOMMEND_ID = "manbo_recommend_id ";

    /**
     * KEY：选择
     */
    public static final String CHOICE = "choice";

    /**
     * KEY：尺寸
     */
    public static final String SIZE = "size";

    /**
     * KEY：剧集ID
     */
    public static final String RADIOSET_ID = "radiosetId";

    /**
     * KEY：套装ID
     */
    public static final String TAOZHUANG_ID = "taozhuangid";

    /**
     * KEY：是否正在播放
     */
    public static final String IS_PLAY = "is_play";

    /**
     * KEY：直播间推荐是否展示
     */
    public static final String LIVE_RADIO_RECOMMEND_IS_SHOW = "live_radio_recommend_is_show";

    /**
     * KEY：弹幕类型
     */
    public static final String DANMAKU_TYPE = "danmaku_type";

    /**
     * KEY：剧集场景
     */
    public static final String RADIOSET_SCENE = "radioset_scene";

    /**
     * KEY：速度
     */
    public static final String SPEED = "speed";

    /**
     * KEY：引导气泡展示
     */
    public static final String GUIDE_BUBBLE_SHOW = "guide_bubble_show";

    /**
     * KEY：话题
     */
    public static final String TOPIC = "topic";

    /**
     * KEY：播客列表2级类型
     */
    public static final String RADIOPLAY_LIST_2ND_TYPE = "radioplay_list_2nd_type";

    /**
     * KEY：开关
     */
    public static final String SWITCH = "switch";

    /**
     * KEY：选择
     */
    public static final String CHOOSE = "choose";

    /**
     * KEY：CV关注类型
     */
    public static final String CV_FOLLOW_TYPE = "cv_follow_type";

    /**
     * KEY：是否屏蔽
     */
    public static final String IS_BLOCK = "is_block";

    /**
     * KEY：推荐来源类型
     */
    public static final String RECOMMEND_SOURCE_TYPE = "recommend_source_type";

    /**
     * KEY：横幅ID
     */
    public static final String BANNER_ID = "banner_id";

    /**
     * KEY：消息
     */
    public static final String MESSAGE = "message";

    /**
     * KEY：用户ID
     */
    public static final String UID = "uid";

    /**
     * KEY：链接
     */
    public static final String LINK = "link";

    /**
     * KEY：弹幕ID
     */
    public static final String DANMAKU_ID = "danmakuId";

    /**
     * KEY：来源页面
     */
    public static final String SOURCE_PAGE = "source_page";

    /**
     * KEY：评论ID
     */
    public static final String COMMENT_ID = "comment_id";

    /**
     * KEY：是否创作者
     */
    public static final String IS_CREATOR = "is_creator";

    /**
     * KEY：播客推荐类型
     */
    public static final String RADIOPLAY_RECOMMEND_TYPE = "radioplay_recommend_type";

    /**
     * KEY：断点提醒类型
     */
    public static final String BREAK_POINT_REMINDER_TYPE = "break_point_reminder_type";

    /**
     * KEY：播放列表类型
     */
    public static final String PLAYLIST_TYPE = "playlist_type";

    /**
     * KEY：播客分区类型
     */
    public static final String RADIOPLAY_FENQU_TYPE = "radioplay_fenqu_type";

    /**
     * KEY：直播间来源类型
     */
    public static String ROOM_SOURCE_TYPE = "room_source_type";

    /**
     * KEY：业务类型
     */
    public static final String BIZ_TYPE = "biz_type";

    /**
     * KEY：屏蔽类型
     */
    public static final String BLOCK_TYPE = "block_type";

    /**
     * KEY：过滤状态完成
     */
    public static final String FILTER_STATUS_FINISH = "filter_status_finish";

    /**
     * KEY：添加来源
     */
    public static final String ADD_FROM = "add_from";

    /**
     * KEY：商品ID
     */
    public static final String GOODS_ID = "goodsid";

    /**
     * KEY：最高音质
     */
    public static final String HIGHEST_QUALITY = "highest_quality";

    /**
     * KEY：索引
     */
    public static final String INDEX = "index";

    /**
     * KEY：是否播放中
     */
    public static final String IS_PLAYING = "isPlaying";

    /**
     * KEY：播客列表点击类型
     */
    public static final String RADIOPLAY_CLICK_TYPE = "radioplay_click_type";

    /**
     * KEY：加载结果
     */
    public static final String LOAD_RESULT = "load_result";

    /**
     * KEY：播客列表类型
     */
    public static final String RADIOPLAY_LIST_TYPE = "radioplay_list_type";

    /**
     * KEY：会员类型
     */
    public static final String MEMBER_TYPE_ALT = "member_type";

    /**
     * KEY：媒体类型
     */
    public static final String MEDIA_TYPE = "media_type";

    /**
     * KEY：网络状态
     */
    public static final String NET_STATUS = "net_status";

    /**
     * KEY：标签页类型
     */
    public static final String TAB_TYPE = "tab_type";

    /**
     * KEY：播放来源
     */
    public static final String PLAY_FROM = "play_from";

    /**
     * KEY：播放类型
     */
    public static final String PLAY_TYPE = "playType";

    /**
     * KEY：播客列表当前排行
     */
    public static final String RADIOPLAY_LIST_PRESENT_RANK = "radioplay_list_present_rank";

    /**
     * KEY：内容ID
     */
    public static final String CONTENT_ID = "content_id";

    /**
     * KEY：检查状态
     */
    public static final String CHECK_STATUS = "check_status";

    /**
     * KEY：播放服务状态
     */
    public static final String PLAY_SERVICE_STATUS = "play_service_status";

    /**
     * KEY：播放列表状态
     */
    public static final String PLAY_LIST_STATUS = "play_list_status";

    /**
     * KEY：播放模式
     */
    public static final String PLAY_MODE = "play_mode";

    /**
     * KEY：开关样式
     */
    public static final String SWITCH_STYLE = "switch_style";

    /**
     * KEY：提示类型
     */
    public static final String PROMPT_TYPE = "prompt_type";

    /**
     * KEY：播放质量
     */
    public static final String PLAY_QUALITY = "play_quality";

    /**
     * KEY：是否视频
     */
    public static final String IS_VIDEO = "is_video";

    /**
     * KEY：视频
     */
    public static final String VIDEO = "video";

    /**
     * KEY：CV ID
     */
    public static final String CV_ID = "cvId";

    /**
     * KEY：下载状态
     */
    public static final String DOWNLOAD_STATUS = "download_status";

    /**
     * KEY：用户ID
     */
    public static final String USER_ID = "userId";

    /**
     * KEY：作品ID
     */
    public static final String WORK_ID = "workId";

    /**
     * KEY：是否需要支付
     */
    public static final String IS_NEED_PAY = "is_need_pay";

    /**
     * KEY：支付状态
     */
    public static final String PAY_STATUS = "pay_status";

    /**
     * KEY：VIP状态
     */
    public static final String VIP_STATUS = "vip_status";

    /**
     * KEY：播放器状态
     */
    public static final String PLAYER_STATUS = "player_status";

    /**
     * Holds "setId", the same value as SET_ID_ALT further down, so either name refers to one key;
     * the camel-case spelling matters because Java string equality is case-sensitive.
     */
    public static final String SET_ID = "setId";

    /**
     * KEY：APP状态
     */
    public static final String APP_STATUS = "app_status";

    /**
     * Key "set_title" is in snake case, unlike the camel-case SET_ID above, so the two styles must
     * not be mixed when reading it back.
     */
    public static final String SET_TITLE = "set_title";

    /**
     * KEY：活动状态
     */
    public static final String ACTIVITY_STATUS = "activity_status";

    /**
     * Key "set_duration"; only the key string is defined here, and the code gives no unit for the
     * value stored under it.
     */
    public static final String SET_DURATION = "set_duration";

    /**
     * KEY：播放错误消息
     */
    public static final String PLAY_ERROR_MESSAGE = "play_error_message";

    /**
     * KEY：播客ID
     */
    public static final String RADIO_ID = "radioId";

    /**
     * KEY：播放结果
     */
    public static final String PLAY_RESULT = "play_result";

    /**
     * KEY：广播剧ID
     */
    public static final String RADIO_DRAMA_ID = "radioDramaId";

    /**
     * Key "lastSetId" follows the same camel-case style as LAST_RADIO_ID below.
     */
    public static final String LAST_SET_ID = "lastSetId";

    /**
     * KEY：上次播客ID
     */
    public static final String LAST_RADIO_ID = "lastRadioId";

    /**
     * KEY：播放列表标签页
     */
    public static final String PLAYLIST_TAB = "playlisttab";

    /**
     * KEY：角色ID
     */
    public static final String ROLE_ID = "roleId";

    /**
     * KEY：播放URL
     */
    public static final String PLAY_URL = "playUrl";

    /**
     * KEY：位置
     */
    public static final String POSITION = "position";

    /**
     * KEY：颜色
     */
    public static final String COLOR = "color";

    /**
     * KEY：数据列表
     */
    public static final String DATA_LIST = "data_list";

    /**
     * KEY：结果
     */
    public static final String RESULT = "result";

    /**
     * The VALUE_ constants each hold exactly the number in their name, from 100 to 108 and then
     * 200, so the name adds nothing beyond the number.
     */
    public static final int VALUE_100 = 100;
    public static final int VALUE_101 = 101;
    public static final int VALUE_102 = 102;
    public static final int VALUE_103 = 103;
    public static final int VALUE_104 = 104;
    public static final int VALUE_105 = 105;
    public static final int VALUE_106 = 106;
    public static final int VALUE_107 = 107;
    public static final int VALUE_108 = 108;
    /**
     * VALUE_200 equals VALUE_200_ALT at the end of the class; both compile to the literal 200 in
     * callers.
     */
    public static final int VALUE_200 = 200;

    /**
     * KEY：状态
     */
    public static final String STATUS = "status";
    /**
     * Key "progress", separate from SEEK_POSITION and RADIO_PLAY_PROGRESS further down, which hold
     * other strings.
     */
    public static final String PROGRESS = "progress";
    /**
     * Key "errorcode" is all lower case with no separator, unlike the snake-case keys around it,
     * so the exact spelling must match.
     */
    public static final String ERROR_CODE = "errorcode";
    public static final String BUTTON_TYPE = "button_type";
    /**
     * From here through VIDEO_CONTENT the keys mix camel case (expireTime, seekPosition) and snake
     * case (video_id), so each must be copied exactly.
     */
    public static final String CAPTION_FILE_URL = "caption_file_url";
    public static final String LAUNCH_ACTION = "launch_action";
    public static final String EXPIRE_TIME = "expireTime";
    public static final String SEEK_POSITION = "seekPosition";
    /**
     * Key "video_id" differs from IS_VIDEO "is_video" and VIDEO "video"; all three are separate
     * keys.
     */
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_CONTENT = "video_content";
    /**
     * Holds "member_type", the same string as MEMBER_TYPE_ALT, so writing through one name and
     * reading through the other reaches the same key.
     */
    public static final String MEMBER_TYPE = "member_type";
    public static final String ACOUSTICS = "acoustics";
    /**
     * Key "goods_type" is in snake case, while GOODS_ID above is "goodsid" with no separator.
     */
    public static final String GOODS_TYPE = "goods_type";
    public static final String SORT_TYPE = "sort_type";
    /**
     * Key "isBuy" uses camel case, like IS_PLAYING, unlike IS_PLAY, IS_VIDEO and IS_NEED_PAY,
     * which use snake case.
     */
    public static final String IS_BUY = "isBuy";
    public static final String SWITCH_COLLATION = "switch_collation";
    /**
     * Key "action" is a plain word; LAUNCH_ACTION "launch_action" and QUALITY_ACTION
     * "qualityAction" are separate strings.
     */
    public static final String ACTION = "action";
    /**
     * The radio_ keys from here through "radio_play_error_scene" share a prefix in their values,
     * but each is a separate key.
     */
    public static final String RADIO_SEND_COMMENT = "radio_send_comment";
    public static final String RADIO_SEND_DM = "radio_send_dm";
    /**
     * Key "radio_play_status", separate from PLAYER_STATUS, PLAY_SERVICE_STATUS and STATUS above.
     */
    public static final String RADIO_PLAY_STATUS = "radio_play_status";
    /**
     * Key "radio_play_progress", separate from the plain PROGRESS key.
     */
    public static final String RADIO_PLAY_PROGRESS = "radio_play_progress";
    /**
     * The three scene keys differ only in the middle word: stop, cut_set, error.
     */
    public static final String RADIO_PLAY_STOP_SCENE = "radio_play_stop_scene";
    public static final String RADIO_PLAY_CUT_SET_SCENE = "radio_play_cut_set_scene";
    public static final String RADIO_PLAY_ERROR_SCENE = "radio_play_error_scene";
    public static final String PLAY_CURRENT_RADIO = "play_current_radio";
    /**
     * Key "user", separate from UID "uid" and USER_ID "userId".
     */
    public static final String USER = "user";
    public static final String TOP = "top";
    /**
     * Key "type"; none of the many *_TYPE constants above holds this same string.
     */
    public static final String TYPE = "type";
    public static final String IMG = "img";
    /**
     * Key "radio_biz_type", distinct from BIZ_TYPE "biz_type".
     */
    public static final String RADIO_BIZ_TYPE = "radio_biz_type";
    public static final String RADIO_CHARGE_TYPE = "radio_charge_type";
    /**
     * Holds "urlType", which differs from URL_TYPE "URLType" only in letter case; as Java strings
     * they are unequal, so they are two separate keys.
     */
    public static final String URL_TYPE_ALT = "urlType";
    /**
     * Key "radio_title", separate from SET_TITLE "set_title".
     */
    public static final String RADIO_TITLE = "radio_title";
    /**
     * Key "qualityAction" in camel case, separate from PLAY_QUALITY and HIGHEST_QUALITY.
     */
    public static final String QUALITY_ACTION = "qualityAction";
    public static final String STAFF_LIST = "staff_list";
    public static final String USER_JUMP_TYPE = "user_jump_type";
    /**
     * Same value as SET_ID, so SET_ID.equals(SET_ID_ALT) is true; changing the value of one but
     * not the other would split the key in two.
     */
    public static final String SET_ID_ALT = "setId";
    /**
     * VALUE_0 to VALUE_4 hold 0 through 4, again equal to their names.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    /**
     * These last three repeat VALUE_103, VALUE_102 and VALUE_200; an int switch cannot use both
     * names of one value as cases, since duplicate case labels do not compile.
     */
    public static final int VALUE_103_ALT = 103;
    public static final int VALUE_102_ALT = 102;
    public static final int VALUE_200_ALT = 200;
}
