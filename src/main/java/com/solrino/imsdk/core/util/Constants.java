package com.solrino.imsdk.core.util;

/**
 * Process-wide settings of the IM core, written by WBIMLiveClient from its init bundle and setters.
 */
public class Constants {
    public static String CURRENT_APP_KEY = "";
    public static boolean NEED_SSL = false;
    /** Chat-room server address, used instead of the IM host while IS_CHAT_ROOM is set. */
    public static String REQUEST_URL = "";
    public static int REQUEST_PORT = -1;
    public static boolean IS_CHAT_ROOM = false;
    /** Id of the link log that the current connection attempt writes to. */
    public static long CURRENT_LOG_TID = 0;

    private Constants() {
    }
}
