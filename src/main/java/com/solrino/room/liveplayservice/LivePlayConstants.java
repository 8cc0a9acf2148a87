/*
 * Holds the string keys and integer command codes shared by the playback manager and its service.
 * These are Bundle keys for room events, command numbers matched on incoming extra-info calls, and
 * other action and key names.
 */
package com.solrino.room.liveplayservice;

public class LivePlayConstants {

    /**
     * APP_PACKAGE is declared further down, but it is a compile-time constant, so this
     * concatenation is folded at compile time and never sees null.
     */
    public static final String ACTION_LIVE_LOCK_SCREEN_STATUS
            = LivePlayConstants.APP_PACKAGE + ".action_live_lock_screen_status";

    public static final int COMMAND_NONE = 0;
    public static final int COMMAND_FIRST = 1;
    /**
     * Matched in LivePlayBackRoomManager.onExtraInfo, where it can open the lock screen.
     */
    public static final int COMMAND_LOCK_SCREEN = 2;
    public static final int COMMAND_THREE = 3;
    public static final int COMMAND_FOUR = 4;
    public static final int COMMAND_FIVE = 5;
    public static final int COMMAND_SIX = 6;
    /**
     * Bundle keys for the room details that sendRoomDetails sends as event 0; KEY_ROOM_INFO below
     * keys the serialized room of event 1.
     */
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_ROOM_NAME = "room_name";
    public static final String KEY_HOST_HEADER_URL = "host_header_url";
    public static final String KEY_HOST_NAME = "host_name";
    public static final String KEY_ROOM_BG = "room_bg";
    public static final String KEY_ROOM_STATUS = "room_status";
    public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";
    public static final String KEY_REST_LOOP_PLAY_DATA = "rest_room_loop_play_data";
    public static final String KEY_REST_LOOP_STATE = "rest_room_loop_state";
    public static final String KEY_LIVE_WATCH_COUNT = "sp_live_watch_count";
    public static final String KEY_ROOM_INFO = "room_info";

    private static final String APP_PACKAGE = "com.solrino.kilaaudio";

    public static final String KEY_LOGIN_STATUS = "key_live_process_login_status";
}
