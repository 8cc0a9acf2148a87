/*
 * Holds the live room's shared constants: string keys, Intent action strings, string codes handled
 * as text, and int type codes. Values repeat across groups. "1", for example, is the host flag,
 * the guard rank type, a join failure, the daemon-group joined state and an ASK code. A value must
 * therefore be tested against the constant of its own group, and the String codes must be compared
 * with equals rather than ==.
 */
package com.solrino.room.core;

public class LiveConstant {

    /**
     * The host flag is textual, "1" or "0". USER_TYPE_HOST below is the int 1, so a String flag
     * and the int type never compare equal without a conversion.
     */
    public static final String IS_HOST = "1";
    public static final String NOT_HOST = "0";

    public static final String LIST_CENTER_RANK_TYPE_GUARD = "1";

    public static final String HAS_SHOW_BACKPACK = "has_show_backpack";

    public static final String PIX_ENTER_SWITCHER = "pix_enter_switcher";

    /**
     * For the guard group, success is "0" and failure is "1". JOIN_THE_DAEMON_GROUP below is the
     * reverse, with "1" as the joined state.
     */
    public static final String JOIN_GUARD_GROUP_SUCCESS = "0";
    public static final String JOIN_GUARD_GROUP_FAILED = "1";

    public static final String AUTHORITY_URI_LIVE_PLAY_BACK = "content://"
            + "com.solrino.kilaaudio.sharedPreferencesProvider";

    public static final String TASK_SCHEDULE = "0";

    public static final String JOIN_THE_DAEMON_GROUP = "1";
    public static final String NOT_JOIN_THE_DAEMON_GROUP = "0";

    public static final String IS_SHOW_LIVE_SCHEDULE_ROOM_REMINDERS = "live_schedule_room_reminders";
    public static final String IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE = "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE";

    public static final String HAVE_SHOW_LIVE_TAB_7DAY_VIP_DIALOG = "HAVE_SHOW_LIVE_TAB_7DAY_VIP_DIALOG";

    /**
     * The fans-group failure reasons use "1" to "4" but are declared out of numeric order, with
     * "4" last.
     */
    public static final String JOIN_FANS_GROUP_FAILED_NOT_ENOUGH_RED_BEAN = "2";
    public static final String JOIN_FANS_GROUP_FAILED_YOUTH = "1";
    public static final String JOIN_FANS_GROUP_FAILED_SERVER_ERROR = "3";

    public static final String JOIN_FANS_GROUP_FAILED_RED_BEAN_SERVER_ERROR = "4";


    /**
     * No unit is stated for either value. FIRST_CHARGE_TIME is a long, so it enters long
     * arithmetic without a cast.
     */
    public static final int FIRST_CHARGE_COUNT = 2;
    public static final long FIRST_CHARGE_TIME = 15;
    public static final String FIRST_CHARGE_TIME_COUNT = "first_charge_time_count";
    public static final String HOST_LIVE_GIFT_EFFECT_SWITCHER_STATUS = "host_live_gift_effect_switcher_status";

    public static final int QUICK_BARRAGE = 1;
    public static final int HI_QUICK_BARRAGE = 2;

    public static final int DEFAULT_BARRAGE = 0;
    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_HOST = 1;

    /**
     * -1 marks an empty rate. DATA_ID_EMPTY_VALUE uses the same -1, so a bare -1 check cannot tell
     * the two apart.
     */
    public static final int LIVE_VIDEO_RATE_EMPTY = -1;

    public static final int LIVE_SHUTUP_TYPE = 2;

    public static final int TASK_TYPE_CONTRIBUTION = 0;
    public static final int TASK_TYPE_WALLN = 1;

    public static final String SP_KEY_VOICE_CONNECT_SWITCH = "voice_connect_switch";
    public static final String SP_KEY_VOICE_CONNECT_SWITCH_HINT =
            "PrefsVoiceConnectSwitchHint";

    public static final String SP_KEY_VOICE_CONNECT_REFUSE_KEY =
            "PrefsVoiceConnectRefuseInvitation";

    public static final String SP_KEY_PUSH_DEFINITION_SELECT_INDEX = "sp_key_push_definition_select_index";

    public static final String SP_KEY_PUSH_FRONT_CAMERA = "sp_key_push_front_camera";

    public static final String SP_KEY_RED_PACKET_CONDITION_SELECTED_TYPE = "sp_key_red_packet_condition_selected_type";

    public static final String CREATE_LIVE_ROOM_PROTOCOL_BY_UID_SELECTED_STATE = "createLiveRoomProtocolByUidSelectedState";
    public static final String SP_KEY_PK_FIRST_TIME_JUMP_LIVE = "pkViewJump_";

    public static final String LIVE_CHANNEL_ID = "live_channel_id";

    public static final String LIVE_FROM_TYPE = "live_from_Type";

    public static final int DATA_ID_EMPTY_VALUE = -1;

    public static final int FROM_VOLUME_CALLBACK_TYPE_1 = 1;
    public static final int FROM_VOLUME_CALLBACK_TYPE_2 = 2;
    public static final int FROM_VOLUME_CALLBACK_TYPE_3 = 3;
    public static final int FROM_VOLUME_CALLBACK_TYPE_4 = 4;

    public static final int ROOM_FROM_TYPE_COMMON = 0;
    public static final int ROOM_FROM_TYPE_CREATE_PRE_LIVE = 1;

    public static final String DECORATION_ENTER_TYPE_MORE = "2";

    /**
     * ASK codes are the strings "0" (default) through "8". The ASK_NODE values below reuse "1" to
     * "5", so a code must never be compared with a node.
     */
    public static final String ASK_CODE_DEFAULT = "0";

    public static final String ASK_CODE_UN_PHONE = "1";

    public static final String ASK_CODE_UN_TEXT = "2";

    public static final String ASK_CODE_UN_PRICE = "3";

    public static final String ASK_CODE_UN_CREATE = "4";

    public static final String ASK_CODE_UN_BALANCE = "5";

    public static final String ASK_CODE_CLOSE_PAY = "6";

    public static final String ASK_CODE_CLOSE_PAGE = "7";

    public static final String ASK_CODE_UNDERAGE = "8";

    public static final String ASK_NODE_LIVE_BTN = "1";

    public static final String ASK_NODE_CREATE_SUCCESS = "2";

    public static final String ASK_NODE_ANSWER_BTN = "3";

    public static final String ASK_NODE_QA_BTN = "4";

    public static final String ASK_NODE_SET_MONEY_BTN = "5";

    /**
     * The failure node is "100", well apart from the node values "1" to "5", so a test for it
     * cannot match any button or success node.
     */
    public static final String ASK_NODE_CREATE_FAILURE = "100";

    public static final String BOOT_UPLOAD_ALLOW_TIME = "BOOT_UPLOAD_ALLOW_TIME";
    public static final String IS_TEN_DRAW_CARD_MODE = "is_ten_draw_card_mode";
    /**
     * These equal the action strings Android's DownloadManager broadcasts when a download
     * completes or its notification is clicked, so a receiver can filter on them directly.
     */
    public static final String BROADCAST_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String BROADCAST_DOWNLOAD_NOTIFICATION_CLICKED =
            "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
    public static final String SHOW_LIVE_NOTICE_SCHEDULE_ROOM = "show_live_notice_schedule_room";

    public static final String IS_SLIDE_TOGGLE_ROOM = "isSlideToggleRoom";

    public static final String SP_KEY_ENTRANCE_SHELL_MALL = "sp_key_entrance_shell_mall";
    public static final String HEADSET_PLUG_KEY = "state";
    public static final String LIVE_GUIDE_CHANNEL_ID = "live_guide_channel_id";
    public static final String LIVE_GUIDE_SHOWED_COUNT = "live_guide_showed_count";

    public static final String ACTION_LIVE_GUIDE = "com.solrino.kilaaudio.action_live_guide";
    public static final String ACTION_LIVE_GUIDE_CLOSE = "com.solrino.kilaaudio.action_live_guide_close";
    public static final String ACTION_OPEN_LIVE_ROOM = "com.solrino.kilaaudio.action_open_live_room";

    public static final String GROUP_WEEK_TASK_RED = "group_week_task_red";
    public static final String SP_KEY_SHOW_RED_PACKET_TIPS_TIME = "sp_key_show_red_packet_tips_time";
    public static final String SHOW_LIVE_ROOM_TRAFFIC_RED_PACKET = "show_live_room_traffic_red_packet";
    public static final String SP_KEY_HAS_FETCH_RED_PACKET = "sp_key_has_fetch_red_packet";
    public static final String IS_FIRST_OPEN_DRAW_CARD = "is_first_open_draw_card";

    public static final String IS_FIRST_CLOSE_ROOM = "is_first_close_room";
    public static final String HAS_SHOWN_ANCHOR_RECOMMENDATION_DIALOG = "has_shown_anchor_recommendation_dialog";

    public static final String TRAFFIC_CARD_LAST_BUY_RECORD_GIFT_PANEL = "traffic_card_last_buy_record_gift_panel";

    public static final int TYPE_UNCHECKED = 0;

    public static final int TYPE_CHECK = 1;

    /**
     * Follow status has three states: -1, 0 for unfollowed and 1 for followed. A test of !=
     * FOLLOW_ANCHOR_STATUS_FOLLOW is therefore true for both -1 and 0.
     */
    public static final int FOLLOW_ANCHOR_STATUS_IDEA = -1;

    public static final int FOLLOW_ANCHOR_STATUS_UNFOLLOW = 0;

    public static final int FOLLOW_ANCHOR_STATUS_FOLLOW = 1;

    public static final int CALENDAR_FROM_TYPE_SUBSCRIBE = 1;

    public static final int CALENDAR_FROM_TYPE_WARN = 2;

    /**
     * From here down the fields are not final. They are not compile-time constants: each read
     * fetches the current static value at run time, and they cannot be used as switch case labels.
     */
    public static int FOLLOW_ROOM_TYPE_DEFAULT = 0;

    public static int FOLLOW_ROOM_TYPE_CLOSE = 1;

    public static int FOLLOW_ROOM_HOST_CLICK = 2;

    public static int FOLLOW_ROOM_RECEIVE_RED_PACKET_CLICK = 3;

    public static int FOLLOW_ROOM_SCHEDULE_CLICK = 4;

    public static int FOLLOW_ROOM_BOY_FRIEND_AUTO = 5;

    /**
     * FOLLOW_SOURCE_SCHEDULE is 0, equal to FOLLOW_ROOM_TYPE_DEFAULT, while
     * FOLLOW_ROOM_SCHEDULE_CLICK is 4. The two schedule-named constants are not interchangeable.
     */
    public static int FOLLOW_SOURCE_SCHEDULE = 0;

    public static int ENGINE_OPERATE_OPEN_MIC = 0;

    public static int ENGINE_OPERATE_CLOSE_MIC = 1;

    /**
     * Newbie guide types start at 1, whereas the engine mic operations above start at 0.
     */
    public static int NEWBIE_GUIDE_TYPE_BASE = 1;

    public static int NEWBIE_GUIDE_TYPE_ENTER_LIVE = 2;

    public static int NEWBIE_GUIDE_TYPE_BACKPACK = 3;
}
