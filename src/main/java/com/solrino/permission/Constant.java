package com.solrino.permission;

/**
 * Request codes of the permission module; callers pass the plain numbers to
 * {@link PermissionManager#requestPermission(int, PermissionManager.CallBack)}.
 */
public class Constant {
    public static final int REQUESTCODE_RECORD = 2;
    public static final int REQUESTCODE_CAMERA = 3;
    public static final int REQUESTCODE_SHOOT = 4;
    public static final int REQUESTCODE_SMS = 5;
    public static final int REQUESTCODE_PHONE = 6;
    public static final int REQUESTCODE_SD = 8;
    public static final int REQUESTCODE_SCAN = 9;
    public static final int REQUESTCODE_BLUETOOTH_CONNECT = 10;
    public static final int REQUESTCODE_LOCATION = 11;
    public static final int REQUESTCODE_POST_NOTIFICATIONS = 15;
    public static final int REQUESTCODE_CALENDAR = 16;
    /** Storage code on Android 13 (granular media permissions), see AndroidTargetHelper. */
    public static final int SD_READ = 17;
    /** Storage code on Android 14 (media permissions plus user-selected media). */
    public static final int SD_WRITE = 18;
}
