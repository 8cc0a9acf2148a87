/*
 * Defines one class of public static final String constants, each a literal event key such as
 * "app_first_launch", grouped by screen only through comments. There are no methods, no mutable
 * state and no call order. Every field is a compile-time constant, so Java copies its value into
 * each class that references it, and a changed value reaches a caller only after that caller is
 * recompiled. Most values are lower-case words joined by underscores, but several keep capitals.
 * Several different constants also hold the same string, so comparing values cannot show which
 * constant produced them.
 */
package com.solrino.sharedbox.analytics.data;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * nothing, since every field is static, so members are read as UxaEventKey.NAME. Values are
 * case-sensitive literals, so code that matches an incoming key must use String.equals with the
 * exact text: "crticalStrike_show" is not equal to "crticalstrike_show".
 */
public class UxaEventKey {

    /**
     * app启动
     */
    public static final String APP_FIRST_LAUNCH = "app_first_launch";
    /**
     * app回到前台使用时长
     */
    public static final String APP_FRONT_USE_DURATION = "app_front_use_duration";
    /**
     * app切换状态
     */
    public static final String APP_ENTER_FG = "app_enter_fg";
    /**
     * The Javadoc above attaches only to APP_ENTER_FG, so this background key has no doc of its
     * own. The pair differ only in the "fg"/"bg" suffix, so a caller choosing by app state picks
     * one of exactly two strings.
     */
    public static final String APP_ENTER_BG = "app_enter_bg";
    /**
     * 闪屏：开屏广告展示
     */
    public static final String OPENSCREEN_SHOW = "openscreen_show";
    /**
     * 闪屏：开屏广告点击
     */
    public static final String OPENSCREEN_CLICK = "openscreen_click";
    /**
     * 闪屏：开屏广告点击跳过
     */
    public static final String OPENSCREEN_CLICK_SKIP = "openscreen_click_skip";
    /**
     * 加载图片接口返回，只做计数用
     * */
    public static final String LOAD_IMAGE_LISTENER = "load_image_listener";
    /**
     * 摇一摇广告
     */
    public static final String SHAKE_SPLASH_ADV = "shake_splash_adv";

    /**
     * pad 打开app后，通知所有页面布局适配pad
     */
    public static final String PAD_SCREEN_FIT = "pad_screen_fit";

    /**
     * 个人主页：游戏挑战展示
     */
    public static final String CRTICALSTRIKE_SHOW = "crticalStrike_show";

    /**
     * 个人主页：点击去挑战按钮
     */
    public static final String CLICK_CRTICALSTRIKE = "click_crticalStrike";

    /**
     * 个人主页：获取冠军按钮
     */
    public static final String CLICK_OBTAIN_CHAMPION = "click_obtain_champion";

    /**
     * 展示订阅广告之类的界面
     * */
    public static final String ADVERTISEMENTTASK_SHOW = "advertisementtask_show";

    /**
     *进入即领活动页曝光事件
     */
    public static final String GASHAPON_SHOW = "gashapon_show";

    /**
     *直播间,点击关注
     */
    public static final String CLICK_FOLLOW_CONTRIBUTOR = "click_follow_contributor";

    /**
     * 动态：点击发布内容
     */
    public static final String CLICK_TABBAR_POST = "click_tabbar_post";
    /**
     * Has no Javadoc of its own, since the comment above belongs to CLICK_TABBAR_POST. Its value
     * shares the "radioplay" stem with CLICK_RADIOPLAY ("click_radioplay"); the two differ only in
     * the "expose_"/"click_" prefix.
     */
    public static final String EXPOSE_RADIOPLAY = "expose_radioplay";

    /**
     * 点击搜索框
     */
    public static final String CLICK_SEARCH_INPUTWORD = "click_search_inputword";

    /**
     * 跳转到视频主页
     */
    public static final String CLICK_USER_OTHER_VIDEO = "click_user_other_video";

    /**
     * 视频界面：控制视频进度条结束
     */
    public static final String CONTROL_VIDEO_PROGRESSBAR_END = "control_video_progressbar_end";

    /**
     * Start counterpart of CONTROL_VIDEO_PROGRESSBAR_END, declared after it. The two values differ
     * only in the trailing "_start"/"_end".
     */
    public static final String CONTROL_VIDEO_PROGRESSBAR_START = "control_video_progressbar_start";

    /**
     * 视频界面：重复播放视频
     */
    public static final String REPEAT_PLAY_VIDEO = "repeat_play_video";
    /**
     * 视频界面：点击下一个视频
     */
    public static final String NEXT_PLAY_VIDEO = "next_play_video";
    /**
     * 节目广场
     */
    public static final String CLICK_LISTCENTER = "click_listcenter";
    /**
     * 长剧：全部
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_MOREUPDATE = "click_listcenter_novellist_moreupdate";
    /**
     *长剧：周榜
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_WEEKLY = "click_listcenter_novellist_weekly";
    /**
     *长剧：最新
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_LATEST = "click_listcenter_novellist_latest";
    /**
     *长剧：新手
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_NEWHAND = "click_listcenter_novellist_newhand";
    /**
     *长剧：付费
     */
    public static final String CLICK_LISTCENTER_NOVELLIST_PAYMENT = "click_listcenter_novellist_payment";

    /**
     * 音频界面：停止音频
     */
    public static final String STOP_AUDIO = "stop_audio";
    /**
     * 音频界面：点击下一个音频
     */
    public static final String AUDIO_NEXT_PLAY_AUDIO = "next_play_audio";
    /**
     * 音频界面：点击上一个音频
     */
    public static final String AUDIO_PREVIOUS_PLAY = "previous_play_audio";
    /**
     * 点击进入直播间
     */
    public static final String CLICK_MYPAGE_LIVEROOM = "click_mypage_liveroom";
    /**
     * 直播间：入口列表点击
     */
    public static final String ENTRANCELIST_CLICK = "entranceList_click";
    /**
     * 直播间：点击他人勋章墙
     */
    public static final String HIS_CD_CLICK = "his_CD_click";
    /**
     * 直播间：点击发送按钮
     */
    public static final String CLICK_SENDBTN = "click_sendBtn";
    /**
     * 聊天室：在线人数打点
     */
    public static final String CHATROOM_AUDIENCE_SHOW = "chatroom_audience_show";
    /**
     * Has no Javadoc of its own. It shares the "chatroom_" prefix and "_show" suffix with
     * CHATROOM_AUDIENCE_SHOW above, which is a different string.
     */
    public static final String CHATROOM_CONVERSATION_SHOW = "chatroom_conversation_show";
    /**
     * 直播间：弹幕点击
     */
    public static final String CLICK_SEND_DANMAKU_BUTTON = "click_send_danmaku_button";
    /**
     * 点击直播间游戏
     */
    public static final String LIVE_WORK_CLICK = "live_work_click";
    /**
     * 点击直播间个人信息
     */
    public static final String LIVE_DETAIL_USER_CLICK = "live_detail_user_click";
    /**
     * 节目广场，直播间：世界
     */
    public static final String LIVE_LOGO_CLICK = "live_logo_click";
    /**
     * The value is LIVE_LOGO_CLICK's "live_logo_click" with an "index_" prefix. The same prefix
     * links INDEX_LIVE_LOGO_SHOW to LIVE_LOGO_SHOW, so the index and non-index forms are separate
     * keys.
     */
    public static final String INDEX_LIVE_LOGO_CLICK = "index_live_logo_click";
    /**
     * 直播间,点击评论输入框
     */
    public static final String CLICK_SEND_COMMENT_BUTTON = "click_send_comment_button";
    /**
     * 推荐：聊边
     */
    public static final String CLICK_PLAYLIST = "click_playlist";
    /**
     * 直播间：小说点击
     */
    public static final String NOVEL_WORK_CLICK = "novel_work_click";
    /**
     * 聊边：点击活动中心
     */
    public static final String CLICK_ACTIVITY_CENTER = "click_activity_center";
    /**
     * 我的：菜单栏--充值
     */
    public static final String CLICK_EVENT_RECHARGE = "click_event_recharge";
    /**
     * 聊边：点击话题广场
     */
    public static final String CLICK_TAG_GROUP = "click_tag_group";
    /**
     * 动态：话题广场入口点击
     */
    public static final String CLICK_DYNAMIC_GROUPTAG = "click_dynamic_grouptag";
    /**
     * 短剧：投微弹窗曝光
     */
    public static final String SHOW_LAYER_TOUWEIFORRADIO = "show_layer_touweiforradio";
    /**
     * 短剧：余额不足曝光
     */
    public static final String SHOW_WINDOW_INSUFFICIENTBALANCE = "show_window_insufficientBalance";
    /**
     * 登录选择页：点击返回
     */
    public static final String GROUP_CLICK_BACK = "click_group_back";
    /**
     * 标签选择成功页：点击返回
     */
    public static final String QUESTION_CLICK_BACK = "click_question_back";
    /**
     * 任务列表：点击去完成
     */
    public static final String CLICK_TASKLIST_GO = "click_tasklist_go";
    /**
     * 任务列表：点击领取奖励
     */
    public static final String CLICK_TASKLIST_REWARD = "click_tasklist_reward";
    /**
     * 部度：视频展示
     */
    public static final String CLICK_ROOMPIC = "click_roomPic";
    /**
     * 名人堂：消息按钮
     */
    public static final String CLICK_MESSAGECENTER = "click_messagecenter";

    /**
     * 助力排行榜：投微
     */
    public static final String CLICK_RANK_CENTER = "click_rank_center";

    /**
     * 节目广场，小说：点击小说
     */
    public static final String CLICK_NOVEL = "click_novel";
    /**
     * Holds the same literal as CLICK_NOVEL above. Equal string literals refer to one interned
     * String, so both CLIC_NOVEL == CLICK_NOVEL and CLIC_NOVEL.equals(CLICK_NOVEL) are true, and
     * nothing reading the value can tell which name was used.
     */
    public static final String CLIC_NOVEL = "click_novel";
    /**
     * 消息：我的回复，点赞，系统通知，好友申请
     */
    public static final String CLICK_MASSAGE_TUOKE = "click_massage_tuoke";
    /**
     * 【会话】标题外部下级入口
     */
    public static final String CLICK_MASSAGE_TUOKE_MATCHINGLIST_USER = "click_massage_tuoke_matchinglist_user";
    /**
     * 【会话】点击顶部动态消息
     */
    public static final String CLICK_TUOKE_MASSAGE_DIALOG_TOP = "click_tuoke_massage_dialog_top";
    /**
     * 【会话中】名字外部下级入口
     */
    public static final String CLICK_TUOKE_MESSAGE_CENTER_DIALOG = "click_tuoke_massage_center_dialog";
    /**
     * 进入陌客kila
     */
    public static final String MESSAGE_CENTER_SHOW = "massage_center_show";
    /**
     * 陌客创建选项
     */
    public static final String CLICK_TALKER_EDITOR_ADD_OPTION = "click_tuoke_editor_add_option";
    /**
     * 陌客创建对话
     */
    public static final String CLICK_TALKER_EDITOR_ADD_DIALOGUE = "click_tuoke_editor_add_dialogue";
    /**
     * 进入陌客kila
     */
    public static final String CLICK_TUOKE_MINE = "click_tuoke_mine";
    /**
     * 直播间-联调-设置隐藏
     */
    public static final String LIVEROOM_HIDE_SETTING = "liveroom_hide_setting";
    /**
     * 直播间-联调-贡献榜/PK榜 -设置隐藏
     */
    public static final String SUPPORTRANKING_HIDE_SETTING = "supportranking_hide_setting";
    /**
     * 直播间：加团
     */
    public static final String CLICK_CHATROOM_JOIN_GROUP = "click_chatroom_join_group";

    /**
     * Keeps "FACEBOOK" in capitals, while CLICK_GOOGLE_LOGIN and CLICK_TWITTER_LOGIN further down
     * are fully lower-case. A key built as "click_" + provider.toLowerCase() + "_login" would give
     * "click_facebook_login", which is not equal to this value under case-sensitive String.equals.
     */
    public static final String CLICK_FACEBOOK_LOGIN = "click_FACEBOOK_login";

    /* 陌觅账号 */

    public static final String CLICK_TUOKE_ONEKEY_LOGIN = "click_tuoke_onekey_login";
    /**
     * With the one-key constant above and the other-ways constant below, forms three login keys.
     * All three share the "click_tuoke_" prefix and "_login" suffix and differ only in the middle
     * word.
     */
    public static final String CLICK_TUOKE_VERIFYCODE_LOGIN = "click_tuoke_verifycode_login";
    public static final String CLICK_TUOKE_OTHERWAYS_LOGIN = "click_tuoke_otherways_login";
    /**
     * tuoke
     * 资料填写页-点击生日选择-点击新下级页"下一步"
     */
    public static final String CLICK_TUOKE_BIRTHDAY_NEXT = "click_tuoke_birthday_next";
    // 【资料填写页】点击提交
    public static final String CLICK_TUOKE_COMPLETE_REGISTRATION = "click_tuoke_complete_registration";
    // 【资料填写页】昵称-点击性别-点击新下级页"下一步"
    public static final String CLICK_TUOKE_GENDER_NEXT = "click_tuoke_gender_next";
    // 【资料填写页】昵称-输入昵称-点击新下级页"下一步"
    public static final String CLICK_TUOKE_NICKNAME_NEXT = "click_tuoke_nickname_next";
    // 【个人主页-我的】-点击编辑
    public static final String CLICK_TUOKE_PROFILE_HOST_EDIT = "click_tuoke_profile_host_edit";
    /* 陌客账号 */

    /* 个人主页-陌客 */
    /**
     * 陌客个人资料-点击打赏
     */
    public static final String CLICK_PROFILE_ROLE_REWARK = "click_profile_role_reward";
    /**
     * 陌客个人资料-点击印象数字
     */
    public static final String CLICK_PROFILE_ROLE_IMPRESSION = "click_profile_role_impression";
    /**
     * 陌客个人资料-点击喜欢数字
     */
    public static final String CLICK_PROFILE_ROLE_LIKE = "click_profile_role_like";
    /**
     * 陌客个人资料-点击访问
     */
    public static final String CLICK_PROFILE_VISIT_CHARACTER = "click_profile_visit_character";
    /*点击他的私聊*/
    public static final String CLICK_TUOKE_PROFILE_VISIT_MESSAGE = "click_tuoke_profile_visit_message";

    /* 个人主页-陌客 */

    // 我的 角色支持排行榜
    public static final String CLICK_PROFILE_HOST_MATCH = "click_profile_host_match";

    /* 陌客树洞 */
    /**
     * 树洞进l立即匹配
     */
    public static final String CLICK_CLOTHES_BUY = "click_clothes_buy";
    /**
     * 树洞聊天场景界面
     */
    public static final String CLICK_FREEGIFT_GIVE = "click_freegift_give";

    /**
     * 私聊：聊天
     */
    public static final String CLICK_PRIVATE_CONVERSATION_NOTIFICATION = "click_private_conversation_notification";
    /**
     * 私聊：点赞
     */
    public static final String CLICK_PRIVATE_CONVERSATION_FOLLOW = "click_private_conversation_fellow";
    /**
     * 私聊：去认识角色
     */
    public static final String CLICK_PRIVATE_POPUP_CHARACTER_SETTING = "click_private_popup_character_setting";

    /**
     * kila：展示印象墙
     */
    public static final String KILA_HISHONORLIST_SHOW = "kila_hishonorlist_show";

    /**
     * kila：展示印象墙
     */
    public static final String KILA_MYHONORLIST_SHOW = "kila_myhonorlist_show";

    /**
     * 助力排行榜：显示列表
     */
    public static final String PK_RANK_SHOW = "duanweilist_show";

    /**
     * 瞄一眼展示直播间聊边及支持榜
     *
     */
    public static final String HEADPIC_YUEHUA_SHOW = "headpic_yuehua_show";

    /**
     * 展示卡牌
     */
    public static final String GIFT_CARD_SHOW = "gift_card_show";

    /**
     * 卡牌点击唤醒
     */
    public static final String GIFTCARD_WAKEUP_CLICK = "giftcard_wakeup_click";

    /**
     * 新用户引导-称号编辑完成
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_TITLE_FINISH = "click_tuoke_edit_user_info_title_finish";

    /**
     * 新用户引导-交友状态编辑完成
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MAKEFRIEND_FINISH = "click_tuoke_edit_user_info_makefriend_finish";

    /**
     * 新用户引导-日常作息编辑完成
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE_FINISH = "click_tuoke_edit_user_info_dailylife_finish";

    /**
     * 新用户引导-播放视频-展示个人称号
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MYTITLE_EDIT = "click_tuoke_edit_user_info_mytitle_edit";

    /**
     * 新用户引导-播放视频-交友状态
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_MAKEFRIENDS_EDIT = "click_tuoke_edit_user_info_makefriends_edit";

    /**
     * 新用户引导-播放视频-日常作息1
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE1_EDIT = "click_tuoke_edit_user_info_dailylife1_edit";

    /**
     * 新用户引导-播放视频-日常作息2
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE2_EDIT = "click_tuoke_edit_user_info_dailylife2_edit";

    /**
     * 新用户引导-播放视频-日常作息3
     */
    public static final String CLICK_TUOKE_EDIT_USER_INFO_DAILYLIFE3_EDIT = "click_tuoke_edit_user_info_dailylife3_edit";

    /* 陌客树洞 */

    /**
     * 展示新手引导
     */
    public static final String NEWUSER_GUIDE_BUTTON_SHOW = "newuser_guide_button_show";

    /**
     * 点击新手引导完成按钮
     */
    public static final String NEWUSER_GUIDE_BUTTON_CLICK = "newuser_guide_button_click";

    /**
     * 展示提示绑定陌客
     */
    public static final String NEWUSER_SUBMIT_INFO_SHOW = "newuser_submit_info_show";

    /**
     * 展示新手引导完成按钮
     */
    public static final String NEWUSER_FINISH_BUTTON_SHOW = "newuser_finish_button_show";

    /**
     * 点击新手引导完成按钮
     */
    public static final String NEWUSER_FINISH_BUTTON_CLICK = "newuser_finish_button_click";


    /* 树洞场景相关 */

    /**
     * 滚屏打点
     */
    public static final String ROLL_COMMENT_CLICK = "roll_comment_click";

    /**
     * 评论打点
     */
    public static final String COMMENT_CLICK = "comment_click";

    /**
     * 二级评论打点
     */
    public static final String SUB_COMMENT_SHOW = "sub_comment_show";

    /**
     * 热门评论打点
     */
    public static final String HOT_COMMENT_CLICK = "hot_comment_click";

    /**
     * 热门评论用户打点
     */
    public static final String HOT_COMMENT_USER_CLICK = "hot_comment_user_click";

    /**
     * 二级评论赞点击
     */
    public static final String COMMENT_LIKE_CLICK = "comment_like_click";

    /**
     * 二级评论发送
     */
    public static final String SECOND_COMMENT_SEND_SUCCESS = "second_comment_send_success";

    /**
     * 评论发送
     */
    public static final String COMMENT_SEND_SUCCESS = "comment_send_success";

    /**
     * 点赞
     */
    public static final String LIKE_CLICK = "like_click";

    /**
     * 取消点赞
     */
    public static final String CANCEL_LIKE_CLICK = "cancel_like_click";

    /**
     * 送礼物道具
     */
    public static final String SEND_FIRSTCHARGEGIFT = "send_firstchargegift";

    /**
     * 赠送成功弹窗展示
     */
    public static final String FIRSTCHARGEGIFT_POPUP = "firstchargegift_popUp";

    /**
     * 活动卡片点击
     */
    public static final String INTERACTIVE_CARDS_CLICK = "Interactive_cards_click";

    /**
     * DNS解析开关
     */
    public static final String DNS_PARSER_OPEN_SWITCH = "dns_parser_open_switch";

    /**
     * 新存储计数上报
     */
    public static final String NEW_STORAGE_COUNT_UPLOAD = "new_storage_count_upload";
    /**
     * 微信账号新用户填写资料页提交时
     */
    public static final String EDIT_CLICK_SUBMIT_NEWUSERINFO = "submit_newuser_info";
    /**
     * The value does not follow the name: it starts with "back_" rather than "click_". It is also
     * distinct from GROUP_CLICK_BACK ("click_group_back") and QUESTION_CLICK_BACK
     * ("click_question_back").
     */
    public static final String EDIT_CLICK_BACK = "back_to_login";
    public static final String EDIT_CLICK_PICTURE = "click_picture";
    /**
     * Pairs with EDIT_CLICK_PICTURE: "click_picture" and "submit_picture" differ only in the verb.
     */
    public static final String EDIT_CLICK_SUBMIT_PICTURE = "submit_picture";
    /**
     * The value "choose_group" contains none of the words "click", "enter" or "app" from the name,
     * so code matching on the string must use the value as written.
     */
    public static final String GROUP_CLICK_ENTER_APP = "choose_group";
    public static final String QUESTION_CLICK_SKIP = "skip_answer";
    /**
     * "skip_choose_group" is GROUP_CLICK_ENTER_APP's value with a "skip_" prefix.
     * QUESTION_CLICK_SKIP and QUESTION_CLICK_CHOOSE_ANSWER use the same "skip_"/"choose_" split
     * for answers.
     */
    public static final String GROUP_CLICK_SKIP = "skip_choose_group";
    public static final String QUESTION_CLICK_CHOOSE_ANSWER = "choose_answer";
    /**
     * Show key for the "adv_content" stem; the next constant is its "_click" form.
     */
    public static final String ADV_CONTENT_SHOW = "adv_content_show";
    public static final String ADV_CONTENT_CLICK = "adv_content_click";
    /**
     * Distinct from both OPENSCREEN_SHOW ("openscreen_show") and ADV_LAUNCH_SHOW
     * ("adv_launch_show"). All three strings differ, so none can stand in for another in a string
     * comparison.
     */
    public static final String SPLASH_ADV_SHOW = "splash_adv_show";
    public static final String ADV_LAUNCH_SHOW = "adv_launch_show";
    public static final String ADV_GET_SUCCESS = "adv_get_success";
    /**
     * Distinct from OPENSCREEN_CLICK_SKIP ("openscreen_click_skip"), which uses different words in
     * a different order.
     */
    public static final String SPLASH_ADV_SKIP_CLICK = "splash_adv_skip_click";
    /**
     * 穿山甲省略号点击请求上报地址
     */
    public static final String OCEANENGINE_AD_SKIP_CLICK = "oceanengine_ad_skip_click";
    /**
     * Follows the same "<gesture>_splash_adv" shape as SHAKE_SPLASH_ADV ("shake_splash_adv").
     */
    public static final String SLIDE_UP_SPLASH_ADV = "slide_up_splash_adv";
    /**
     * Failure and success of the same action are two separate keys that differ only in the
     * "_fail"/"_success" suffix. The upload_oss pair below is built the same way.
     */
    public static final String PUBLISH_DYNAMIC_FAIL = "publish_dynamic_fail";
    public static final String PUBLISH_DYNAMIC_SUCCESS = "publish_dynamic_success";
    /**
     * A mixed-case, plural value: "pic_Downloads" is not equal to "pic_downloads" under
     * String.equals. It also differs from CLICK_DOWNLOAD_PIC ("click_download_pic") below.
     */
    public static final String PIC_DOWNLOAD = "pic_Downloads";
    public static final String MORE_CLICK = "more_click";
    public static final String BACKPLAY_DOWNLOAD = "backplay_download";
    public static final String RADIO_DOWNLOAD = "radio_download";
    public static final String CLICK_DOWNLOAD_PIC = "click_download_pic";
    /**
     * Same stem as PUBLISH_DYNAMIC_FAIL, with "_upload_oss" inserted before the outcome, giving
     * four distinct publish keys in all.
     */
    public static final String PUBLISH_DYNAMIC_UPLOAD_OSS_FAIL = "publish_dynamic_upload_oss_fail";
    public static final String PUBLISH_DYNAMIC_UPLOAD_OSS_SUCCESS = "publish_dynamic_upload_oss_success";
    public static final String POST_FINISH_REQUEST = "post_finish_request";
    /**
     * Show/click pair: the click key puts "click_" in front ("click_live_push_button") instead of
     * replacing "_show".
     */
    public static final String LIVE_PUSH_BUTTON_SHOW = "live_push_button_show";
    public static final String CLICK_LIVE_PUSH_BUTTON = "click_live_push_button";
    /**
     * Plain "push_click", which is distinct from LIVING_NOTICE_PUSH_CLICK
     * ("living_notice_push_click").
     */
    public static final String PUSH_CLICK = "push_click";
    /**
     * 发现页Banner点击打点
     */
    public static final String CLICK_INDEX_FIND_BANNER = "click_index_find_banner";
    /**
     * 发现页曝光打点
     */
    public static final String INDEX_FIND_SHOW = "index_find_show";

    /**
     * 广播
     */
    public static final String RADIO_SHOW = "radio_show";
    //动态页面show事件
    public static final String INDEX_FOLLOWED_SHOW = "index_followed_show";
    //动态页面点击通知图标打点
    public static final String INDEX_FOLLOWED_CLICK_NOTIFICATION = "index_followed_click_notification";
    //点击个人主页
    public static final String CLICK_HOME_PAGE = "click_homepage";
    //动态页面直播圈show事件
    public static final String INDEX_LIVEZONE_SHOW = "index_livezone_show";
    //动态页面直播圈圈子点击事件
    public static final String LIVEZONE_CLICK = "livezone_click";
    //动态页面直播圈点击查看更多
    public static final String INDEX_LIVEZONE_MORE = "index_livezone_more";
    //动态页面直播
    public static final String INDEX_LIVE_SHOW = "index_live_show";
    /**
     * The "index_"-prefixed form of LIVE_LOGO_SHOW's value, matching how INDEX_LIVE_LOGO_CLICK
     * relates to LIVE_LOGO_CLICK.
     */
    public static final String INDEX_LIVE_LOGO_SHOW = "index_live_logo_show";
    //动态页面推荐show事件
    public static final String INDEX_RECOMMEND_SHOW = "index_recommend_show";
    //动态详情
    public static final String FEED_DETAIL_LOAD = "feed_detail_load";
    /**
     * "feed_detail_group" here and "index_feed_group" below are separate keys, even though they
     * share the words "feed" and "group".
     */
    public static final String FEED_DETAIL_GROUP = "feed_detail_group";
    public static final String INDEX_FEED_DETAIL = "index_feed_detail";
    /**
     * Visitor form of a show key. INDEX_RECOMMEND_VISITOR_SHOW and INDEX_LIVE_VISITOR_SHOW below
     * insert "_visitor" before "_show" in the same way.
     */
    public static final String INDEX_GROUP_VISITOR_SHOW = "index_group_visitor_show";
    public static final String INDEX_RECOMMEND_DETAILS_SHOW = "index_recommend_details_show";
    public static final String INDEX_FEED_GROUP = "index_feed_group";

    //私聊详情页广播点击
    public static final String CLICK_RADIOPLAY = "click_radioplay";

    //未登录强拉-用户直播间
    public static final String INDEX_RECOMMEND_VISITOR_SHOW = "index_recommend_visitor_show";
    /**
     * Has no Javadoc of its own and mirrors INDEX_RECOMMEND_VISITOR_SHOW, with "live" in place of
     * "recommend".
     */
    public static final String INDEX_LIVE_VISITOR_SHOW = "index_live_visitor_show";

    /**
     * The two notice keys differ only by "_push": "living_notice_push_click" and
     * "living_notice_click" are separate strings.
     */
    public static final String LIVING_NOTICE_PUSH_CLICK = "living_notice_push_click";
    public static final String LIVING_NOTICE_CLICK = "living_notice_click";

    //推荐页热度动态榜
    public static final String INDEX_HOT_SHOW = "index_hot_show";

    //推荐页资料卡设置
    public static final String INDEX_RCHAT = "index_rchat";
    /**
     * The constant name and the value are spelled differently. The value reads "collectionlist",
     * so code comparing strings must use "youdu_collectionlist_show".
     */
    public static final String YOUDU_CLLECTIONLIST_SHOW = "youdu_collectionlist_show";

    /**
     * The value "videoplay_page_jumpout" shares almost nothing with the name, so search by the
     * value, not the name, when tracing this key.
     */
    public static final String VIDEO_PLAYER_EXIT = "videoplay_page_jumpout";
    public static final String VIDEO_DRAMA_COME_TO_KILA = "videodrama_cometokila";
    /**
     * Starts a run of "his"/"my" pairs. YOUDU_HISCOLLECTIONLIST_SHOW pairs with
     * YOUDU_COLLECTIONLIST_SHOW, and YOUDU_HISHONORLIST_SHOW with YOUDU_MYHONORLIST_SHOW further
     * down. KILA_HISHONORLIST_SHOW is a different string with the "kila_" prefix.
     */
    public static final String YOUDU_HISCOLLECTIONLIST_SHOW = "youdu_hiscollectionlist_show";
    /**
     * Spelled "novelist" in both name and value; YOUDU_HISNOVELIST_SHOW further down is its "his"
     * counterpart.
     */
    public static final String YOUDU_MYNOVELIST_SHOW = "youdu_mynovelist_show";
    public static final String YOUDU_HISHONORLIST_SHOW = "youdu_hishonorlist_show";
    public static final String YOUDU_NEW_NOVEL_SHOW = "youdu_new_novel_show";

    public static final String NOVELFEED_DL_CLICK = "novelfeed_dl_click";
    /**
     * Same literal as AUDIO_NO_FEEDING, and FOLLOW_NO_SHARE likewise equals AUDIO_FOLLOW_NO_SHARE.
     * A string alone cannot tell these follow_* keys from their AUDIO_ twins.
     */
    public static final String FOLLOW_NO_FEEDING = "follow_no_feeding";
    public static final String FOLLOW_NO_SHARE = "follow_no_share";
    /**
     * "follow_feeding" differs from FOLLOW_NO_FEEDING only by the "no_" word.
     */
    public static final String FOLLOW_FEEDING = "follow_feeding";
    /**
     * "click_user_head" is distinct from CLICK_AUDIO_USERHEAD ("click_audio_userhead").
     */
    public static final String CLICK_USER_HEAD = "click_user_head";
    /**
     * 用户贵族id
     */
    public static final String PERSON_USER_NOBLE_ID = "user_noble_id";
    /**
     * 直播间宠物挂件展示
     */
    public static final String VIRTUAL_BOYFRIEND_WIDGET_SHOW = "virtualLoveicon_show";
    /**
     * 直播间宠物挂件点击
     */
    public static final String VIRTUAL_BOYFRIEND_WIDGET_CLICK = "virtualLoveicon_click";
    /**
     * 直播间宠物挂件关闭
     */
    public static final String VIRTUAL_BOYFRIEND_WIDGET_CLOSE = "virtualLoveicon_close_click";
    /**
     * 直播引导曝光打点
     */
    public static final String LIVEGUIDE_SHOW = "liveGuide_show";

    /**
     * 开屏三秒转场页面展示
     */
    public static final String FLASH_SCREEN_TRANSITION_SHOW = "flash_screen_transition_show";
    /**
     * 点击关闭开屏三秒转场页面
     */
    public static final String CLOSE_FLASH_SCREEN_TRANSITION = "close_flash_screen_transition";
    /**
     * 开屏三秒转场带链接展示
     */
    public static final String FLASH_SCREEN_LINK_SHOW = "flash_screen_link_show";
    /**
     * 开屏三秒转场点击链接
     */
    public static final String CLICK_FLASH_SCREEN_LINK = "click_flash_screen_link";
    /**
     * 深色模式切换返回结果打点
     */
    public static final String DARK_MODE_CHANGE_RESULT = "dark_mode_change_result";

    /* 直播间游戏打点数据 */
    public static final String CLICK_SIGNIN_OR_LOGIN = "click_signin_or_login";
    /**
     * Uses the "gashapon" stem also seen in GASHAPON_SHOW. The user and focus keys differ only in
     * the last word.
     */
    public static final String CLICK_GASHAPON_USER = "click_gashapon_user";
    public static final String CLICK_GASHAPON_FOCUS = "click_gashapon_focus";
    /**
     * Outcome and click are separate keys: "checkin_success" has no "click_" prefix, while
     * "click_checkin" does.
     */
    public static final String CHECKIN_SUCCESS = "checkin_success";
    public static final String CLICK_CHECKIN = "click_checkin";

    public static final String CLICK_DRAW_GOLD = "click_draw_gold";
    /**
     * Collection-list show key; its live-logo form on the next line inserts "_live_logo" before
     * "_show".
     */
    public static final String INDEX_COLLECTIONLIST_SHOW = "index_collectionlist_show";
    public static final String INDEX_COLLECTIONLIST_LIVE_LOGO_SHOW = "index_collectionlist_live_logo_show";
    public static final String YOUDU_INVITATION = "youdu_invitation";
    /**
     * These "profile_role_*" keys continue the CLICK_PROFILE_ROLE_* stem without the "click_"
     * prefix.
     */
    public static final String PROFILE_ROLE_SHOW = "profile_role_show";
    public static final String PROFILE_MYGROUP = "profile_mygroup";
    public static final String PROFILE_ROLE_CONTRIBUTION_SHOW = "profile_role_contribution_show";
    public static final String PROFILE_ROLE_LIST_SHOW = "profile_role_list_show";

    /**
     * 编辑中心羁绊入口点击
     */
    public static final String CLICK_EDITING_DYNAMICS = "click_editing_dynamics";

    /**
     *我的：页面展示（包括返回的）
     */
    public static final String CLICK_MY_RESUNME = "click_myresume";
    /**
     * The nielian and shop station clicks share the "click_" prefix and "_station" suffix.
     * SHOP_STATION_SHOW is the show form of the shop key.
     */
    public static final String CLICK_NIELIAN_STATION = "click_nielian_station";
    public static final String CLICK_SHOP_STATION ="click_shop_station";
    public static final String SHOP_STATION_SHOW = "shop_station_show";
    public static final String CLICK_MY_COLLECTION = "click_my_collection";
    public static final String LIVE_WORK_SHOW = "live_work_show";
    /**
     * "click_news" on CLICK_NEWS below is a prefix of this key and of the three after it.
     * startsWith("click_news") is true for all five, so telling them apart needs equals.
     */
    public static final String CLICK_NEWS_LIKE = "click_news_like";
    public static final String CLICK_NEWS_GONGGAO = "click_news_gonggao";
    public static final String CLICK_NEWS_COMMENT = "click_news_comment";
    public static final String CLICK_NEWS_FOLLOWER = "click_news_follower";
    public static final String CLICK_NEWS = "click_news";
    public static final String CLICK_MY_DOWNLOAD = "click_my_download";
    public static final String CLICK_MY_BUY_LIST = "click_my_buy_list";
    public static final String CLICK_TRANS_RECORD = "click_trans_record";
    public static final String CLICK_PLAY_HISTORY = "click_play_history";
    /**
     * The "his" counterpart of YOUDU_MYNOVELIST_SHOW, with the same "novelist" spelling.
     */
    public static final String YOUDU_HISNOVELIST_SHOW = "youdu_hisnovelist_show";
    /**
     * 展示公告
     */
    public static final String OFFICIAL_NOTICE_SHOW = "official_notice_show";
    /**
     * "official_notice_show" above, plus "click_official_notice_news" and
     * "official_notice_news_show" here, are three separate strings.
     */
    public static final String CLICK_OFFICIAL_NOTICE_NEWS = "click_official_notice_news";
    public static final String OFFICIAL_NOTICE_NEWS_SHOW = "official_notice_news_show";
    /**
     * The publish keys for audio and live share "click_publish_", as CLICK_PUBLISH_GROUP_JOIN
     * further down also does.
     */
    public static final String CLICK_PUBLISH_AUDIO = "click_publish_audio";
    public static final String CLICK_PUBLISH_LIVE = "click_publish_live";
    /**
     * 碎片合成打点
     */
    public static final String CLICK_SUIPIANHECHENG = "click_suipianhecheng";
    /**
     * First of three "_duration" keys: drama here, with PLAY_AUDIO_DURATION and
     * PLAY_VIDEO_DURATION further down.
     */
    public static final String PLAY_DRAMA_DURATION = "play_drama_duration";
    /**
     * The weekly and monthly guide keys differ only in the first word.
     */
    public static final String WEEKLY_MEMBER_GUIDE_SHOW = "weekly_member_guide_show";
    public static final String MONTHLY_MEMBER_GUIDE_SHOW = "monthly_member_guide_show";
    /**
     * The name splits GIFT_EFFECT, but the value joins it as "gifteffectchoose". The success key
     * on the next line uses the same joined form.
     */
    public static final String GIFT_EFFECT_CHOOSE_PAGE_SHOW = "gifteffectchoose_page_show";
    public static final String GIFT_EFFECT_CHOOSE_SUCCESS = "gifteffectchoose_success";
    /**
     * The guard and glory group keys differ only in the middle word.
     */
    public static final String CLICK_GUARD_GROUP = "click_guard_group";
    public static final String CLICK_GLORY_GROUP = "click_glory_group";
    public static final String CLICK_USER_LOGIN_HELP = "click_user_login_help";
    public static final String CLICK_PASSWORD_MODIFY = "click_password_modify";
    public static final String INVITE_CARD_LEAD_SUCCESS = "invite_card_lead_success";
    /**
     * The value "openpush_show" drops the underscore that the name has between OPEN and PUSH.
     */
    public static final String OPEN_PUSH_SHOW = "openpush_show";
    /**
     * "follow_no_comment" sits with the other follow_* keys. "follow_send_comment" on the next
     * line equals AUDIO_FOLLOW_SEND_COMMENT.
     */
    public static final String FOLLOW_NO_COMMENT = "follow_no_comment";
    public static final String FOLLOW_SEND_COMMENT = "follow_send_comment";
    public static final String CLICK_PRIVACY_AGREEMENT_AGREE = "click_privacy_agreement_agree";

    /**
     * 登录，注册打点
     */
    public static final String CLICK_PASSWORD_SET = "click_password_set";
    /**
     * Sits below the login Javadoc, but that comment attaches only to CLICK_PASSWORD_SET above.
     */
    public static final String PLAY_AUDIO_DURATION = "play_audio_duration";
    public static final String VERIFY_CLICK_SEND_VERIFICATION_CODE = "verify_click_send_verification_code";

    public static final String  UPLOAD_PUSH_SWITCH_STATUS= "upload_push_switch_status";
    public static final String  LIVING_ROOM_SCHEMA_CLICK =  "living_room_schema_click";

    /**
     * 音频页打点
     */
    public static final String AUDIO_FOLLOW_CLICK = "follow_click";
    /**
     * Holds "comment_click", the same literal as COMMENT_CLICK, so the two constants share one
     * value. Several other AUDIO_ constants below repeat values declared elsewhere in the same
     * way.
     */
    public static final String AUDIO_COMMENT_CLICK = "comment_click";
    /**
     * Unlike its neighbours, this value does not copy CANCEL_LIKE_CLICK ("cancel_like_click");
     * "cancel_like_audio" is a key of its own.
     */
    public static final String AUDIO_CANCEL_LIKE_CLICK = "cancel_like_audio";
    /**
     * Equal to SHARE_CLICK's value "share_click".
     */
    public static final String AUDIO_SHARE_CLICK = "share_click"; ;
    /**
     * Equal to FOLLOW_NO_SHARE's value. The next line likewise equals FOLLOW_NO_FEEDING, and the
     * one after equals FOLLOW_SEND_COMMENT.
     */
    public static final String AUDIO_FOLLOW_NO_SHARE = "follow_no_share"; ;
    public static final String AUDIO_NO_FEEDING = "follow_no_feeding";
    public static final String AUDIO_FOLLOW_SEND_COMMENT = "follow_send_comment";
    /**
     * "pay_amount" has no "audio" word, so nothing in the string marks it as belonging to this
     * group.
     */
    public static final String AUDIO_PAY_AMOUNT = "pay_amount";
    /**
     * Equal to LIKE_CLICK's value; AUDIO_CLICK_TAG_GROUP below likewise equals CLICK_TAG_GROUP.
     */
    public static final String AUDIO_LIKE_CLICK = "like_click";
    public static final String AUDIO_INTRODUCTION_CLICK = "introduction_click";
    public static final String AUDIO_FEEDING_CLICK = "feeding_click";
    public static final String AUDIO_CLICK_TAG_GROUP = "click_tag_group";
    public static final String CLICK_AUDIO_USERHEAD = "click_audio_userhead";
    /**
     * "play_audio" differs from PLAY_AUDIO_DURATION ("play_audio_duration") only by the suffix.
     */
    public static final String PLAY_AUDIO = "play_audio";
    public static final String TOKEN_CLICK = "token_click";
    /**
     * The read key and its back form differ only by "_back".
     */
    public static final String AVG_READ = "avg_read";
    public static final String AVG_READ_BACK = "avg_read_back";
    /**
     * The two guide keys end in "_1" and "_23". The second value does not end in "2" as its name
     * suggests, so match the literal "collection_guide_23".
     */
    public static final String COLLECTION_GUIDE1_EXPOSE = "collection_guide_1";
    public static final String COLLECTION_GUIDE2_EXPOSE = "collection_guide_23";

    /**
     * Both novel reading keys start with "click_novel_". CLICK_NOVEL's value "click_novel" is a
     * prefix of each, so prefix matching groups them with it.
     */
    public static final String CLICK_NOVEL_READ_SUSPENSION_CANCELCOLLECT_NOVEL ="click_novel_read_suspension_cancelcollect_novel";
    public static final String CLICK_NOVEL_NEXT_CHAPTER ="click_novel_next_chapter";
    /**
     * Error key sharing the "dns_parser_" stem with DNS_PARSER_OPEN_SWITCH.
     */
    public static final String  DNS_PARSER_IP_ERROR="dns_parser_ip_error";
    public static final String  MAIN_PROCESS_CRASH="main_process_crash";
    /**
     * "storage_count_upload" is NEW_STORAGE_COUNT_UPLOAD's value without "new_"; the two are
     * separate keys.
     */
    public static final String  STORAGE_COUNT_UPLOAD="storage_count_upload";

    /**
     * "His" list keys for follow and fans; the "my" forms for fans and follow follow a few lines
     * below.
     */
    public static final String  HISFOLLOW_LIST="hisfollow_list";
    public static final String  HISFANS_LIST="hisfans_list";

    public static final String  HISGROUP_LIST="hisgroup_list";
    public static final String  MYFANS_LIST="myfans_list";
    public static final String  MYFOLLOW_LIST="myfollow_list";

    /**
     * 切片广场
     */
    public static final String PLAYLIST_COVER_SHOW = "playlist_cover_show";
    /**
     * 直播圈
     */
    public static final String INDEX_LIVEZONE = "index_livezone";

    /**
     * Click keys for "his" and "my" groups. The enter, quit and join keys further down add "_list"
     * or "manage" to the same stems.
     */
    public static final String HISGROUP_CLICK = "hisgroup_click";
    public static final String MYGROUP_CLICK = "mygroup_click";
    /**
     * First of the group discovery keys: load here, click group next, and create further down.
     */
    public static final String GROUP_DISCOVERY_LOAD  = "group_discovery_load";
    public static final String GROUP_DISCOVERY_CLICK_GROUP = "group_discovery_click_group";
    /**
     * The name spells CLASSFICATION, but the value reads "classification", matching the stem of
     * GROUP_CLASSIFICATION_LIST_JOIN.
     */
    public static final String GROUP_CLASSFICATION_LIST_CLICK_GROUP = "group_classification_list_click_group";

    /**
     * Follow and unfollow keys with "_foot". FOLLOW_CLICK and UNFOLLOW_CLICK further down are the
     * plain forms without it.
     */
    public static final String FOLLOW_CLICK_FOOT = "follow_click_foot";
    public static final String UNFOLLOW_CLICK_FOOT = "unfollow_click_foot";

    public static final String GROUP_CLASSIFICATION_LIST_JOIN =  "group_classification_list_join";
    /**
     * Enter/quit pair for managed groups. The "his" forms insert "_list" before the verb
     * ("hismanagegroup_list_enter"); this pair does not.
     */
    public static final String MANAGEGROUP_ENTER =  "managegroup_enter";
    public static final String MANAGEGROUP_QUIT = "managegroup_quit";
    public static final String CLICK_PUBLISH_GROUP_JOIN  = "click_publish_group_join";
    public static final String MYGROUP_MORE  = "mygroup_more";
    /**
     * The name omits LIST, but the value includes "_list_enter".
     */
    public static final String HISMANAGEGROUP_ENTER  = "hismanagegroup_list_enter";
    /**
     * The name spells HISROUP, but the value reads "hisgroup_list_quit". HISGORUP_LIST_ENTER
     * further down is its enter counterpart.
     */
    public static final String HISROUP_LIST_QUIT  = "hisgroup_list_quit";

    public static final String HISMANAGEGROUP_QUIT  = "hismanagegroup_list_quit";
    public static final String MYGROUP_LIST  = "mygroup_list";
    public static final String MYGROUP_CREATE  = "mygroup_create";
    /**
     * The name ends in CENTER, but the value ends in "_list_enter", pairing with MYGROUP_LIST_QUIT
     * on the next line.
     */
    public static final String MYGROUP_LIST_CENTER  = "mygroup_list_enter";
    public static final String MYGROUP_LIST_QUIT  = "mygroup_list_quit";
    /**
     * Join key for "his" managed groups; HISGROUP_LIST_JOIN further down is the non-managed form.
     */
    public static final String HISMANAGEGROUP_JOIN = "hismanagegroup_list_join";

    public static final String  GIFT_MAP_SHOW= "gift_map_show";

    /**
     * Gift map click, pairing with GIFT_MAP_SHOW above.
     */
    public static final String CLICK_GIFT_MAP_GIFT = "click_gift_map_gift";
    /**
     * The value "click_gift_card_giftleaderboard_more" shares only "click" and "gift" with the
     * name, so search by the value.
     */
    public static final String CLICK_GIFT_BIG_CARD_GIFT_STAR = "click_gift_card_giftleaderboard_more";

    public static final String  GROUP_DISCOVERY_CREATE = "group_discovery_create";
    /**
     * The nickname input and delete keys differ only in the last word.
     */
    public static final String  CLICK_NICKNAME_INPUT = "click_nickname_input";
    public static final String  CLICK_NICKNAME_DELETE = "click_nickname_delete";

    public static final String  CLICK_SHARE_RESTROOM = "click_share_restroom";
    /**
     * The "my" counterpart of YOUDU_HISHONORLIST_SHOW.
     */
    public static final String  YOUDU_MYHONORLIST_SHOW = "youdu_myhonorlist_show";

    /**
     * The layer and window button keys differ only in "onlayer"/"onwindow".
     */
    public static final String CLICK_BUTTON_ONLAYER = "click_button_onlayer";
    public static final String CLICK_BUTTON_ONWINDOW = "click_button_onwindow";
    /**
     * These values keep capitals: "click_comment_sort_Default" and "click_comment_sort_Time" are
     * not equal to their lower-case spellings.
     */
    public static final String CLICK_COMMENT_SORT_DEFAULT = "click_comment_sort_Default";
    public static final String CLICK_COMMENT_SORT_TIME = "click_comment_sort_Time";
    public static final String CLICK_FEED_DETAIL_LIVEZONE = "click_feed_detail_livezone";
    /**
     * First of three find-group keys (group, tab, new group). "click_find_group" is a prefix of
     * "click_find_group_tab", so only equals separates them.
     */
    public static final String CLICK_FIND_GROUP = "click_find_group";
    public static final String CLICK_FIND_GROUP_TAB = "click_find_group_tab";
    public static final String CLICK_FIND_NEWGROUP = "click_find_newgroup";
    public static final String CLICK_GIFTNIUDAN = "click_giftniudan";
    /**
     * The Google and Twitter keys are fully lower-case, unlike CLICK_FACEBOOK_LOGIN.
     */
    public static final String CLICK_GOOGLE_LOGIN = "click_google_login";
    public static final String CLICK_TWITTER_LOGIN = "click_twitter_login";
    /**
     * Has a capital P in "headPic", while HEADPIC_YUEHUA_SHOW uses "headpic".
     */
    public static final String CLICK_HEADPIC_YUEHUA = "click_headPic_yuehua";
    public static final String CLICK_INDEX_LIVE_RANK_BANNER = "click_index_live_rank_banner";
    /**
     * The publish and search keys share the "click_index_" prefix with CLICK_INDEX_FIND_BANNER.
     */
    public static final String CLICK_INDEX_PUBLISH = "click_index_publish";
    public static final String CLICK_INDEX_SEARCH = "click_index_search";

    /**
     * 节目广场：各榜单
     */
    public static final String CLICK_LISTCENTER_DARENLIST = "click_listcenter_darenlist";
    /**
     * Each list-center click key extends "click_listcenter_", the value of CLICK_LISTCENTER.
     */
    public static final String CLICK_LISTCENTER_KELALIST = "click_listcenter_kelalist";
    public static final String CLICK_LISTCENTER_MUSICIANLIST = "click_listcenter_musicianlist";
    public static final String CLICK_LISTCENTER_PARTYLIST = "click_listcenter_partylist";
    public static final String CLICK_LISTCENTER_PAST = "click_listcenter_past";
    public static final String CLICK_LISTCENTER_YINGYUANLIST = "click_listcenter_yingyuanlist";
    /**
     * The show form of CLICK_LISTCENTER_KELALIST, which drops the "click_" prefix; it is the only
     * list-center show key here.
     */
    public static final String LISTCENTER_KELALIST_SHOW = "listcenter_kelalist_show";

    /**
     * "click_live" is a prefix of "click_livezone" on the next line. CLICK_LIVEZONE also differs
     * from INDEX_LIVEZONE ("index_livezone").
     */
    public static final String CLICK_LIVE = "click_live";
    public static final String CLICK_LIVEZONE = "click_livezone";
    /**
     * The gender and hot keys differ only in the last word of "click_living_*".
     */
    public static final String CLICK_LIVING_GENDER = "click_living_gender";
    public static final String CLICK_LIVING_HOT = "click_living_hot";
    /**
     * The value "jump_to_collectionlist" has no "click_", so trace this key by its value.
     */
    public static final String CLICK_LOOK_MY_COLLECTION = "jump_to_collectionlist";
    public static final String CLICK_MYRESUME_SCAN_CODE = "click_myresume_scan_code";
    public static final String CLICK_NEWUSER_INFO_SUBMIT = "click_newuser_info_submit";
    public static final String CLICK_PULLBLACK = "click_pullblack";
    public static final String CLICK_RADIO_PLAY_DETAIL_ASSISTANCE = "click_radio_play_detail_assistance";
    public static final String CLICK_RECHARGE_INTOUWEIWINDOW = "click_recharge_intouweiwindow";
    /**
     * The value spells "massage". It is distinct from CLICK_MASSAGE_TUOKE ("click_massage_tuoke"),
     * which has the words in the other order.
     */
    public static final String CLICK_TUOKE_MESSAGE = "click_tuoke_massage";
    public static final String CLICK_VOLUME_BUTTON = "click_volume_button";

    /**
     * 内容消费相关
     */
    public static final String CONTENT_CONSUME_CLICK = "content_consume_click";
    public static final String CONTENT_INFO_CLICK = "content_info_click";
    public static final String CONTENT_POST_PAGE_SHOW = "content_post_page_show";
    public static final String CONTENT_USER_CLICK = "content_user_click";
    /**
     * "contentconsume_click" differs from CONTENT_CONSUME_CLICK ("content_consume_click") only by
     * one underscore, so they are two keys.
     */
    public static final String UX_EVENT_CONSUME_CLICK = "contentconsume_click";

    /**
     * Uses the mixed-case "entranceList", like ENTRANCELIST_CLICK; the pair differ only in
     * "_show"/"_click".
     */
    public static final String ENTRANCELIST_SHOW = "entranceList_show";
    /**
     * Equal to AUDIO_FOLLOW_CLICK's value.
     */
    public static final String FOLLOW_CLICK = "follow_click";
    public static final String UNFOLLOW_CLICK = "unfollow_click";
    /**
     * Equal to AUDIO_SHARE_CLICK's value.
     */
    public static final String SHARE_CLICK = "share_click";

    /**
     * The name spells HISGORUP, but the value reads "hisgroup_list_enter", pairing with
     * HISROUP_LIST_QUIT above.
     */
    public static final String HISGORUP_LIST_ENTER = "hisgroup_list_enter";
    public static final String HISGROUP_LIST_JOIN = "hisgroup_list_join";
    /**
     * Uses the mixed-case "his_CD_list", matching HIS_CD_CLICK ("his_CD_click").
     */
    public static final String HIS_CD_LIST = "his_CD_list";
    public static final String POWER_GROUP_SHOW = "power_group_show";

    /**
     * "novel_click" and "novel_show" put the verb last, unlike CLICK_NOVEL ("click_novel"), so
     * they are separate strings.
     */
    public static final String INDEX_NOVEL_SHOW = "index_novel_show";
    public static final String NOVEL_CLICK = "novel_click";
    public static final String NOVEL_SHOW = "novel_show";

    /**
     * 直播相关
     */
    public static final String LIVE_CORRIDOR_CLICK = "live_corridor_click";
    /**
     * The live corridor click, more-click and show keys all share "live_corridor_".
     */
    public static final String LIVE_CORRIDOR_MORE_CLICK = "live_corridor_more_click";
    public static final String LIVE_CORRIDOR_SHOW = "live_corridor_show";
    /**
     * Uses the same "_lead_success" ending as INVITE_CARD_LEAD_SUCCESS.
     */
    public static final String LIVE_HEATING_LEAD_SUCCESS = "live_heating_lead_success";
    public static final String LIVE_HEATING_SHOW = "live_heating_show";
    /**
     * The show form of LIVE_LOGO_CLICK; INDEX_LIVE_LOGO_SHOW is its "index_" form.
     */
    public static final String LIVE_LOGO_SHOW = "live_logo_show";
    public static final String LIVE_ROOM_SHOW = "live_room_show";
    /**
     * The timeline click and show keys differ only in the suffix.
     */
    public static final String LIVE_TIMELINE_CLICK = "live_timeline_click";
    public static final String LIVE_TIMELINE_SHOW = "live_timeline_show";
    public static final String LIVE_USER_CLICK = "live_user_click";
    public static final String SEARCH_LIVING_CLICK = "search_living_click";

    public static final String MEMBER_AND_NOBLE_SHOW = "member_and_noble_show";

    /**
     * 小窗播放器点击
     */
    public static final String MINIMIZE_PLAYER_LIVING_CLICK = "minimize_player_living_click";
    /**
     * Playback counterpart of the living key above; the two differ only in "living"/"playback".
     */
    public static final String MINIMIZE_PLAYER_PLAYBACK_CLICK = "minimize_player_playback_click";

    /**
     * The third "_duration" key, beside PLAY_DRAMA_DURATION and PLAY_AUDIO_DURATION.
     */
    public static final String PLAY_VIDEO_DURATION = "play_video_duration";
    public static final String RAFFLE_MARKING_SHOW = "raffle_marking_show";

    /**
     * 扫码
     */
    public static final String SCAN_CODE_SHOW = "scan_code_show";
    /**
     * Pairs with SCAN_CODE_SHOW. It is spelled "succeed" while other outcome keys use "success",
     * so a check for the substring "success" misses it.
     */
    public static final String SCAN_CODE_SUCCEED = "scan_code_succeed";

    /**
     * The value "skinpage_show" joins "skin" and "page", which the name keeps apart.
     */
    public static final String SKIN_PAGE_SHOW = "skinpage_show";

    /**
     * 唤醒相关
     */
    public static final String WAKEUPCONDITION_PAGE_SHOW = "wakeupcondition_page_show";
    /**
     * The "wakeupnow_click" and "wakeup_success" keys follow the condition-page show key.
     * GIFTCARD_WAKEUP_CLICK is a separate key.
     */
    public static final String WAKEUPNOW_CLICK = "wakeupnow_click";
    public static final String WAKEUP_SUCCESS = "wakeup_success";

}
