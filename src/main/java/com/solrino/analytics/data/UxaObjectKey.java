/*
 * Holds the string keys, plus a few integer codes, that name fields in analytics event payloads,
 * grouped by the Chinese section comments into basic fields, device info, image loading, user
 * behaviour and others. Every member is a public static final constant, so the class carries no
 * state and needs no instance. Keys are matched as exact text, and they mix snake_case, camelCase
 * and run-together spellings, so the constant must be picked by its value, not by its name.
 * Several constants hold the same text, and any of them writes the same field. Others with
 * near-identical names hold different text and produce separate fields.
 */
package com.solrino.analytics.data;

public class UxaObjectKey {

    // 基础字段
    public static final String KEY_TIME_STAMP = "time_stamp";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PAGE = "page";
    public static final String KEY_DATA_CONTENT = "data_content";
    public static final String KEY_SOURCE_PAGE = "source_page";
    public static final String KEY_PLAY_DURATION = "play_duration";
    /**
     * The value is "content", not "content_id". BASE_KEY_CONTENT_ID further down is "contentid",
     * so the two write separate fields.
     */
    public static final String KEY_CONTENT_ID = "content";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_LABELS = "labels";
    /**
     * The value is camelCase "errorMessage", while ERROR_MESSAGE below is "error_message". They
     * are different fields, not aliases.
     */
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    public static final String KEY_STATUS = "status";
    /**
     * KEY_AUDIO_ID below holds the same "audio", so either name writes one field.
     */
    public static final String KEY_AUDIO = "audio";
    public static final String KEY_RADIO = "radio";
    public static final String KEY_VIDEO = "video";
    /**
     * DURATION further down holds the same "duration".
     */
    public static final String KEY_DURATION = "duration";
    public static final String KEY_CODE = "code";
    public static final String MESSAGE = "message";
    public static final String KEY_ADV_ID = "advId";
    public static final String KEY_OS = "os";
    /**
     * KEY_IMAGE_LOAD_URL holds the same "url", so image-load data and other data share this field
     * name.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_IS_MEMBER = "is_member";
    public static final String KEY_MEMBER_TYPE = "member_type";
    public static final String KEY_MIN_VC = "minVC";
    public static final String KEY_VISITOR_ID = "visitor_id";
    public static final String KEY_OS_VERSION = "osVersion";
    /**
     * LOCATION further down repeats "location".
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_UNKNOWN_HOST_ADDRESS = "unknown_host_address";
    public static final String REMOTE_IP = "remote_ip";
    public static final String RESPONSE_TIME = "response_time";
    public static final String REQUEST_TIME = "request_time";
    public static final String KEY_CRASH_STACK_TRACE = "crash_stack_trace";
    // 设备信息
    public static final String KEY_DEVICE_OPERATION_VERSION = "device_operation";
    public static final String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    public static final String KEY_DEVICE_PRODUCT = "device_product";
    public static final String KEY_DEVICE_IS_ROOT = "device_is_root";
    public static final String KEY_DEVICE_SCREEN_RESOLUTION = "device_screen_resolution";
    public static final String KEY_DEVICE_BOARD = "device_board";
    public static final String KEY_DEVICE_MODEL = "device_model";
    public static final String KEY_DEVICE_CPU_CORE_NUM = "device_cpu_core_num";
    public static final String KEY_DEVICE_RAM = "device_ram";
    public static final String KEY_DEVICE_BRAND = "device_brand";
    public static final String KEY_DEVICE_FINGERPRINT = "device_fingerprint";
    public static final String KEY_DEVICE_HOST = "device_host";
    // 图片加载信息
    public static final String KEY_IMAGE_LOAD_TYPE = "image_type";//类型
    public static final String KEY_IMAGE_LOAD_IS_NET_WORK = "is_net_work";//是否联网
    public static final String KEY_IMAGE_LOAD_IS_FIRST_LOAD = "is_first_load";//是否第一次加载
    public static final String KEY_IMAGE_LOAD_URL = "url";//url
    public static final String KEY_IMAGE_LOAD_WIDTH = "image_width";//控件宽
    public static final String KEY_IMAGE_LOAD_HEIGHT = "image_height";//控件高
    public static final String KEY_IMAGE_LOAD_COUNT = "image_count";//统计次数
    public static final String KEY_IMAGE_LOAD_SOURCE = "image_source";//图片来源类型
    /**
     * Image-load errors use "error_type" and "error_msg". These differ from ERROR_CODE and
     * ERROR_MESSAGE ("error_code", "error_message").
     */
    public static final String KEY_IMAGE_LOAD_ERROR_TYPE = "error_type";//错误类型
    public static final String KEY_IMAGE_LOAD_ERROR_MSG = "error_msg";//错误信息
    /**
     * IS_SUCCESS further down holds the same "is_success".
     */
    public static final String KEY_IMAGE_LOAD_IS_SUCCESS = "is_success";//是否加载成功
    public static final String KEY_IMAGE_LOAD_TIME_CONSUMING = "time_consuming";//耗时
    // 用户行为日志
    public static final String KEY_USER_LOG = "user_log";
    public static final String KEY_DNS_BUSINESS_TYPE = "business_type";
    public static final String KEY_REPLACE_AFTER_IP = "replace_after_ip";
    public static final String KEY_REPLACE_BEFORE_HOST = "replace_before_host";
    /**
     * SECTION_NAME_NOBLE_GIFT holds the same "section_name".
     */
    public static final String KEY_SECTION_NAME = "section_name";
    /**
     * BIZ_TYPE2 repeats "biz_type", but BIZ_TYPE is "biztype" with no underscore. So BIZ_TYPE and
     * KEY_BIZ_TYPE name different fields.
     */
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_DYNAMIC_TYPE = "dynamic_type";
    public static final String KEY_DYNAMIC = "dynamic";
    /**
     * SKIN_ID further down holds the same "skinId".
     */
    public static final String KEY_SKIN_ID = "skinId";
    public static final String KEY_LIVE_LOGO_TYPE = "live_logo_type";
    public static final String KEY_LIVING_ROOM = "living_room";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_RES_DECOR = "resDecor";
    public static final String KEY_SERIAL_NUM = "serialNum";
    public static final String KEY_NOBLE_NAME = "noble_name";
    /**
     * KEY_HOST is "isHost" and KEY_IS_HOST is "is_host". They are two distinct fields despite the
     * similar names.
     */
    public static final String KEY_HOST = "isHost";
    public static final String KEY_SWITCH_STATE = "switchState";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_MODELSAVGPOS = "modelsAvgPos";
    public static final String WARM_ADV_POS = "warmAdvPos";
    public static final String KEY_IS_HOST = "is_host";
    public static final String VOLUME = "volume";
    public static final String KEY_USER_NOBLE_ID = "user_noble_id";
    public static final String KEY_USER_NOBLE_NAME = "user_noble_name";
    public static final String KEY_OWNER_NAME = "owner_name";
    /**
     * There are three separate noble-id fields: "noble_id" here, "user_noble_id" for
     * KEY_USER_NOBLE_ID and "nobleId" for KEY_NOBLE_ID.
     */
    public static final String KEY_OBJ_NOBLE_ID = "noble_id";
    public static final String KEY_PRICE = "price";
    public static final String KEY_CHECK_IN_DAYS = "check_in_days";
    public static final String ADV_TYPE = "adv_type";
    public static final String ADV_CHANNEL_CODE = "channel_code";
    public static final String ADV_MATERIAL_CODE = "material_code";
    public static final String KEY_UID = "uid";
    public static final String ADV_MEDIA = "media";
    public static final String ADV_ARR = "adv_arr";
    public static final String BIZ_TYPE2 = "biz_type";
    public static final String NEXT_STEP = "nextstep";
    /**
     * "bannerID" here differs from BANNER_ID, which is "banner_id".
     */
    public static final String KEY_BANNER_ID = "bannerID";
    public static final String IS_SUCCESS_AUTH = "isSuccessAuth";
    public static final String BANNER_TYPE = "banner_type";
    public static final String KEY_CELLPHONE = "cellPhone";
    public static final String LAYER_TYPE = "layerType";
    public static final String KEY_ENTRANCE_TYPE = "entranceType";
    /**
     * KEY_OWNERID holds the same "ownerId".
     */
    public static final String OWNER_ID = "ownerId";
    /**
     * The value is "anchor_uid", while KEY_LOGIN_ANCHOR_ID is "anchor_id". They are separate
     * fields.
     */
    public static final String KEY_ANCHOR_ID = "anchor_uid";
    public static final String VIP_FREE = "vipFree";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String GOOD_ID = "good_id";
    public static final String MANBO_RECOMMEND_ID = "manbo_recommend_id";
    /**
     * KEY_ROOM_SOURCE_TYPE holds the same "room_source_type".
     */
    public static final String ROOM_SOURCE_TYPE = "room_source_type";
    public static final String RECOMMEND_SOURCE_TYPE = "recommend_source_type";
    public static final String RECOMMEND_ID = "recommend_id";
    /**
     * The value is just "position", unlike LIVE_TAB_POSITION_NAME, which is "position_name".
     */
    public static final String RECOMMEND_POSITION = "position";
    /**
     * webView数据
     */
    public static final String KEY_WEBVIEW_CACHE = "webViewCache";
    public static final String KEY_MEG_ID = "megId";
    public static final String KEY_RES_NAME = "resourceName";
    public static final String KEY_RES_ID = "resourceId";
    public static final String KEY_OSS_RECORD = "oss_record";
    public static final String KEY_RADIO_CHARGE_TYPE = "radio_charge_type";
    public static final String KEY_CHATROOM = "chatroom";
    //mp4礼物动效
    public static final String KEY_MP4GIFT = "mp4Gift";
    //lottie 动效
    public static final String KEY_LOTTIE_GIFT = "lottieGift";
    public static final String KEY_RADIODMBUBBLE = "radioDmBubble";
    public static final String KEY_RADIOCAPTIONDANMU = "radioCaptionDanmu";

    public static final String KEY_LOTTIE_NOBLE = "lottieNoble";
    //应用内图片缓存
    public static final String KEY_IMAGE_CACHE = "imageCache";
    public static final String KEY_IMAGELIB_CACHE = "imageLibCache";
    public static final String MODULE_NAME = "module_name";
    public static final String MODULE_ID = "module_id";
    public static final String MODULE_INDEX = "module_index";
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_INDEX = "room_index";
    /**
     * LABEL_ID further down holds the same "label_id".
     */
    public static final String KEY_LABEL_ID = "label_id";
    public static final String KEY_FONTS_CACHE = "fontsCache";
    // login_type 字段
    public static final String LOGIN_TYPE = "login_type";
    public static final String KEY_CLASSFICATION = "group_classification";
    // 默认值
    public static final int VALUE_CODE_0 = 0;
    public static final int VALUE_CODE_1 = 1;

    public static final int VALUE_CODE_2 = 2;
    public static final int VALUE_CODE_3 = 3;

    public static final int VALUE_CODE_4 = 4;

    public static final String RADIO_ID = "radioId";
    public static final String KEY_RADIOPLAY_FENQU_ID = "radioplay_fenqu_id";
    public static final String DATA_TYPE = "data_type";
    public static final String KEY_ROOMS = "rooms";
    /**
     * NOVEL_ID further down repeats "novel".
     */
    public static final String KEY_NOVEL = "novel";
    public static final String KEY_USER = "user";
    public static final String KEY_GROUP = "group";
    public static final String KEY_OWNERID = "ownerId";
    public static final String KEY_CHAT_AUDIO = "chatAudio";

    public static final String KEY_APP_COLOR_MODE = "appColorMode";
    public static final String KEY_AUDIO_ID = "audio";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_IS_BACK_PLAYING = "is_back_playing";
    public static final String KEY_RECOMMEND_SOURCE = "recommend_source";
    /**
     * KEY_LEAD below holds the same "lead".
     */
    public static final String LEAD = "lead";

    public static final String KEY_LINK = "link";
    public static final String IDEA_ID = "idea_id";

    public static final String KEY_UPDATE_TIME = "updateTime";
    public static final String KEY_DAILY_TASK_ID = "daily_task_id";
    public static final String KEY_SOURCE_SUBTYPE = "source_subtype";

    public static final String KEY_ROOM_SOURCE_TYPE = "room_source_type";

    public static final String KEY_CONTENT_SOURCE = "content_source";

    public static final String FROM_TYPE = "fromType";

    /**
     * "contentid" is distinct from KEY_CONTENT_ID, which is "content".
     */
    public static final String BASE_KEY_CONTENT_ID = "contentid";
    public static final String KEY_LEAD = "lead";
    public static final String KEY_CHAPTER = "chapter";
    public static final String KEY_VIDEO_CACHE = "videoCache";
    public static final String FULL_URL = "full_url";
    // 发送http请求使用的方法，比如：GET、POST
    public static final String HTTP_METHOD = "http_method";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";

    public static final String LOCAL_STATE = "localstate";
    //网络状态
    public static final String NETWORK_STATUS = "network_status";
    public static final String TOKEN = "token";
    public static final String QUICK_LOGIN_TYPE = "quick_login_type";
    public static final String CONNECT_STATUS = "connect_status";
    public static final String REQUEST_STATUS = "request_status";
    public static final String NET_TYPE = "net_type";
    public static final String DOWNLOAD_STATUS = "download_status";
    /**
     * "version_code" is separate from KEY_MIN_VC ("minVC") and KEY_OS_VERSION ("osVersion").
     */
    public static final String VERSION_CODE = "version_code";
    public static final String PLAN_ID = "plan_id";
    public static final String PING_INLAND_STATUS = "pingInlandStatus";
    public static final String PING_FOREIGN_STATUS = "pingForeignStatus";
    public static final String KEY_BANNER_AD = "banner_ad";
    public static final String IS_INTERCEPT = "is_intercept";
    public static final String RID = "rid";
    public static final String KEY_PROTOCOL = "protocol";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_ANSWER = "answer";
    /**
     * "anchor_id" here versus "anchor_uid" for KEY_ANCHOR_ID.
     */
    public static final String KEY_LOGIN_ANCHOR_ID = "anchor_id";
    public static final String KEY_DARK_MODE = "dark_mode";
    /**
     * "banner_id" here versus "bannerID" for KEY_BANNER_ID.
     */
    public static final String BANNER_ID = "banner_id";
    public static final String HTTP_PROTOCOL = "http_protocol";
    public static final String NET_SERVICE = "net_service";
    public static final String RADIO_SET_ID = "radiosetId";
    /**
     * "role_id" here versus ROLE_ID, which is "roleId".
     */
    public static final String RADIO_ROLE_ID = "role_id";
    public static final String ID = "id";

    public static final String RADIO_PLAY_ID = "radioplay";
    public static final String RADIO_PLAYE = "radioplay ";
    public static final String THIRD_PARTY_APK = "third_party_apk";
    public static final String KEY_IS_FOLLOW_SYSTEM = "isFollowSystem";

    public static final String DOWNLOAD_TYPE = "download_type";
    public static final String INTERVAL = "interval";
    public static final String DOWNLOAD_PLAYBACK_AUDIO = "downloadData";
    public static final String KEY_NEWBIE_GUIDE = "newbie_guide";
    public static final String IS_SUCCESS = "is_success";
    public static final String ROLE_ID = "roleId";
    public static final String GOTO_LIVING = "goto_living";
    public static final String IS_TOKEN_VALID = "isTokenValid";
    public static final String SELECT_PRIVACY = "select_privacy";
    public static final String KEY_IS_NEW_USER = "is_new_user";
    public static final String FRAGMENT_ID = "fragmentid";
    public static final String FRAGMENT_NUM = "fragmentnum";
    /**
     * "biztype" has no underscore, unlike KEY_BIZ_TYPE and BIZ_TYPE2, which are both "biz_type".
     */
    public static final String BIZ_TYPE = "biztype";
    public static final String BUTTON_TYPE = "buttonType";
    public static final String CLICK_TYPE = "clickType";
    public static final String DURATION = "duration";
    public static final String GIFT_EFFECT_STATUS = "gifteffectstatus";
    public static final String GROUP_ACTIVITY_ID = "group_activity_id";
    public static final String IN_GROUP = "in_group";
    public static final String KEY_ICON_URL = "iconUrl";
    public static final String KEY_NOBLE_ID = "nobleId";
    public static final String KEY_SPLASH_CACHE = "splashCache";
    public static final String KEY_UXMUSIC = "uxmusic";
    public static final String LABEL_ID = "label_id";
    public static final String LIVE_TAB_POSITION_NAME = "position_name";
    public static final String LOCATION = "location";
    public static final String NOVEL_ID = "novel";
    public static final String OPENSCREEN = "openscreen";
    public static final String PASSWORD = "password";
    public static final String PAY_TYPE = "payType";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PIC = "pic";
    public static final String RADIO_PLAY_FENQU_TYPE = "radioplay_fenqu_type";
    public static final String RADIO_PLAY_RECOMMEND_TYPE = "radioplay_recommend_type";
    public static final String RADIO_SET_STATE = "radiosetstate";
    public static final String RADIO_SET_TYPE = "setType";
    public static final String RADIO_STATUS = "radiostatus";
    /**
     * "request_duration" is a separate field from REQUEST_TIME ("request_time") and RESPONSE_TIME
     * ("response_time").
     */
    public static final String REQUEST_DURATION = "request_duration";
    public static final String RESULT = "result";
    public static final String SECTION_NAME_NOBLE_BAR = "noble_bar";
    /**
     * Unlike its two neighbours, this holds the same text as KEY_SECTION_NAME, so it writes that
     * field.
     */
    public static final String SECTION_NAME_NOBLE_GIFT = "section_name";
    public static final String SECTION_NAME_NOBLE_SEATS = "nobleseats";
    /**
     * "goodid" differs from GOOD_ID, which is "good_id".
     */
    public static final String SKIN_GOOD_ID = "goodid";
    public static final String SKIN_ID = "skinId";
    public static final String TAB_ID = "tabId";
    public static final String TOUWEI_BUTTON_STATE = "touweibuttonstate";
    /**
     * "user_ip" is separate from REMOTE_IP ("remote_ip").
     */
    public static final String USER_IP = "user_ip";
    public static final String WINDOW_TYPE = "windowType";
}
