/*
 * Every getter resolves one fixed string resource through text(), so each call fetches the app
 * context from the permission service again and reads the string at that moment; no value is kept
 * between calls. Eleven getters read permission texts, counting post notifications, and five read
 * tip texts.
 */
package com.solrino.permission.config;

import com.solrino.permission.PermissionManager;
import com.solrino.permission.R;

/**
 * Texts shown by PermissionActivity: the tip above the system prompt and the message of the
 * go-to-settings dialog, per request code, from the app's strings. An empty tip hides the tip panel.
 */
public class PermissionTipsConfig {

    /** The string of resId in the app's context, which the permission service gives. */
    private String text(int resId) {
        // Needs PermissionManager to hold a service with an app context before any getter runs,
        // and nothing here checks either for null. The string is read from that context, so its
        // locale decides the language.
        return PermissionManager.getInstance().getService().getAppContext().getString(resId);
    }

    public String getPermissionRecordPermission() {
        return text(R.string.permission_record_permission);
    }

    public String getPermissionCameraPermission() {
        return text(R.string.permission_camera_permission);
    }

    public String getPermissionShootPermission() {
        return text(R.string.permission_shoot_permission);
    }

    public String getPermissionSmsPermission() {
        return text(R.string.permission_sms_permission);
    }

    public String getPermissionSdPermission() {
        return text(R.string.permission_sd_permission);
    }

    public String getPermissionPhonePermission() {
        return text(R.string.permission_phone_permission);
    }

    public String getPermissionScanPermission() {
        return text(R.string.permission_scan_permission);
    }

    public String getPermissionPostNotifications() {
        return text(R.string.permission_post_notifications);
    }

    public String getPermissionLocationPermission() {
        return text(R.string.permission_location_permission);
    }

    public String getPermissionBluetoothConnect() {
        return text(R.string.permission_bluetooth_connect);
    }

    public String getPermissionCalendarPermission() {
        return text(R.string.permission_calendar_permission);
    }

    /**
     * Tip texts exist only for camera, record, calendar, scan camera and Bluetooth connect; no
     * other kind has a tip getter here.
     */
    public String getPermissionCameraTip() {
        return text(R.string.permission_camera_tip);
    }

    public String getPermissionRecordTip() {
        return text(R.string.permission_record_tip);
    }

    public String getPermissionCalendarTip() {
        return text(R.string.permission_calendar_tip);
    }

    public String getPermissionScanCameraTip() {
        return text(R.string.permission_scan_camera_tip);
    }

    public String getPermissionBluetoothConnectTip() {
        return text(R.string.permission_bluetooth_connect_tip);
    }
}
