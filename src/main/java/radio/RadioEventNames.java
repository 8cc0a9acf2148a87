/*
 * Holds event-name strings as public static final constants, grouped by screen or feature, and the
 * class has no other state or behaviour. RadioPlayReporter passes RADIO_START_PLAY,
 * RADIO_COMPLETE_PLAY and RADIO_STOP_PLAY as the event name to AnalyticsManager's event builder,
 * so for those the string value, not the constant name, is what the builder receives. Each field
 * is a compile-time constant, so Java copies its value into every class that reads it. A changed
 * value therefore takes effect only in callers that are recompiled.
 */
package radio;

/**
 * Several values are not a plain lower-case copy of the constant name. EXPOSE_RADIO_PLAY holds
 * "expose_radioplay", SET_RADIO_PLAY_MODE keeps "playMode" in camel case,
 * EXPOSE_GUESS_YOU_LIKE_PAGE holds "expose_GuessYouLikePage", and DELETE_POPUP_CLICK_RESULT
 * contains a hyphen. A new or edited value must be written out exactly rather than generated from
 * the field name, because two values that differ only in case are different strings to
 * String.equals.
 */
public class RadioEventNames {

    /**
     * 播放页面展示
     */
    public final static String RADIO_PLAY_DETAIL_SHOW = "radio_play_detail_show";
    /**
     * 播放中页面展示
     */
    public final static String RADIO_PLAY_PLAYING_SHOW = "radio_play_playing_show";
    /**
     * 点击cv头像
     */
    public final static String CV_USERHEAD_CLICK = "cv_userhead_click";
    /**
     * 点击cv直播卡片
     */
    public final static String CV_LIVING_CARD_CLICK = "cv_living_card_click";
    /**
     * 收藏广播剧
     */
    public final static String COLLECT_CLICK = "collect_click";
    /**
     * 取消收藏
     */
    public final static String UNCOLLECT_CLICK = "uncollect_click";
    /**
     * 下载广播剧
     */
    public final static String DOWNLOAD_CLICK = "download_click";
    /**
     * cv列表展示
     */
    public final static String CV_LIST_SHOW = "cv_list_show";
    /**
     * 广播剧播放详情点击
     */
    public final static String RADIO_PLAY_DETAIL_CLICK = "radio_play_detail_click";
    /**
     * 发布者头像点击
     */
    public final static String PUBLISHER_USERHEAD_CLICK = "publisher_userhead_click";
    /**
     * The value is the constant name in lower case, "radio_play_livezone", with no _show or _click
     * suffix. That makes it a separate event from RADIO_PLAY_LIVEZONE_SHOW on the next line, so
     * swapping the two changes the name callers send.
     */
    public final static String RADIO_PLAY_LIVEZONE = "radio_play_livezone";
    /**
     * Display-event partner of RADIO_PLAY_LIVEZONE. It uses the _show suffix that marks display
     * events elsewhere in this class, as the comments on RADIO_PLAY_DETAIL_SHOW and CV_LIST_SHOW
     * describe.
     */
    public final static String RADIO_PLAY_LIVEZONE_SHOW = "radio_play_livezone_show";
    /**
     * 广播剧播放页面分享按钮点击
     */
    public final static String CLICK_RADIOPLAY_SHARE = "click_radioplay_share";
    /**
     * 播单时间轴详情页面展示
     */
    public final static String RECOMMEND_TIMELIST_DETAILS_SHOW = "recommend_timelist_details_show";
    /**
     * 播放页面音乐推荐模块展示
     */
    public final static String MUSIC_RECOMMEND_TAB_SHOW = "music_recommend_tab_show";
    /**
     * 推荐类型展示
     */
    public final static String RECOMMEND_GENRE_SHOW = "recommend_genre_show";
    /**
     * 展示推荐流中不同列表的展示
     */
    public final static String INDEX_RECOMMEND_LIST_SHOW = "index_recommend_list_show";
    /**
     * 详情页播放点击
     */
    public final static String CLICK_RADIO_INDETAIL = "click_radio_indetail";
    /**
     * 广播剧播放页面播放按钮点击
     */
    public final static String CLICK_RADIO_INPLAY = "click_radio_inplay";
    /**
     * 广播剧通知栏播放按钮点击
     */
    public final static String CLICK_RADIO_INNOTIFY = "click_radio_innotify";
    /**
     * Joins the CLICK_RADIO_IN family with CLICK_RADIO_INDETAIL, CLICK_RADIO_INPLAY and
     * CLICK_RADIO_INNOTIFY, whose comments tie each play click to one place: the detail page, the
     * play page or the notification. This member and the three below share the "click_radio_in"
     * prefix and differ only in their final word.
     */
    public final static String CLICK_RADIO_INLOCK = "click_radio_inlock";
    /**
     * The value "click_radio_indirectory" joins the suffix to "in" with no underscore, as every
     * member of the CLICK_RADIO_IN family does.
     */
    public final static String CLICK_RADIO_INDIRECTORY = "click_radio_indirectory";
    /**
     * The value "click_radio_inschema" appears in no other field of this class, so a search for
     * the lower-case string leads only to this constant.
     */
    public final static String CLICK_RADIO_INSCHEMA = "click_radio_inschema";
    /**
     * Last of the CLICK_RADIO_IN group, with the value "click_radio_infox" written exactly as the
     * name spells it.
     */
    public final static String CLICK_RADIO_INFOX = "click_radio_infox";
    /**
     * 完成播放换广播剧
     */
    public final static String PLAY_COMPLETE_CHANGE_RADIO = "play_complete_change_radio";
    /**
     * 拖动播放器进度条
     */
    public final static String SEEK_PLAYER = "seek_player";

    /**
     * 请求播放信息
     */
    public final static String GET_PLAY_INFO = "get_play_info";

    /**
     * 设置播放信息
     */
    public final static String SET_PLAY_INFO = "set_play_info";

    /**
     * 播放结果 是否成功
     */
    public final static String PLAY_RESULT = "play_result";

    /**
     * 点击广播剧封面
     */
    public final static String CLICK_RADIO_COVER = "click_radio_cover";

    /**
     * After "click_radio_" the value writes "redbigbutton" as one word, matching the name. It sits
     * between CLICK_RADIO_COVER and CLICK_RADIO_ONESET, which share the same "click_radio_"
     * prefix.
     */
    public final static String CLICK_RADIO_REDBIGBUTTON = "click_radio_redbigbutton";

    /**
     * This constant uses the CLICK_RADIO_ prefix, while the playlist single-episode clicks that
     * follow, such as CLICK_RADIOSET_PLAYBUTTON, use CLICK_RADIOSET_. The values differ the same
     * way ("click_radio_oneset" against "click_radioset_..."), so the two groups never share a
     * string.
     */
    public final static String CLICK_RADIO_ONESET = "click_radio_oneset";

    /**
     * 播放列表单集播放按钮点击
     */
    public final static String CLICK_RADIOSET_PLAYBUTTON = "click_radioset_playbutton";

    /**
     * 播放列表切换下一首按钮点击
     */
    public final static String CLICK_RADIOSET_NEXTBUTTON = "click_radioset_nextbutton";

    /**
     * 播放列表切换上一首按钮点击
     */
    public final static String CLICK_RADIOSET_PREVIOUSBUTTON = "click_radioset_previousbutton";

    /**
     * 播放列表播放进度条点击
     */
    public final static String CLICK_RADIOSET_SEEKBAR = "click_radioset_seekbar";

    /**
     * 播放列表拖动进度条按钮松开（手指抬起时）
     */
    public final static String ONDRAG_RADIOSET_SEEKBAR = "ondrag_radioset_seekbar";

    /**
     * 单集内容层点击
     */
    public final static String CLICK_RADIOSET_CONTENTLAYER_ONSET = "click_radioset_contentlayer_onset";

    /**
     * 单集播放列表点击
     */
    public final static String CLICK_RADIOSET_PLAYLIST_ONSET = "click_radioset_playlist_onset";

    /**
     * 下载单集点击
     */
    public final static String CLICK_DOWNLOAD_ONERADIOSET = "click_download_oneradioset";

    /**
     * The name and the value both spell "acounsticschosen", so a search for either form finds this
     * line. It follows CLICK_DOWNLOAD_ONERADIOSET, whose comment marks a single-episode download
     * click, and shares its "click_download_" prefix.
     */
    public final static String CLICK_DOWNLOAD_ACOUNSTICSCHOSEN = "click_download_acounsticschosen";

    /**
     * The value "click_radio_touwei" keeps the final word exactly as the name writes it, after the
     * "click_radio_" prefix it shares with CLICK_RADIO_COVER and the CLICK_RADIO_IN family.
     */
    public final static String CLICK_RADIO_TOUWEI = "click_radio_touwei";

    /**
     * 付费浮层展示
     */
    public final static String SHOW_LAYER_PAYFORRADIO = "show_layer_payforradio";

    /**
     * 付费弹窗展示
     */
    public final static String SHOW_WINDOW_PAYFORRADIO = "show_window_payforradio";

    /**
     * 会员浮层展示
     */
    public final static String SHOW_LAYER_VIPFORRADIO = "show_layer_vipforradio";

    /**
     * 会员弹窗展示
     */
    public final static String SHOW_WINDOW_VIPFORRADIO = "show_window_vipforradio";

    /**
     * 设置广播剧的播放模式
     */
    public final static String SET_RADIO_PLAY_MODE = "set_radio_playMode";

    /**
     * 设置定时关闭
     */
    public final static String SET_RADIO_SHUTDOWN_TIME = "set_radio_shutdownTime";

    /**
     * 关注点击
     */
    public final static String FOLLOW_CLICK = "follow_click";

    /**
     * 取消关注cv点击
     */
    public final static String CV_UNFOLLOW_CLICK = "cv_unfollow_click";

    /**
     * 收藏点击
     */
    public final static String RADIO_PLAY_COLLECT_CLICK = "radio_play_collect_click";

    /**
     * 广播剧播放页点击播放
     */
    public final static String RADIO_PLAY_PLAYING_CLICK = "radio_play_playing_click";

    /**
     * The value puts "click" first, as the CLICK_ constants do. Neighbours such as
     * RADIO_PLAY_DETAIL_GOODS_CLICK and RADIO_PLAY_COLLECT_CLICK put "click" last instead. Both
     * orders appear in this class, so where "click" sits in a value cannot be worked out from the
     * feature it belongs to.
     */
    public final static String CLICK_RADIO_PLAY_DETAIL_ASSISTANCE = "click_radio_play_detail_assistance";
    /**
     * 广播剧播放页，评论区展示
     */
    public final static String RADIO_PLAY_PLAYING_COMMENT_SHOW = "radio_play_playing_comment_show";
    /**
     * 广播剧播放页 tab展示
     */
    public final static String RADIO_PLAY_DETAIL_TAB_SHOW = "radio_play_detail_tab_show";
    /**
     * 广播剧播放页周边点击
     */
    public final static String RADIO_PLAY_DETAIL_GOODS_CLICK = "radio_play_detail_goods_click";
    /**
     * 广播剧直播间开播推荐列表展示
     */
    public final static String LIVE_RADIO_RECOMMEND_SHOW = "live_radio_recommend_show";
    /**
     * 点击广播剧直播间开播推荐
     */
    public final static String LIVE_RADIO_RECOMMEND_CLICK = "live_radio_recommend_click";
    /**
     * 广播剧曝光
     */
    public final static String EXPOSE_RADIO_PLAY = "expose_radioplay";
    /**
     * The value "radio_show" is a separate event name from EXPOSE_RADIO_PLAY ("expose_radioplay")
     * directly above and from RADIO_BANNER_SHOW ("radio_banner_show"). Sharing the word "radio"
     * does not make any of the three aliases of each other.
     */
    public final static String RADIO_SHOW = "radio_show";
    /**
     * 猜你喜欢页曝光
     */
    public final static String EXPOSE_GUESS_YOU_LIKE_PAGE = "expose_GuessYouLikePage";

    /**
     * 直播点击
     */
    public final static String LIVE_CLICK = "live_click";

    /**
     * 换一批推荐点击
     */
    public final static String CLICK_EXCHANGE_RECOMMEND = "click_exchange_recommend";
    /**
     * 更多推荐 点击
     */
    public final static String CLICK_MORE_RECOMMEND = "click_more_recommend";

    /**
     * 点击等级说明
     */
    public final static String CLICK_LEVEL_INFO_PAGE_BUTTON = "click_level_infoPage_button";
    /**
     * 点击角色图标
     */
    public final static String CLICK_CHARACTER_ICON = "click_character_icon";
    /**
     * 点击音乐推荐播放按钮
     */
    public final static String CLICK_MUSIC_RECOMMEND_PLAY_BUTTON = "click_music_recommend_play_button";
    /**
     * 点击音乐推荐更多按钮
     */
    public final static String CLICK_MUSIC_RECOMMEND_MORE_BUTTON = "click_music_recommend_more_button";
    /**
     * 点击音乐推荐专辑
     */
    public final static String CLICK_MUSIC_RECOMMEND_ALBUM = "click_music_recommend_album";
    /**
     * 点击音乐推荐歌曲
     */
    public final static String CLICK_MUSIC_RECOMMEND_MUSIC = "click_music_recommend_music";

    /**
     * 音乐推荐详情展示
     */
    public final static String MUSIC_RECOMMEND_DETAILS_SHOW = "music_recommend_details_show";
    /**
     * 设置播放速度
     */
    public final static String SET_RADIO_PLAY_SPEED = "set_radio_play_speed";
    /**
     * 关注cv弹窗展示
     */
    public final static String FOLLOW_CV_TIPS_SHOW = "follow_cv_tips_show";
    /**
     * 关注cv弹窗关闭
     */
    public final static String FOLLOW_CV_TIPS_CLOSE = "follow_cv_tips_close";
    /**
     * 电台banner点击
     */
    public final static String RADIO_BANNER_CLICK = "radio_banner_click";

    /**
     * 点击首页推荐icon按钮
     */
    public final static String CLICK_INDEX_RECOMMEND_ICON_BUTTON = "click_index_recommend_icon_button";

    /**
     * 分组动态展示
     */
    public final static String GROUP_DYNAMIC_SHOW = "group_dynamic_show";
    /**
     * 点击分组动态
     */
    public final static String CLICK_GROUP_DYNAMIC = "click_group_dynamic";

    /**
     * 点击分组标题
     */
    public final static String CLICK_GROUP_TITLE = "click_group_title";

    /**
     * 断点提醒展示
     */
    public final static String BREAK_POINT_REMINDER_SHOW = "break_point_reminder_show";
    /**
     * 断点提醒点击
     */
    public final static String BREAK_POINT_REMINDER_CLICK = "break_point_reminder_click";
    /**
     * 评论列表点赞按钮点击
     */
    public final static String CLICK_RADIO_COMMENTS_GOOD = "click_radio_comments_good";
    /**
     * 点击弹幕
     */
    public final static String CLICK_DANMAKU = "click_danmaku";
    /**
     * 弹幕举报成功
     */
    public final static String DANMAKU_REPORT_SUCCESS = "danmaku_report_success";
    /**
     * 弹幕拉黑成功
     */
    public final static String DANMAKU_BLOCK_SUCCESS = "danmaku_block_success";
    /**
     * 点击弹幕加一条
     */
    public final static String CLICK_DANMAKU_ADD_ONE = "click_danmaku_add_one";
    /**
     * 点击弹幕设置
     */
    public final static String CLICK_DANMAKU_SETTING = "click_danmaku_setting";
    /**
     * 弹幕设置-加入弹幕黑名单
     */
    public final static String DANMAKU_ADD_BLOCK_LIST = "danmaku_add_block_list";
    /**
     * 弹幕设置-移除弹幕黑名单
     */
    public final static String DANMAKU_REMOVE_BLOCK_LIST = "danmaku_remove_block_list";

    /**
     * 弹幕设置-移除黑名单中的用户
     */
    public final static String DANMAKU_REMOVE_BLOCK_USER = "danmaku_remove_block_user";
    /**
     * 弹幕设置 - 调整大小
     */
    public final static String SET_DANMAKU_SIZE = "set_danmaku_size";
    /**
     * 播放列表点击删除
     */
    public final static String CLICK_DELETE_PLAYLIST_AUDIO = "click_delete_playlist_audio";
    /**
     * 创作者说评论展示
     */
    public final static String RADIO_PLAY_COMMENT_CREATORSSAID_SHOW = "radio_play_comment_creatorssaid_show";
    /**
     * 播放用户点击横竖屏切换
     */
    public final static String CLICK_RADIO_FULLSCREEN = "click_radio_fullscreen";
    /**
     * 进入横屏展示
     */
    public final static String RADIO_FULLSCREEN_SHOW = "radio_fullscreen_show";
    /**
     * 点击广播剧更新提醒
     */
    public final static String CLICK_RADIO_NEW_EPISODE = "click_radio_new_episode";
    /**
     * 播放事件
     */
    public final static String RADIO_PLAY_EVENT = "radio_play_event";
    /**
     * 下载更新弹窗展示
     */
    public final static String DOWNLOAD_UPDATE_SHOW = "download_update_show";
    /**
     * 点击下载更新
     */
    public final static String CLICK_DOWNLOAD_UPDATE = "click_download_update";
    /**
     * 音乐推荐歌曲曝光
     */
    public final static String EXPOSE_MUSIC_RECOMMEND_MUSIC = "expose_music_recommend_music";

    /**
     * Album counterpart of EXPOSE_MUSIC_RECOMMEND_MUSIC. Clicks on the same album use
     * CLICK_MUSIC_RECOMMEND_ALBUM in this class. RadioUmEventNames also declares a
     * CLICK_MUSIC_RECOMMEND_ALBUM, but its value carries an "Um_Event_" prefix, so the two click
     * names are different strings.
     */
    public final static String EXPOSE_MUSIC_RECOMMEND_ALBUM = "expose_music_recommend_album";

    /**
     * Playlist member of the group with EXPOSE_MUSIC_RECOMMEND_MUSIC and
     * EXPOSE_MUSIC_RECOMMEND_ALBUM. All three values start with "expose_music_recommend_" and
     * differ only in the final word.
     */
    public final static String EXPOSE_MUSIC_RECOMMEND_PLAYLIST = "expose_music_recommend_playlist";

    /**
     * 字幕源加载埋点
     */
    public final static String RADIO_CAPTION_LOAD_EVENT = "radio_caption_load_event";

    /**
     * 会员即将到期展示
     */
    public final static String MEMBER_EXPIRE_TIME_REMINDER_SHOW = "member_expireTime_reminder_show";
    /**
     * 会员即将到期点击
     */
    public final static String CLICK_MEMBER_EXPIRE_TIME_REMINDER = "click_member_expireTime_reminder";
    /**
     * 广播剧下载
     */
    public final static String RADIO_DOWNLOAD = "radio_download";
    /**
     * 首页推荐活动展示
     */
    public final static String INDEX_RECOMMEND_EVENT_SHOW = "index_recommend_event_show";
    /**
     * 活动顶部推荐展示
     */
    public final static String EVENT_TOP_RECOMMEND_SHOW = "event_top_recommend_show";
    /**
     * 点击活动顶部推荐
     */
    public final static String CLICK_EVENT_TOP_RECOMMEND = "click_event_top_recommend";
    /**
     * 活动banner展示
     */
    public final static String EVENT_BANNER_SHOW = "event_banner_show";
    /**
     * 点击活动banner
     */
    public final static String CLICK_EVENT_BANNER = "click_event_banner";
    /**
     * 活动剧集列表展示
     */
    public final static String EVENT_EPISODE_LIST_SHOW = "event_episode_list_show";
    /**
     * 点击活动广播剧
     */
    public final static String CLICK_EVENT_RADIO_PLAY = "click_event_radio_play";
    /**
     * 活动剧集展示
     */
    public final static String EVENT_RADIO_SET_SHOW = "event_radio_set_show";
    /**
     * 点击活动剧集
     */
    public final static String CLICK_EVENT_RADIO_SET = "click_event_radio_set";
    /**
     * 活动音乐展示
     */
    public final static String EVENT_MUSIC_SHOW = "event_music_show";
    /**
     * 点击活动音乐
     */
    public final static String CLICK_EVENT_MUSIC = "click_event_music";
    /**
     * 活动直播时间轴展示
     */
    public final static String EVENT_LIVE_TIMELINE_SHOW = "event_live_timeline_show";
    /**
     * 点击活动直播时间轴
     */
    public final static String CLICK_EVENT_LIVE_TIMELINE = "click_event_live_timeline";
    /**
     * 活动社群展示
     */
    public final static String EVENT_COMMUNITY_SHOW = "event_community_show";
    /**
     * 点击活动社群
     */
    public final static String CLICK_EVENT_COMMUNITY = "click_event_community";
    /**
     * 活动周边展示
     */
    public final static String EVENT_KIGURUMI_GOODS_SHOW = "event_kigurumi_goods_show";
    /**
     * 点击活动周边
     */
    public final static String CLICK_EVENT_KIGURUMI_GOODS = "click_event_kigurumi_goods";
    /**
     * 活动图片展示
     */
    public final static String EVENT_PIC_SHOW = "event_pic_show";
    /**
     * 点击活动图片
     */
    public final static String CLICK_EVENT_PIC = "click_event_pic";
    /**
     * 活动短视频展示
     */
    public final static String EVENT_SHORT_VIDEO_SHOW = "event_short_video_show";
    /**
     * 点击活动短视频
     */
    public final static String CLICK_EVENT_SHORT_VIDEO = "click_event_short_video";
    /**
     * 活动抽奖展示
     */
    public final static String EVENT_LOTTERY_SHOW = "event_lottery_show";
    /**
     * 点击活动抽奖
     */
    public final static String CLICK_EVENT_LOTTERY = "click_event_lottery";
    /**
     * 弹幕-点击颜色菜单
     */
    public final static String CLICK_DANMAKU_COLOR_MENU = "click_danmaku_color_menu";

    /**
     * 弹幕-点击颜色
     */
    public final static String CLICK_DANMAKU_COLOR = "click_danmaku_color";
    /**
     * 获取弹幕弹窗展示
     */
    public final static String GET_DANMAKU_WINDOW_SHOW = "get_danmaku_window_show";
    /**
     * 弹窗内点击获取弹幕
     */
    public final static String CLICK_GET_DANMAKU_ON_WINDOW = "click_get_danmaku_on_window";
    /**
     * 发送弹幕成功
     */
    public final static String SEND_DANMAKU_SUCCESS = "send_danmaku_success";
    /**
     * 播放列表荣耀点击
     */
    public final static String CLICK_RADIOPLAY_LIST_GLORY = "click_radioplay_list_glory";
    /**
     * 广播剧动态展示
     */
    public final static String RADIO_PLAY_DYNAMIC_SHOW = "radio_play_dynamic_show";
    /**
     * 动态页为你推荐曝光
     */
    public final static String RADIO_PLAY_DYNAMIC_RECOMMEND_SHOW = "radio_play_dynamic_recommend_show";
    /**
     * 动态点击
     */
    public final static String CLICK_RADIO_PLAY_DYNAMIC = "click_radio_play_dynamic";
    /**
     * 点击发布动态
     */
    public final static String CLICK_POST_RADIO_DYNAMIC = "click_post_radio_dynamic";
    /**
     * 点击广播剧标签
     */
    public final static String CLICK_RADIO_LABEL = "click_radio_label";
    /**
     * 新版收藏页布局切换按钮点击
     */
    public final static String CLICK_SWITCH_STYLE_COLLECTIONLIST = "click_switch_style_collectionlist";
    /**
     * 新版收藏页排列按钮点击（顺序/降序）
     */
    public final static String CLICK_SWITCH_COLLATION_COLLECTIONLIST = "click_switch_collation_collectionlist";
    /**
     * 新版收藏页筛选已完结按钮点击
     */
    public final static String CLICK_FILTER_STATUS_FINISH_COLLECTIONLIST = "click_filter_status_finish_collectionlist";
    /**
     * 收藏页点击取消收藏按钮
     */
    public final static String CLICK_UNCOLLECT_COLLECTIONLIST = "click_uncollect_collectionlist";
    /**
     * 开始播放
     */
    public final static String RADIO_START_PLAY = "radio_start_play";
    /**
     * 完成播放
     */
    public final static String RADIO_COMPLETE_PLAY = "radio_complete_play";
    /**
     * 停止播放
     */
    public final static String RADIO_STOP_PLAY = "radio_stop_play";
    /**
     * 使用功能
     */
    public final static String RADIO_USE_FUNCTION = "radio_use_function";
    /**
     * 反馈按钮点击
     */
    public final static String FEEDBACK_BUTTON_CLICK = "feedback_button_click";
    /**
     * 反馈选项点击
     */
    public final static String FEEDBACK_CHOICE_CLICK = "feedback_choice_click";
    /**
     * 点击获取弹幕样式
     */
    public final static String CLICK_GET_DANMAKU_STYLE = "click_get_danmaku_style";

    /**
     * 点击弹幕输入
     */
    public final static String CLICK_DANMAKU_INPUT = "click_danmaku_input";
    /**
     * 点击弹幕会员订阅
     */
    public final static String CLICK_DANMAKU_MEMBER_SUBSCRIBE = "click_danmaku_member_subscribe";
    /**
     * 屏蔽加一弹幕开关点击
     */
    public final static String SWITCH_SHIELD_ADDONE_BULLETSCREEN_CLICK = "switch_shield_addone_bulletscreen_click";
    /**
     * 删除弹窗点击结果
     */
    public final static String DELETE_POPUP_CLICK_RESULT = "delete_pop-up_click_result";
    /**
     * 弹幕列表展示
     */
    public final static String BULLET_SCREEN_LIST_SHOW = "bullet_screen_list_show";
    /**
     * 首页继续追剧展示
     */
    public final static String INDEX_CONTINUE_SUBSCRIBE_SHOW = "index_continue_subscribe_show";
    /**
     * 点击首页继续追剧
     */
    public final static String CLICK_INDEX_CONTINUE_SUBSCRIBE = "click_index_continue_subscribe";

    /**
     * 关闭首页继续追剧
     */
    public final static String CLICK_INDEX_CONTINUE_SUBSCRIBE_CLOSE = "click_index_continue_subscribe_close";
    /**
     * 广播剧banner展示
     */
    public final static String RADIO_BANNER_SHOW = "radio_banner_show";
    /**
     * 删除歌单成功。<br />
     */
    public final static String DELETE_PLAYLIST_SUCCESS = "delete_playlist_success";
    /**
     * 点击添加到歌单。<br />
     */
    public final static String CLICK_ADD_TO_PLAYLIST = "click_add_to_playlist";

    /**
     * 歌单详情评论展示。<br />
     */
    public final static String PLAYLIST_DETAIL_COMMENT_SHOW = "playlist_detail_comment_show";
    /**
     * 音乐详情页评论展示。<br />
     */
    public final static String MUSIC_DETAIL_COMMENT_SHOW = "music_detail_comment_show";
    /**
     * 创建歌单成功。<br />
     */
    public final static String CREATE_PLAYLIST_SUCCESS = "create_playlist_success";
    /**
     * 点击分享到社区。<br />
     */
    public final static String CLICK_SHARE_TO_COMMUNITY = "click_share_to_community";
    /**
     * 点击分享歌单按钮。<br />
     */
    public final static String CLICK_SHARE_PLAYLIST_BUTTON = "click_share_playlist_button";
    /**
     * 点击新建歌单按钮。<br />
     */
    public final static String CLICK_CREATE_PLAYLIST = "click_create_playlist";
    /**
     * 添加到歌单成功。<br />
     */
    public final static String ADD_TO_PLAYLIST_SUCCESS = "add_to_playlist_success";
    /**
     * 歌单详情页选择模式按钮。<br />
     */
    public final static String CLICK_PLAYLIST_DETAIL_SELECT_MODE = "click_playlist_detail_select_mode";
    /**
     * 歌单评论按钮点击。
     */
    public final static String CLICK_PLAYLIST_COMMENT = "click_playlist_comment";
    /**
     * 首页icon角标展示
     */
    public final static String INDEX_ICON_CORNER_LABEL_SHOW = "index_icon_corner_label_show";
    /**
     * 点击使用福狐券按钮
     */
    public final static String CLICK_USE_FOX_COUPON_BUTTON = "click_use_foxCoupon_button";
    /**
     * 修改歌单排序
     */
    public final static String CHANGE_PLAYLIST_SORT = "change_playlist_sort";
    /**
     * Ends in _show like the other display events, but unlike most of them it has no feature
     * prefix such as "radio_" or "index_". The value is the name in lower case, "xianqilist_show".
     */
    public final static String XIANQILIST_SHOW = "xianqilist_show";

    /**
     * 小组件点击启动应用
     */
    public final static String CLICK_WIDGETS_LAUNCH_APP = "click_widgets_launch_app";
    /**
     * 小组件点击返回应用
     */
    public final static String CLICK_WIDGETS_BACK_TO_APP = "click_widgets_back_to_app";
    /**
     * 点击桌面歌词开关
     */
    public final static String CLICK_DESKTOP_LYRICS_SWITCH = "click_desktop_lyrics_switch";
    /**
     * 点击小组件引导
     */
    public final static String CLICK_WIDGETS_GUIDE = "click_widgets_guide";
    /**
     * Has neither a "click_" prefix nor a "_show" suffix. It sits among the widget and
     * desktop-lyrics entries such as CLICK_WIDGETS_GUIDE and CLICK_DESKTOP_LYRICS_SWITCH, but its
     * value, "cloaking_switch", shares none of their prefixes.
     */
    public final static String CLOAKING_SWITCH = "cloaking_switch";
    /**
     * 广播剧单集购买弹窗曝光
     */
    public final static String RADIO_SINGLE_EPISODE_PURCHASE_SHOW = "radio_single_episode_purchase_show";
    /**
     * 点击会员图标
     */
    public final static String CLICK_MEMBER_ICON = "click_member_icon";
    /**
     * 广播剧单集购买支付成功
     */
    public final static String RADIO_SINGLE_EPISODE_PURCHASE_SUCCESS = "radio_single_episode_purchase_success";
    /**
     * 点击自动购买开关
     */
    public final static String CLICK_RADIO_AUTOMATIC_PURCHASE_SWITCH = "click_radio_automatic_purchase_switch";
    /**
     * 点击开通自动购买
     */
    public final static String CLICK_RADIO_AUTOMATIC_PURCHASE = "click_radio_automatic_purchase";
    /**
     * 单集购买弹窗点击充值
     */
    public final static String CLICK_RADIO_AUTOMATIC_PURCHASE_RECHARGE = "click_radio_automatic_purchase_recharge";
    /**
     * 点击选择其他季按钮
     */
    public final static String CLICK_HANDOFF_SEASON = "click_handoff_season";
    /**
     * Follows the _show suffix convention. The value repeats the name in lower case, with
     * "teamraffle" written as one word as in the name.
     */
    public final static String TEAMRAFFLE_MARKING_SHOW = "teamraffle_marking_show";
    /**
     * 桌面歌词设置大小
     */
    public final static String CLICK_DESKTOP_LYRICS_SET_SIZE = "click_desktop_lyrics_set_size";
    /**
     * 桌面歌词设置颜色
     */
    public final static String CLICK_DESKTOP_LYRICS_SET_COLOR = "click_desktop_lyrics_set_color";
    /**
     * 广播剧封面播放按钮点击
     */
    public final static String RADIO_COVER_PLAY_BUTTON_CLICK = "radio_cover_play_button_click";
    /**
     * 字幕tab曝光
     */
    public final static String RADIO_PLAY_CAPTION_TAB_SHOW = "radio_play_caption_tab_show";
    /**
     * 字幕快速回退点击
     */
    public final static String CAPTION_QUICKBACK_CLICK = "caption_quickback_click";
    /**
     * 查看原文点击
     */
    public final static String VIEWORIGINALTEXT_CLICK = "vieworiginaltext_click";
    /**
     * Holds the same string, "expose_radioplay", as EXPOSE_RADIO_PLAY. An event sent with either
     * constant therefore carries an identical name and cannot be told apart by name alone. Editing
     * either value separates them.
     */
    public final static String EXPOSE_RADIO_PLAY_CAPTION = "expose_radioplay";
    /**
     * 评论点击
     */
    public final static String COMMENT_CLICK = "comment_click";
    /**
     * 点击发送评论按钮
     */
    public final static String CLICK_SEND_COMMENT_BUTTON = "click_send_comment_button";
    /**
     * 成功发表评论
     */
    public final static String COMMENT_SEND_SUCCESS = "comment_send_success";
    /**
     * 点击广播剧收藏夹入口
     */
    public final static String COLLECTIONLIST_RADIO_LIST = "collectionlist_radio_list";
    /**
     * 点击有声cd收藏列表入口
     */
    public final static String COLLECTIONLIST_CD_LIST = "collectionlist_CD_list";
    /***
     * 点击有声歌单收藏列表入口
     */
    public final static String COLLECTIONLIST_SONG_LIST = "collectionlist_song_list";
    /**
     * 点击声音收藏列表入口
     */
    public final static String COLLECTIONLIST_VOICE_LIST = "collectionlist_voice_list";
    /**
     * CD曝光
     */
    public final static String EXPOSE_CD = "expose_CD";
    /**
     * 点击CD
     */
    public final static String CLICK_CD = "click_CD";
    /**
     * 点击广播剧
     */
    public final static String CLICK_RADIOPLAY = "click_radioplay";
    /**
     * 广播剧送礼入口展示
     */
    public final static String GIVE_RADIO_GIFT_SHOW = "give_radio_gift_show";
    /**
     * 送礼物
     */
    public final static String SEND_RADIO_GIFT = "send_radio_gift";
    /**
     * 收礼动态列表展示
     */
    public final static String RADIO_GIFT_LOG_SHOW = "radio_gift_log_show";
    /**
     * 领取广播剧礼物
     */
    public final static String CLAIM_RADIO_GIFT = "claim_radio_gift";

}
