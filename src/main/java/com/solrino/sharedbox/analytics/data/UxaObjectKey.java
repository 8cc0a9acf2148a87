/*
 * Defines the parameter key strings used when reporting events, plus five small int constants, all
 * as public static final fields with no methods and no state. Each String field is initialised
 * from a literal, which makes it a compile-time constant that Java copies into every class that
 * reads it, so changing a value only takes effect once those callers are recompiled. Several
 * differently named fields hold the same string, so either name writes the same key. Others differ
 * only by case, underscores or a trailing space, and so are distinct keys.
 */
package com.solrino.sharedbox.analytics.data;

/**
 * 事件上报中使用的参数key
 */
public class UxaObjectKey {

    public static final String MESSAGE = "message";
    public static final String RESULT = "result";

    /**
     * Three distinct content keys exist: this one is "content_id", KEY_CONTENT_ID is "content" and
     * BASE_KEY_CONTENT_ID is "contentid", so the field picked decides which key an event carries.
     */
    public static final String CONTENT_ID = "content_id";
    public static final String WINDOW_TYPE = "windowType";
    /**
     * The value starts with an uppercase letter, unlike its neighbours, and Java string equality
     * is case-sensitive, so "urlscheme" would be a different key.
     */
    public static final String URL_SCHEME = "Urlscheme";
    public static final String KEY_IS_DEEP_LINK = "isdeeplink";

    /**
     * These are the only int fields in the class and each simply holds its own number from 0 to 4,
     * so they are numbers rather than key strings.
     */
    public static final int VALUE_CODE_0 = 0;
    public static final int VALUE_CODE_1 = 1;
    public static final int VALUE_CODE_2 = 2;
    public static final int VALUE_CODE_3 = 3;
    public static final int VALUE_CODE_4 = 4;
    public static final String ID = "id";
    public static final String OWNER_ID = "ownerId";
    public static final String LAYER_TYPE = "layerType";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String BUTTON_TYPE = "buttonType";
    /**
     * 点击类型
     */
    public static final String CLICK_TYPE = "clickType";
    /**
     * "channelid" has no underscore while CHANNEL_NAME uses "channel_name", so the two keys do not
     * share a naming pattern.
     */
    public static final String CHANNEL_ID = "channelid";
    /**
     * 小说ID
     */
    public static final String NOVEL_ID = "novel";
    public static final String OPENSCREEN = "openscreen";
    public static final String PIC = "pic";
    public static final String PAY_TYPE = "payType";
    public static final String LEAD = "lead";
    /**
     * "biztype" and BIZ_TYPE2's "biz_type" are different keys, while BIZ_TYPE2 and KEY_BIZ_TYPE
     * both hold "biz_type".
     */
    public static final String BIZ_TYPE = "biztype";
    public static final String BIZ_TYPE2 = "biz_type";
    /**
     * 价格
     */
    public static final String KEY_PRICE = "price";
    public static final String KEY_STATUS = "status";
    /**
     * LABEL_ID and KEY_LABEL_ID hold the same string, so events built with either produce the same
     * key, and editing only one of them would split that key in two.
     */
    public static final String LABEL_ID = "label_id";
    public static final String KEY_LABEL_ID = "label_id";
    /**
     * 标签ID
     */
    public static final String TAG_ID = "tag_id";
    /**
     * 标签类型
     */
    public static final String TAG_TYPE = "tag_type";
    /**
     * Holds "novel_id", the same as KEY_NOVEL_ID, whereas NOVEL_ID above holds "novel", the same
     * as KEY_NOVEL.
     */
    public static final String READ_NOVEL_ID = "novel_id";
    /**
     * get -- 推荐id
     */
    public static final String RECOMMEND_ID = "recommend_id";
    /**
     * get -- 推荐位置
     */
    public static final String RECOMMEND_POSITION = "position";
    /**
     * "recommend_source_type" differs from KEY_RECOMMEND_SOURCE's "recommend_source" and from
     * KEY_RECOMMEND_TYPE's "recommend_type".
     */
    public static final String RECOMMEND_SOURCE_TYPE = "recommend_source_type";
    /**
     * ROOM_SOURCE_TYPE and KEY_ROOM_SOURCE_TYPE hold the identical value, so they are
     * interchangeable as keys.
     */
    public static final String ROOM_SOURCE_TYPE = "room_source_type";
    public static final String KEY_ROOM_SOURCE_TYPE = "room_source_type";

    /**
     * Despite its name, the value is the general "section_name", the same as KEY_SECTION_NAME,
     * while the next two fields hold "noble_bar" and "nobleseats".
     */
    public static final String SECTION_NAME_NOBLE_GIFT = "section_name";
    public static final String SECTION_NAME_NOBLE_BAR = "noble_bar";
    public static final String SECTION_NAME_NOBLE_SEATS = "nobleseats";
    // 模块名称
    public static final String MODULE_NAME = "module_name";
    // 模块类型
    public static final String MODULE_TYPE = "module_type";
    // 模块id
    public static final String MODULE_ID = "module_id";
    // 模块index
    public static final String MODULE_INDEX = "module_index";
    public static final String VIP_FREE = "vipFree";
    // 直播间坑位号
    public static final String ROOM_INDEX = "room_index";
    public static final String SOURCE_MODULE = "source_module";
    public static final String TOUWEI_BUTTON_STATE = "touweibuttonstate";
    public static final String RADIO_SET_STATE = "radiosetstate";
    public static final String KEY_CODE = "code";
    /**
     * DURATION and KEY_DURATION both hold "duration", while KEY_PLAY_DURATION is the separate
     * "play_duration".
     */
    public static final String DURATION = "duration";
    public static final String KEY_UXMUSIC = "uxmusic";
    public static final String KEY_CHAPTER = "chapter";
    /**
     * 动态类型
     */
    public static final String KEY_DYNAMIC_TYPE = "dynamic_type";
    /**
     * The radio set keys are all different strings: "setType" here, "radiosetstate", "radiosetId"
     * and KEY_RADIO_SET's "radioset".
     */
    public static final String RADIO_SET_TYPE = "setType";
    public static final String RADIO_STATUS = "radiostatus";

    /**
     * "roleId" is camel case while RADIO_ROLE_ID holds "role_id", so the two are separate keys.
     */
    public static final String ROLE_ID = "roleId";
    public static final String KEY_UID = "uid";
    public static final String KEY_USER = "user";
    public static final String TAB_ID = "tabId";
    public static final String ROOM_ID = "room_id";
    public static final String RADIO_ROLE_ID = "role_id";
    public static final String KEY_ROOMS = "rooms";
    /**
     * "isHost" and KEY_IS_HOST's "is_host" are different keys, even though the names suggest the
     * same flag.
     */
    public static final String KEY_HOST = "isHost";
    public static final String KEY_IS_HOST = "is_host";
    public static final String KEY_DYNAMIC = "dynamic";
    public static final String DATA_TYPE = "data_type";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String KEY_COMMENT = "comment";
    public static final String PLAN_ID = "plan_id";
    public static final String THIRD_PARTY_APK = "third_party_apk";
    public static final String DOWNLOAD_STATUS = "download_status";
    public static final String IDEA_ID = "idea_id";
    public static final String MANBO_RECOMMEND_ID = "manbo_recommend_id";
    public static final String GOTO_LIVING = "goto_living";
    public static final String START_LIVE = "start_live";
    public static final String IN_GROUP = "in_group";
    public static final String TURL_ID = "turlid";
    public static final String LIVE_TAB_POSITION_NAME = "position_name";
    public static final String VERSION_CODE = "version_code";
    public static final String TURL_CAMPAIGN_NAME = "turl_campaign_name";
    public static final String LOCAL_STATE = "localstate";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String KEY_ANCHOR_ID = "anchor_uid";
    public static final String NETWORK_STATUS = "network_status";
    /**
     * RADIO_PLAYE holds this same text followed by a space, so trimming that space would make both
     * fields write one key.
     */
    public static final String RADIO_PLAY_ID = "radioplay";
    public static final String RADIO_SET_ID = "radiosetId";
    // 广播剧播放
    public static final String KET_PLAY_LET_ID = "dramaid";
    public static final String KET_PLAY_LET_EPISODE_TYPE = "episodeformal";
    public static final String KET_PLAY_EPISODE_NO = "episodeid";
    public static final String KET_PLAY_LET_PAY_TYPE = "episodetype";
    public static final String KET_PLAY_LET_CAN_TYPE = "canplaytype";
    public static final String KET_SCREEN_TYPE = "screentype";
    public static final String KET_THUMBSUP_TYPE = "thumbsuptype";
    public static final String KET_VIDEO_TYPE = "videotype";
    public static final String RADIO_PLAY_FENQU_TYPE = "radioplay_fenqu_type";
    public static final String RADIO_PLAY_RECOMMEND_TYPE = "radioplay_recommend_type";
    // 值末尾带空格
    public static final String RADIO_PLAYE = "radioplay ";
    public static final String RADIO_ID = "radioId";
    public static final String KEY_TOPIC = "topic";

    public static final String KEY_LIVING_ROOM = "living_room";
    /**
     * KEY_AUDIO and KEY_AUDIO_ID both hold "audio", so audio events written under either name
     * share one key.
     */
    public static final String KEY_VIDEO = "video";
    public static final String KEY_AUDIO = "audio";
    public static final String KEY_LOTTIE_GIFT = "lottieGift";
    public static final String KEY_LOTTIE_NOBLE = "lottieNoble";
    public static final String KEY_AUTHOR_UID = "author_uid";
    public static final String KEY_USER_NOBLE_NAME = "user_noble_name";
    /**
     * Holds "content", which differs from KEY_CONTENTS ("contents") by one letter and from
     * CONTENT_ID ("content_id").
     */
    public static final String KEY_CONTENT_ID = "content";
    public static final String KEY_IMAGELIB_CACHE = "imageLibCache";
    public static final String KEY_FONTS_CACHE = "fontsCache";
    public static final String KEY_SPLASH_CACHE = "splashCache";
    public static final String KEY_SWITCH_STATE = "switchState";
    public static final String KEY_RES_DECOR = "resDecor";
    public static final String KEY_UPDATE_TIME = "updateTime";
    /**
     * Same value as SKIN_ID, so both names give the key "skinId".
     */
    public static final String KEY_SKIN_ID = "skinId";
    public static final String KEY_ICON_URL = "iconUrl";
    public static final String KEY_MODELSAVGPOS = "modelsAvgPos";
    public static final String KEY_IMAGE_CACHE = "imageCache";
    public static final String KEY_VIDEO_CACHE = "videoCache";
    public static final String KEY_WEBVIEW_CACHE = "webViewCache";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_PAGE = "page";
    public static final String KEY_ENTRANCE_TYPE = "entranceType";
    /**
     * Same value as BIZ_TYPE2.
     */
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String DOWNLOAD_TYPE = "download_type";
    public static final String KEY_CONTENTS = "contents";
    public static final String KEY_CELLPHONE = "cellPhone";
    public static final String KEY_LINK = "link";
    public static final String KEY_CHATROOM = "chatroom";
    public static final String KEY_UXID = "uxid";
    public static final String KEY_GROUP = "group";
    // 图片资源类型
    public static final String KEY_IMAGE_LOAD_TYPE = "image_type";
    // 图片地址
    public static final String KEY_IMAGE_LOAD_URL = "url";
    // 是否从网络加载
    public static final String KEY_IMAGE_LOAD_IS_NET_WORK = "is_net_work";
    // 加载耗时
    public static final String KEY_IMAGE_LOAD_TIME_CONSUMING = "time_consuming";
    // 图片高度
    public static final String KEY_IMAGE_LOAD_HEIGHT = "image_height";
    // 错误类型
    public static final String KEY_IMAGE_LOAD_ERROR_TYPE = "error_type";
    // 错误信息
    public static final String KEY_IMAGE_LOAD_ERROR_MSG = "error_msg";
    public static final String EXIT_PLAYER_TYPE = "jumpouttype";
    // 是否是第一次加载
    public static final String KEY_IMAGE_LOAD_IS_FIRST_LOAD = "is_first_load";
    /**
     * The host before replacement and the IP after it are two separate keys, and
     * KEY_DNS_BUSINESS_TYPE uses "business_type", which is not the same as any "biz_type" key.
     */
    public static final String KEY_REPLACE_BEFORE_HOST = "replace_before_host";
    public static final String KEY_REPLACE_AFTER_IP = "replace_after_ip";
    public static final String KEY_DNS_BUSINESS_TYPE = "business_type";
    // 是否成功
    public static final String KEY_IMAGE_LOAD_IS_SUCCESS = "is_success";
    // 图片来源
    public static final String KEY_IMAGE_LOAD_SOURCE = "image_source";
    // 图片宽度
    public static final String KEY_IMAGE_LOAD_WIDTH = "image_width";
    // crash 堆栈
    public static final String KEY_CRASH_STACK_TRACE = "crash_stack_trace";
    // 每日任务id
    public static final String KEY_DAILY_TASK_ID = "daily_task_id";
    public static final String KEY_UNKNOWN_HOST_ADDRESS = "unknown_host_address";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_OSS_RECORD = "oss_record";
    public static final String KEY_CONTENT_SOURCE = "content_source";
    public static final String KEY_RECOMMEND_SOURCE = "recommend_source";
    public static final String KEY_RECOMMEND_TYPE = "recommend_type";
    //设备信息相关
    public static final String KEY_OS = "os";
    public static final String KEY_OS_VERSION = "osVersion";
    public static final String KEY_MEG_ID = "megId";
    public static final String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    public static final String KEY_DEVICE_MODEL = "device_model";
    public static final String KEY_DEVICE_BOARD = "device_board";
    public static final String KEY_DEVICE_BRAND = "device_brand";
    public static final String KEY_DEVICE_CPU_CORE_NUM = "device_cpu_core_num";
    public static final String KEY_DEVICE_RAM = "device_ram";
    public static final String KEY_DEVICE_OPERATION_VERSION = "device_operation";
    public static final String KEY_DEVICE_PRODUCT = "device_product";
    public static final String KEY_DEVICE_SCREEN_RESOLUTION = "device_screen_resolution";
    public static final String KEY_DEVICE_FINGERPRINT = "device_fingerprint";
    public static final String KEY_DEVICE_HOST = "device_host";
    public static final String KEY_DEVICE_IS_ROOT = "device_is_root";
    public static final String KEY_TIME_STAMP = "time_stamp";
    public static final String KEY_LABELS = "labels";
    /**
     * Three goods keys coexist with different strings: "goodsid" here, GOOD_ID's "good_id" and
     * SKIN_GOOD_ID's "goodid".
     */
    public static final String KEY_GOODS_ID = "goodsid";
    /**
     * Same value as NOVEL_ID, while KEY_NOVELS is the plural "novels".
     */
    public static final String KEY_NOVEL = "novel";
    public static final String KEY_NOVELS = "novels";
    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_SERIAL_NUM = "serialNum";
    /**
     * Same value as OWNER_ID.
     */
    public static final String KEY_OWNERID = "ownerId";
    public static final String KEY_SOURCE_PAGE = "source_page";
    public static final String KEY_SOURCE_SUBTYPE = "source_subtype";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_USER_LOG = "user_log";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_HAS_CLEAN_LIVE = "has_clean_live";
    public static final String KEY_HAS_CLEAN_RADIO = "has_clean_radio";
    public static final String KEY_HAS_CLEAN = "has_clean";
    /**
     * The three noble id keys are all distinct: "nobleId", "noble_id" and "user_noble_id".
     */
    public static final String KEY_NOBLE_ID = "nobleId";
    public static final String KEY_OBJ_NOBLE_ID = "noble_id";
    public static final String KEY_USER_NOBLE_ID = "user_noble_id";
    // 直播间角标值
    public static final String KEY_LIVE_LOGO_TYPE = "live_logo_type";
    /**
     * "tasktype" has no "daily_task_" prefix, unlike KEY_DAILY_TASK_ID's "daily_task_id".
     */
    public static final String KEY_DAILY_TASK_TYPE = "tasktype";
    public static final String KEY_LIVE_DM_BUBBLE = "live_dm_bubble";
    //是否会员
    public static final String KEY_IS_MEMBER = "is_member";
    public static final String KEY_IS_LIKE = "is_like";
    // 签到天数
    public static final String KEY_CHECK_IN_DAYS = "check_in_days";
    //用户类型
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_NEWBIE_GUIDE = "newbie_guide";
    public static final String KEY_OWNER_NAME = "owner_name";
    public static final String KEY_NOBLE_NAME = "noble_name";
    public static final String KEY_MIN_VC = "minVC";
    //数据
    public static final String KEY_DATA_CONTENT = "data_content";
    public static final String KEY_PLAY_DURATION = "play_duration";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_DARK_MODE = "dark_mode";
    public static final String KEY_IS_FOLLOW_SYSTEM = "isFollowSystem";
    public static final String KEY_APP_COLOR_MODE = "appColorMode";

    public static final String KEY_RADIO = "radio";
    public static final String KEY_RADIO_SET = "radioset";
    public static final String KEY_RADIOPLAY_FENQU_ID = "radioplay_fenqu_id";
    public static final String KEY_CHAT_AUDIO = "chatAudio";
    public static final String ADVERTISEMENTTIMES = "advertisementtimes";
    public static final String INTERVAL = "interval";
    public static final String KEY_IS_NEW_USER = "is_new_user";
    public static final String GOOD_ID = "good_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_NOVEL_TYPE = "novel_type";
    /**
     * Same value as KEY_AUDIO, so it is not an id-specific key.
     */
    public static final String KEY_AUDIO_ID = "audio";
    /**
     * Same value as READ_NOVEL_ID.
     */
    public static final String KEY_NOVEL_ID = "novel_id";
    public static final String KEY_MP4GIFT = "mp4Gift";
    public static final String KEY_IMAGE_LOAD_COUNT = "image_count";
    public static final String KEY_AUDIO_CHARGE_TYPE = "audio_charge_type";
    public static final String KEY_RANK_TYPE = "rank_type";
    public static final String KEY_NOVEL_SHOW_LIST = "novel_show_list";
    public static final String KEY_CLICK_NOVEL_ID = "click_novel_id";
    public static final String KEY_RADIO_CHARGE_TYPE = "radio_charge_type";
    /**
     * The value is "group_classification", not the field name's spelling.
     */
    public static final String KEY_CLASSFICATION = "group_classification";
    /**
     * Same value as KEY_SKIN_ID.
     */
    public static final String SKIN_ID = "skinId";
    public static final String SKIN_GOOD_ID = "goodid";
    public static final String  KEY_MEMBER_TYPE = "member_type";
    /**
     * Same value as KEY_IMAGE_LOAD_URL.
     */
    public static final String  KEY_URL = "url";
    public static final String KEY_IS_BACK_PLAYING = "is_back_playing";
    /**
     * Same value as SECTION_NAME_NOBLE_GIFT.
     */
    public static final String KEY_SECTION_NAME = "section_name";

    /**
     * The "extra_key_" prefix is part of the string itself, so "extra_key_biz_type" is a different
     * key from both "biz_type" and "biztype".
     */
    public static final String EXTRA_KEY_BIZ_TYPE = "extra_key_biz_type";
    public static final String EXTRA_KEY_LISTEN_ID = "extra_key_listen_id";
    /**
     * Same value as LEAD.
     */
    public static final String KEY_LEAD = "lead";

    public static final String GROUP_ACTIVITY_ID  = "group_activity_id";

    public static final String FROM_TYPE = "fromType";

    public static final String KEY_POI_ID = "poiid";

    public static final String KEY_LOCATION = "location";

    public static final String KEY_ADV_ID = "advId";
    /**
     * "contentid" has no underscore, which keeps it distinct from CONTENT_ID's "content_id".
     */
    public static final String BASE_KEY_CONTENT_ID = "contentid";

    public static final String ADV_TYPE = "adv_type";

    /**
     * The value "downloadData" is unrelated to the field name, so searches by key text will not
     * find "playback" or "audio".
     */
    public static final String DOWNLOAD_PLAYBACK_AUDIO = "downloadData";
    public static final String FRAGMENT_ID = "fragmentid";
    public static final String FRAGMENT_NUM = "fragmentnum";
    public static final String GIFT_EFFECT_STATUS = "gifteffectstatus";
    /**
     * "from" and FROM_TYPE's "fromType" are separate keys.
     */
    public static final String KEY_FROM = "from";
    /**
     * The three pad window keys share the "pad_window_" prefix and differ only in their last word,
     * landscape, magic or multi.
     */
    public static final String KEY_PAD_WINDOW_LANDSCAPE_MODE = "pad_window_landscape_mode";
    public static final String KEY_PAD_WINDOW_MAGIC_MODE = "pad_window_magic_mode";
    public static final String KEY_PAD_WINDOW_MULTI_MODE = "pad_window_multi_mode";
    public static final String KEY_RADIOCAPTIONDANMU = "radioCaptionDanmu";
    public static final String KEY_RADIODMBUBBLE = "radioDmBubble";
    public static final String NEXT_STEP = "nextstep";
    public static final String PLAYER_BACK_PROGRESS = "playbackprogress";
    public static final String VOLUME = "volume";
    /**
     * "warmAdvPos" is camel case while ADV_TYPE holds "adv_type" and KEY_ADV_ID holds "advId", so
     * the advertising keys do not follow one naming style.
     */
    public static final String WARM_ADV_POS = "warmAdvPos";

}
