/*
 * Collects the integer codes and string keys that the player code shares. Play-origin codes fall
 * between 201 and 214, and pause-source codes between 301 and 326. A static initializer builds two
 * SparseArray tables that turn each of these codes into a snake_case name. The remaining members
 * are SharedPreferences key names, a content URI string, notification channel ids and intent
 * action strings. The lock screen page, for example, passes PAUSE_SOURCE_LOCK_SCREEN to pause()
 * and sends ACTION_LOCK_SCREEN_STATUS as a broadcast.
 */
package com.solrino.radio.play.forground;

import android.util.SparseArray;

/**
 * Every member is static, and the only work done is the static block below. That block runs once,
 * when the class is first initialized, before any caller can read the two name tables.
 */
public class RadioPlayConstants {

    /**
     * Integer "on" value, paired with DEFAULT_FLAG_OFF (0); a stored integer other than 1 or 0
     * matches neither constant.
     */
    public final static int DEFAULT_FLAG_ON = 1;
    /**
     * flag 标识开关为关
     */
    public final static int DEFAULT_FLAG_OFF = 0;

    /**
     * 选项一
     */
    public final static int OPTION_ONE = 1;

    /**
     * 选项二
     */
    public final static int OPTION_TWO = 2;

    /**
     * 选项三
     */
    public final static int OPTION_THREE = 3;

    /**
     * 选项四
     */
    public final static int OPTION_FOUR = 4;

    /**
     * 从播放页播放
     */
    public final static int PLAY_FROM_IN_PLAY_PAGE = 201;

    /**
     * Has the same value as PLAY_FROM_IN_PLAY_PAGE (201), so a comparison against either matches
     * the same code. The two cannot both be case labels in one switch, and PLAY_FROM_NAMES holds a
     * single entry for both.
     */
    public static final int PLAY_FROM_IN_PLAY_PAGE_ALIAS = PLAY_FROM_IN_PLAY_PAGE;

    /**
     * pay规则播放
     */
    public final static int PLAY_FROM_PAY_OR_VIP = 202;

    /**
     * app内播放
     */
    public final static int PLAY_FROM_IN_APP = 203;

    /**
     * miniView中
     */
    public final static int PLAY_FROM_MINI_VIEW_RANDOM = 204;
    /**
     * The play-origin codes run from 201 to 214 but skip 208: no constant uses 208 and
     * PLAY_FROM_NAMES has no key for it, so looking up 208 returns null.
     */
    public final static int PLAY_FROM_MINI_VIEW_LIST = 205;


    /**
     * 重新创建后播放
     */
    public final static int PLAY_FROM_RE_CREATE = 206;

    /**
     * 恢复播放
     */
    public final static int PLAY_FROM_RECOVER_PLAY = 207;

    /**
     * 历史页广播点击
     */
    public final static int PLAY_FROM_HISTORY_RADIO = 209;

    /**
     * 历史页声音点击
     */
    public final static int PLAY_FROM_HISTORY_MUSIC = 210;

    /**
     * 声音播放
     */
    public final static int PLAY_FROM_MUSIC = 211;

    /**
     * 单集付费播放
     */
    public final static int PLAY_FROM_PAY_SINGLE_SET_PAY = 212;

    /**
     * 从推荐列表播放
     */
    public final static int PLAY_FROM_RECOMMEND_LIST = 213;

    /**
     * Highest play-origin code. A new origin needs both a constant here and a put in the static
     * block, or its name lookup returns null.
     */
    public final static int PLAY_FROM_BIND_VIEW = 214;

    //===================================================================

    // wiredHeadsetPush
    public final static int PAUSE_SOURCE_WIRED_HEADSET_PUSH = 301;

    /**
     * Pause sources start at 301, so they never collide with the 2xx play-origin codes; each one
     * needs a matching put in PAUSE_SOURCE_NAMES to get a readable name.
     */
    public final static int PAUSE_SOURCE_PHONE_STATE_BUSY = 302;

    /**
     * headSet
     */
    public final static int PAUSE_SOURCE_HEADSET = 303;
    // notification
    public final static int PAUSE_SOURCE_NOTIFICATION = 304;
    //notification close
    public final static int PAUSE_SOURCE_NOTIFICATION_CLOSE = 305;
    // loss audio focus
    public final static int PAUSE_SOURCE_LOSS_AUDIO_FOCUS = 306;

    /**
     * 当前音频播放完毕
     */
    public final static int PAUSE_SOURCE_CURRENT_AUDIO_OVER = 307;

    /**
     * 定时关闭
     */
    public final static int PAUSE_SOURCE_TIMED_OFF = 308;

    /**
     * vip或者pay内容暂停播放
     */
    public final static int PAUSE_SOURCE_VIP_OR_PAY = 309;

    /**
     * 猜你喜欢播放完毕
     */
    public final static int PAUSE_SOURCE_GUESS_YOU_LIKE_OVER = 310;

    /**
     * 播放页面点击
     */
    public final static int PAUSE_SOURCE_PLAYING_PAGE = 311;

    /**
     * miniView中暂停
     */
    public final static int PAUSE_SOURCE_MINI_VIEW = 312;

    /**
     * 评论UI播放点击
     */
    public final static int PAUSE_SOURCE_UI_COMMENT = 313;

    /**
     * 锁屏页播放点击
     */
    public final static int PAUSE_SOURCE_LOCK_SCREEN = 314;

    /**
     * 停止服务
     */
    public final static int PAUSE_SOURCE_STOP_SERVICE = 315;

    /**
     * 下载检查资源无效
     */
    public final static int PAUSE_SOURCE_DOWNLOAD_CHECK_SOURCE_INVALID = 316;

    /**
     * 桌面小组件
     */
    public final static int PAUSE_SOURCE_WIDGET = 318;

    /**
     * 桌面字幕 显示控制
     */
    public final static int PAUSE_SOURCE_DESK_CAPTION = 319;

    /**
     * 主进程拦截
     */
    public final static int PAUSE_SOURCE_MAIN_PROCESS_INTERCEPT = 320;

    /**
     * 推荐列表
     */
    public final static int PAUSE_SOURCE_RECOMMEND_LIST = 321;
    //字幕页点击播放

    public final static int PAUSE_SOURCE_CAPTION_PAGE_PLAY = 322;

    public final static int PAUSE_SOURCE_VOICE = 323;

    /**
     * Value 324 has no entry in PAUSE_SOURCE_NAMES, and 317 has no constant at all, so name
     * lookups for either return null while 325 and 326 resolve normally.
     */
    public static final int PAUSE_SOURCE_RESERVED_324 = 324;

    /**
     * 登录引导拦截
     */
    public final static int PAUSE_SOURCE_LOGIN_GUIDE = 325;

    /**
     * 会员引导拦截
     */
    public final static int PAUSE_SOURCE_MEMBER_GUIDE = 326;

    /**
     * 存储播放记录的sp
     */
    public final static String SP_LAST_RADIO_PLAY_DATA = "sp_last_radio_play_data";

    /**
     * 存储上一次的radioPlaySet
     */
    public final static String SP_KEY_RIGHT_AWAY_PLAY_SET_ID = "sp_key_right_away_play_set_id";

    /**
     * 存储上一次的音频进度
     */
    public final static String SP_KEY_RIGHT_AWAY_PLAY_PROGRESS = "sp_key_right_away_play_progress";

    /**
     * 存储json
     */
    public final static String SP_KEY_RIGHT_AWAY_PLAY_JSON = "sp_key_right_away_play_json";

    /**
     * 存储详情页是否引导过
     */
    public final static String SP_KEY_RADIO_DETAIL_GUIDE = "sp_key_radio_detail_guide";

    /**
     * 当前播放时间
     */
    public static final String SP_KEY_RADIO_CURRENT_PLAY_PROGRESS =
            "sp_key_radio_current_play_progress";

    /**
     * 播放额外信息的key值
     */
    public static final String SP_KEY_RADIO_PLAY_EXTRA = "sp_key_radio_play_extra";

    /**
     * 存储播放进来的页面信息
     */
    public final static String SP_RADIO_PLAY_COME_FROM = "sp_radio_play_come_from";

    /**
     * 桌面字幕开关
     */
    public static final String SP_KEY_RADIO_DESK_CAPTION_SWITCH = "sp_key_radio_desk_caption_switch";

    /**
     * 桌面字幕，存储颜色
     */

    public static final String SP_KEY_RADIO_CAPTION_COLOR = "SP_KEY_RADIO_CAPTION_COLOR";
    /**
     * 桌面字幕，存储字体大小
     */

    public static final String SP_KEY_RADIO_CAPTION_SIZE = "SP_KEY_RADIO_CAPTION_SIZE";
    /**
     * 桌面字幕锁定
     */

    public static final String SP_KEY_RADIO_DESK_CAPTION_LOCK = "sp_key_radio_desk_caption_lock";

    /**
     * 桌面字幕，存储字幕高度
     */

    public static final String SP_KEY_RADIO_CAPTION_HEIGHT = "sp_key_radio_caption_HEIGHT";

    /**
     * 音质
     */
    public static final String SP_KEY_RADIO_SOUND_QUALITY = "sp_key_radio_sound_quality";

    public static final String SP_KEY_RADIO_PLAY_SPEED = "sp_key_radio_play_speed";

    /**
     * 播放删除列表
     */
    public final static String SP_KEY_RADIO_PLAY_DELETE_LIST = "sp_key_radio_play_delete_list";

    /**
     * 设置播放模式
     */
    public static final String SP_KEY_RADIO_PLAY_MODE = "sp_key_radio_play_mode";

    /**
     * 是否播放礼物效果
     */
    public final static String SP_KEY_RADIO_PLAY_GIFT_EFFECT = "sp_key_radio_play_gift_effect";

    /**
     * 播放界面是否展示弹幕.
     */
    public final static String SP_KEY_RADIO_PLAY_DANMU_SWITCH = "sp_key_radio_play_danmu_switch";

    /**
     * 播放界面是否展示礼物媒体消息
     */
    public final static String SP_KEY_RADIO_PLAY_GIFT_MEDIA = "sp_key_radio_play_gift_media";

    /**
     * Preference keys are case-sensitive strings, so any reader must match this key, and the
     * upper-case caption colour and size keys above, exactly.
     */
    public final static String SP_KEY_SHOWED_VIP_TOAST = "sp_key_showed_vip_toast";

    public final static String SHARED_PREFERENCES_PROVIDER_URI = "content://com.solrino.kilaaudio.sharedPreferencesProvider";

    /**
     * Maps each PLAY_FROM_* code to a readable name. SparseArray keys on a primitive int without
     * boxing, and get() on a code with no entry returns null.
     */
    public final static SparseArray<String> PLAY_FROM_NAMES;

    /**
     * Maps each PAUSE_SOURCE_* code to a name prefixed play_pause_source_; for example,
     * PAUSE_SOURCE_TIMED_OFF (308) resolves to play_pause_source_timed_off.
     */
    public final static SparseArray<String> PAUSE_SOURCE_NAMES;

    private static final String APP_PACKAGE_NAME = "com.solrino.kilaaudio";

    /**
     * On Android 8.0 and later, a notification is only shown if it names a channel that was
     * created with exactly this id string.
     */
    public static final String PLAYER_CHANNEL_ID = "player_channel_id";

    public static final String NOTIFICATION_GUIDE_CHANNEL_ID = "notification_guide_channel_id";

    /**
     * Each action is the app package name followed by a suffix, which keeps these broadcasts apart
     * from other apps' action strings; a receiver must register for the identical string.
     */
    public static final String ACTION_PLAY_PAUSE = "com.solrino.kilaaudio.action_play_pause";

    public static final String ACTION_PREV = "com.solrino.kilaaudio.action_prev";

    public static final String ACTION_NEXT = "com.solrino.kilaaudio.action_next";

    public static final String ACTION_CLOSE = "com.solrino.kilaaudio.action_close";

    public static final String ACTION_OPEN_RADIO = "com.solrino.kilaaudio.action_open_radio";

    public static final String ACTION_SEEK_TO_POSITION = "com.solrino.kilaaudio.action_seek_to_position";

    /**
     * The 15-second step is fixed only by this name; the lock screen page's fast-back button uses
     * its own SEEK_STEP_MS of 15000 ms rather than this action.
     */
    public static final String ACTION_SEEK_BACK_15S = "com.solrino.kilaaudio.action_seek_back_15s";

    public static final String ACTION_DESK_CAPTION = "com.solrino.kilaaudio.action_desk_caption";

    /**
     * The lock screen page uses this string twice, as the broadcast action and as the key of its
     * boolean extra; it sends true from onCreate and false from onDestroy.
     */
    public static final String ACTION_LOCK_SCREEN_STATUS = "com.solrino.kilaaudio.action_lock_screen_status";

    public static final String ACTION_GUIDE = "com.solrino.kilaaudio.action_guide";

    public static final String ACTION_CLOSE_GUIDE = "com.solrino.kilaaudio.action_close_guide";

    public static final String ACTION_MAIN_PROCESS_LAUNCHER = "com.solrino.kilaaudio.action_main_process_launcher";

    static {
        // Runs once, at class initialization, so both tables are filled before outside code can
        // read them. PLAY_FROM_NAMES gets 13 entries, 201 to 207 and 209 to 214; the alias adds no
        // entry because it shares 201.
        PLAY_FROM_NAMES = new SparseArray<>();
        PLAY_FROM_NAMES.put(PLAY_FROM_IN_PLAY_PAGE, "play_from_in_play_page");
        PLAY_FROM_NAMES.put(PLAY_FROM_PAY_OR_VIP, "play_from_pay_or_vip");
        PLAY_FROM_NAMES.put(PLAY_FROM_IN_APP, "play_from_in_app");
        PLAY_FROM_NAMES.put(PLAY_FROM_MINI_VIEW_RANDOM, "play_from_mini_view_random");
        PLAY_FROM_NAMES.put(PLAY_FROM_MINI_VIEW_LIST, "play_from_mini_view_list");
        PLAY_FROM_NAMES.put(PLAY_FROM_RE_CREATE, "play_from_re_create");
        PLAY_FROM_NAMES.put(PLAY_FROM_RECOVER_PLAY, "play_from_recover_play");
        PLAY_FROM_NAMES.put(PLAY_FROM_HISTORY_RADIO, "play_from_history_radio");
        PLAY_FROM_NAMES.put(PLAY_FROM_HISTORY_MUSIC, "play_from_history_music");
        PLAY_FROM_NAMES.put(PLAY_FROM_MUSIC, "play_from_music");
        PLAY_FROM_NAMES.put(PLAY_FROM_PAY_SINGLE_SET_PAY, "play_from_pay_single_set_pay");
        PLAY_FROM_NAMES.put(PLAY_FROM_RECOMMEND_LIST, "play_from_recommend_list");
        PLAY_FROM_NAMES.put(PLAY_FROM_BIND_VIEW, "play_from_bind_view");

        // PAUSE_SOURCE_NAMES gets 24 entries: 301 to 316, 318 to 323, 325 and 326.
        PAUSE_SOURCE_NAMES = new SparseArray<>();
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_WIRED_HEADSET_PUSH, "play_pause_source_wired_headset_push");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_PHONE_STATE_BUSY, "play_pause_source_phone_state_busy");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_HEADSET, "play_pause_source_headset");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_NOTIFICATION, "play_pause_source_notification");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_NOTIFICATION_CLOSE, "play_pause_source_notification_close");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_LOSS_AUDIO_FOCUS, "play_pause_source_loss_audio_focus");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_CURRENT_AUDIO_OVER, "play_pause_source_current_audio_over");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_TIMED_OFF, "play_pause_source_timed_off");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_VIP_OR_PAY, "play_pause_source_vip_or_pay");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_GUESS_YOU_LIKE_OVER, "play_pause_source_guess_you_like_over");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_PLAYING_PAGE, "play_pause_source_playing_page");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_MINI_VIEW, "play_pause_source_mini_view");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_UI_COMMENT, "play_pause_source_ui_comment");
        // The stored name reads screen_lock, reversing the word order of PAUSE_SOURCE_LOCK_SCREEN,
        // so searching for code 314 by name must use this exact string.
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_LOCK_SCREEN, "play_pause_source_screen_lock");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_STOP_SERVICE, "play_pause_source_stop_service");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_DOWNLOAD_CHECK_SOURCE_INVALID, "play_pause_source_download_check_source_invalid");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_WIDGET, "play_pause_source_widget");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_DESK_CAPTION, "play_pause_source_desk_caption");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_MAIN_PROCESS_INTERCEPT, "play_pause_source_main_process_intercept");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_RECOMMEND_LIST, "play_pause_source_recommend_list");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_CAPTION_PAGE_PLAY, "play_pause_source_caption_page_play");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_VOICE, "play_pause_source_voice");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_LOGIN_GUIDE, "play_pause_source_login_guide");
        PAUSE_SOURCE_NAMES.put(PAUSE_SOURCE_MEMBER_GUIDE, "play_pause_source_member_guide");
    }
}
