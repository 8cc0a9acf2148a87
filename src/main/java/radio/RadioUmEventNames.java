/*
 * Declares a second set of event-name constants whose values mostly carry an "Um_Event_" prefix.
 * They are kept apart from the unprefixed names in RadioEventNames even where both describe the
 * same action, as with CLICK_MUSIC_RECOMMEND_ALBUM. The prefix is not uniform:
 * CLICK_INDEX_COLLECTIONLIST_RADIO and CLICK_INDEX_COLLECTIONLIST_NOVEL start with lower-case
 * "um_event_", CLICK_LEVEL_INFO_PAGE_BUTTON and PROFILE_ROLE_SHOW start with "Um_Key_", and
 * MUSIC_RECOMMEND_DETAILS_SHOW has no prefix and equals the RadioEventNames value of the same
 * name. Values must be copied exactly, not derived from the constant name.
 */
package radio;

/**
 * Some pairs hold one shared value. CLICK_BUY_RADIO and CLICK_RADIO_BUY_BUTTON both hold
 * "Um_Event_click_radio_buy_button". CLICK_RADIO_PRESALE_BANNER and CLICK_RADIO_BANNER both hold
 * "Um_Event_click_radio_banner". CLICK_ROLE_CARD_RADIO and CLICK_RADIO_ROLE_CARD both hold
 * "Um_Event_click_radio_role_card". Events sent under either name in a pair cannot be told apart
 * by name. As compile-time constants, these values are copied into calling classes, which must be
 * recompiled after any change.
 */
public class RadioUmEventNames {

    /**
     * 收藏(收藏/取消收藏)
     */
    public static final String RADIO_PLAY_COLLECT_CLICK = "Um_Event_radio_play_collect_click";
    /**
     * 下载
     */
    public static final String RADIO_PLAY_DOWNLOAD_CLICK = "Um_Event_radio_play_download_click";
    /**
     * 分享
     */
    public static final String CLICK_RADIOPLAY_SHARE = "Um_Event_click_radioplay_share";
    /**
     * 点击评论
     */
    public static final String CLICK_COMMENT_CLICK = "Um_Event_click_comment_click";

    /**
     * 点击迷你播放器广播剧
     */
    public static final String CLICK_MINI_PLAYER_RADIO = "Um_Event_click_mini_player_radio";
    /**
     * 点击迷你播放器暂停/播放按钮
     */
    public static final String CLICK_MINI_PLAYER_RADIO_PLAY_BUTTON = "Um_Event_click_mini_player_radio_play_button";
    /**
     * 点击迷你播放器播放列表
     */
    public static final String CLICK_MINI_PLAYER_RADIO_LIST_BUTTON = "Um_Event_click_mini_player_radio_list_button";

    /**
     * 广播剧发布弹幕
     */
    public static final String CLICK_RADIO_PUBLISH_BARRAGE = "Um_Event_click_radio_publish_barrage";
    /**
     * 广播剧弹幕开关
     */
    public static final String CLICK_RADIO_BARRAGE_BUTTON = "Um_Event_click_radio_barrage_button";
    /**
     * 更多按钮
     */
    public static final String CLICK_RADIO_PLAYING_MORE_BUTTON = "Um_Event_click_radio_playing_more_button";
    /**
     * 15秒按钮
     */
    public static final String CLICK_RADIO_15SECOND_BUTTON = "Um_Event_click_radio_15second_button";

    //---------------  详情页
    /**
     * 播放器详情顺序按钮
     */
    public static final String CLICK_RADIO_PLAYING_ORDER_BUTTON = "Um_Event_click_radio_playing_order_button";
    /**
     * 播放器详情列表按钮
     */
    public static final String CLICK_RADIO_PLAYING_LIST_BUTTON = "Um_Event_click_radio_playing_list_button";
    /**
     * 换一换
     */
    public static final String CLICK_RADIO_CHANGE_SET_BUTTON = "Um_Event_click_radio_change_set_button";

    /**
     * 换个播放源
     */
    public static final String CLICK_RADIO_CHANGE_PLAY_BUTTON = "Um_Event_click_radio_change_play_button";

    /**
     * 简介
     */
    public static final String CLICK_RADIO_DESCRIBES_BUTTON = "Um_Event_click_radio_describes_button";

    /**
     * 更改音色
     */
    public static final String CLICK_RADIO_TIMBRE_BUTTON = "Um_Event_click_radio_timbre_button";

    /**
     * 定时
     */
    public static final String CLICK_RADIO_TIMING_BUTTON = "Um_Event_click_radio_timing_button";
    /**
     * 礼物特效提示
     */
    public static final String CLICK_RADIO_GIFT_EFFECT_BUTTON = "Um_Event_click_radio_gift_effect_button";
    /**
     * 点击礼物铃声
     */
    public static final String CLICK_RADIO_GIFT_MUSIC_BUTTON = "Um_Event_click_radio_gift_music_button";

    /**
     * 点击列表广播剧
     */
    public static final String CLICK_LIST_RADIO = "Um_Event_click_list_radio";

    /**
     * 详情点击封面图
     */
    public static final String CLICK_RADIO_COVER = "Um_Event_click_radio_cover";
    /**
     * 详情页播放暂停按钮
     */
    public static final String CLICK_RADIO_PLAY_BUTTON = "Um_Event_click_radio_play_button";
    /**
     * 购买广播剧按钮
     */
    public static final String CLICK_RADIO_BUY_BUTTON = "Um_Event_click_radio_buy_button";

    /***
     * 广播剧分享
     */
    public static final String CLICK_RADIO_SHARE_DETAIL = "Um_Event_click_radio_share_datail";

    /**
     * 详情页点击简介展开
     */
    public static final String CLICK_RADIO_DESCRIBES_UNFOLD = "Um_Event_click_radio_describes_unfold";

    /**
     * 广播剧详情页关注按钮点击
     */
    public static final String CLICK_RADIO_SC_DETAIL_BUTTON = "Um_Event_click_radio_sc_detail_button";

    /**
     * 广播剧推荐区关注按钮点击
     */
    public static final String CLICK_RADIO_SC_FOLLOW_BUTTON = "Um_Event_click_radio_sc_follow_button";

    /**
     * 广播剧推荐区广播剧卡片点击
     */
    public static final String CLICK_RADIO_SC_CARD = "Um_Event_click_radio_sc_card";

    /**
     * 广播剧打赏点击
     */
    public static final String CLICK_RADIO_FEEDING_BUTTON = "Um_Event_click_radio_feeding_button";

    /**
     * 角色卡片--关闭按钮
     */
    public static final String CLICK_RADIO_ROLE_CLOSE = "Um_Event_click_radio_role_close";

    /**
     * 角色卡片--点击卡片
     */
    public static final String CLICK_RADIO_ROLE_CARD = "Um_Event_click_radio_role_card";


    /**
     * 打开选择季按钮
     */
    public static final String CLICK_RADIO_CHOOSE_SEASON_BUTTON = "Um_Event_click_radio_choose_season_button";
    /**
     * 选集弹框选择
     */
    public static final String CLICK_RADIO_CHOOSE_SET = "Um_Event_click_radio_choose_set";

    /**
     * 点击广播剧商品
     */
    public static final String RADIO_PLAY_DETAIL_GOODS_CLICK = "Um_Event_radio_play_detail_goods_click";

    /**
     * 点击广播剧banner
     */
    public static final String CLICK_RADIO_BANNER = "Um_Event_click_radio_banner";

    /**
     * 点击列表按钮
     */
    public static final String CLICK_LIST_BUTTON = "Um_Event_click_list_button";

    /**
     * 点击类目
     */
    public static final String CLICK_LABEL = "Um_Event_click_label";

    /**
     * 点击使用福狐券按钮
     */
    public static final String CLICK_USE_FOX_COUPON_BUTTON = "Um_Event_click_use_foxCoupon_button";

    /**
     * 点击开通会员
     */
    public static final String CLICK_VIP_OPEN_BUTTON = "Um_Event_click_vip_open_button";

    /**
     * 开通会员展示
     */
    public static final String CLICK_VIP_OPEN_SHOW = "Um_Event_click_vip_open_show";

    /**
     * 广播剧详情页面展示
     */
    public static final String RADIO_DETAIL_SHOW = "Um_Event_radiodetail_show";
    /**
     * 广播剧播放页面展示
     */
    public static final String RADIO_PLAY_SHOW = "Um_Event_radio_play_show";
    /**
     * 类型流展示
     */
    public static final String GENRE_SHOW = "Um_Event_genre_show";
    /**
     * 推荐流详情页展示
     */
    public static final String TIMELIST_DETAIL_SHOW = "Um_Event_timelist_detail_show";
    /**
     * 广播剧评论列表展示
     */
    public static final String RADIO_PLAYING_COMMENT_SHOW = "Um_Event_radio_playing_comment_show";

    /**
     * 点击类型流广播剧
     */
    public static final String CLICK_GENRE_RADIO = "Um_Event_click_genre_radio";
    /**
     * 点击购买广播剧
     */
    public static final String CLICK_BUY_RADIO = "Um_Event_click_radio_buy_button";
    /**
     * 广播剧预购
     */
    public static final String CLICK_RADIO_PRESALE_BANNER = "Um_Event_click_radio_banner";
    /**
     * 广播剧打赏列表展示
     */
    public static final String RADIO_FEEDING_LIST_SHOW = "Um_Event_radio_feeding_list_show";
    /**
     * 广播剧打赏列表点击广播剧卡片
     */
    public static final String RADIO_FEEDING_LIST_CLICK_RADIO = "Um_Event_radio_feeding_list_click_radio";
    /**
     * 点击推荐流广播剧
     */
    public static final String CLICK_TIMELIST_RADIO = "Um_Event_click_timelist_radio";
    /**
     * 点击等级说明页按钮
     */
    public static final String CLICK_LEVEL_INFO_PAGE_BUTTON = "Um_Key_click_level_infoPage_button";
    /**
     * 点击角色卡广播剧卡片
     */
    public static final String CLICK_ROLE_CARD_RADIO = "Um_Event_click_radio_role_card";
    /**
     * 个人主页角色展示
     */
    public static final String PROFILE_ROLE_SHOW = "Um_Key_profile_role_show";

    /**
     * 推荐流推荐列表点击展示
     */
    public static final String INDEX_RECOMMEND_DETAILS_SHOW = "Um_Event_index_recommend_details_show";
    /**
     * 首页音乐推荐展示
     */
    public static final String INDEX_MUSIC_RECOMMEND_SHOW = "Um_Event_index_music_recommend_show";
    /**
     * 首页音乐推荐点击banner
     */
    public static final String CLICK_MUSIC_RECOMMEND_BANNER = "Um_Event_click_music_recommend_banner";
    /**
     * 首页音乐推荐点击更多按钮
     */
    public static final String CLICK_MUSIC_RECOMMEND_MORE_BUTTON = "Um_Event_click_music_recommend_more_button";
    /**
     * 首页音乐推荐点击 播放按钮
     */
    public static final String CLICK_MUSIC_RECOMMEND_PLAY_BUTTON = "Um_Event_click_music_recommend_play_button";
    /**
     * 点击音乐推荐专辑
     */
    public static final String CLICK_MUSIC_RECOMMEND_ALBUM = "Um_Event_click_music_recommend_album";
    /**
     * 点击音乐推荐歌曲
     */
    public static final String CLICK_MUSIC_RECOMMEND_MUSIC = "Um_Event_click_music_recommend_music";
    /**
     * 音乐推荐详情展示
     */
    public static final String MUSIC_RECOMMEND_DETAILS_SHOW = "music_recommend_details_show";
    /**
     * 点击广播剧海报
     */
    public static final String CLICK_RADIO_POSTER = "Um_Event_click_radioPoster";
    /**
     * 下载广播剧海报
     */
    public static final String DOWNLOAD_RADIO_POSTER = "Um_Event_download_radioPoster";

    /**
     * 点击喜欢广播剧
     */
    public static final String CLICK_INDEX_COLLECTIONLIST_RADIO = "um_event_click_index_collectionlist_radio";
    /**
     * 点击喜欢直播间
     */
    public static final String CLICK_INDEX_COLLECTIONLIST_LIVE_ROOM = "Um_Event_click_index_collectionlist_live_room";
    /**
     * 点击喜欢更多按钮
     */
    public static final String CLICK_INDEX_COLLECTIONLIST_MORE_BUTTON = "Um_Event_click_index_collectionlist_more_button";
    /**
     * 点击喜欢小说
     */
    public static final String CLICK_INDEX_COLLECTIONLIST_NOVEL = "um_event_click_index_collectionlist_novel";
    /**
     * 广播剧详情评论展示
     */
    public static final String RADIO_DETAIL_COMMENT_SHOW = "Um_Event_radio_detail_comment_show";

    /**
     * 点击弹幕
     */
    public static final String CLICK_DANMAKU = "Um_Event_click_danmaku";
    /**
     * 弹幕举报成功
     */
    public static final String DANMAKU_REPORT_SUCCESS = "Um_Event_danmaku_report_success";
    /**
     * 弹幕拉黑成功
     */
    public static final String DANMAKU_BLOCK_SUCCESS = "Um_Event_danmaku_block_success";
    /**
     * 点击弹幕加一条
     */
    public static final String CLICK_DANMAKU_ADD_ONE = "Um_Event_click_danmaku_add_one";
    /**
     * 点击弹幕设置
     */
    public static final String CLICK_DANMAKU_SETTING = "Um_Event_click_danmaku_setting";

    /**
     * 加入弹幕屏蔽列表
     */
    public static final String DANMAKU_ADD_BLOCK_LIST = "Um_Event_danmaku_add_block_list";
    /**
     * 移除弹幕屏蔽列表
     */
    public static final String DANMAKU_REMOVE_BLOCK_LIST = "Um_Event_danmaku_remove_block_list";
    /**
     * 移除屏蔽用户
     */
    public static final String DANMAKU_REMOVE_BLOCK_USER = "Um_Event_danmaku_remove_block_user";

    /**
     * 弹幕设置 - 调整大小
     */
    public static final String SET_DANMAKU_SIZE = "Um_Event_set_danmaku_size";
    /**
     * 播放列表点击删除音频
     */
    public static final String CLICK_DELETE_PLAYLIST_AUDIO = "Um_Event_click_delete_playlist_audio";
    /**
     * 点击广播剧更新提醒
     */
    public static final String CLICK_RADIO_NEW_EPISODE = "Um_Event_click_radio_new_episode";
    /**
     * 点击横竖屏切换
     */
    public static final String CLICK_RADIO_FULLSCREEN = "Um_Event_click_radio_fullscreen";
    /**
     * 进入全屏模式
     */
    public static final String RADIO_FULLSCREEN_SHOW = "Um_Event_radio_fullscreen_show";
    /**
     * 下载更新弹窗展示
     */
    public static final String DOWNLOAD_UPDATE_SHOW = "Um_Event_download_update_show";
    /**
     * 点击下载更新
     */
    public static final String CLICK_DOWNLOAD_UPDATE = "Um_Event_click_download_update";
    /**
     * 会员到期提醒展示
     */
    public static final String MEMBER_EXPIRE_TIME_REMINDER_SHOW = "Um_Event_member_expireTime_reminder_show";
    /**
     * 会员到期提醒点击
     */
    public static final String CLICK_MEMBER_EXPIRE_TIME_REMINDER = "Um_Event_click_member_expireTime_reminder";
}
