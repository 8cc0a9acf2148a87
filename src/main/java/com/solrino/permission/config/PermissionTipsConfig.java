package com.solrino.permission.config;

/**
 * Texts shown by PermissionActivity: the tip above the system prompt and the message of the
 * go-to-settings dialog, per request code. An empty tip hides the tip panel.
 */
public class PermissionTipsConfig {
    private String permissionRecordPermission = "";
    private String permissionCameraPermission = "";
    private String permissionShootPermission = "";
    private String permissionSmsPermission = "";
    private String permissionSdPermission = "";
    private String permissionPhonePermission = "";
    private String permissionScanPermission = "";
    private String permissionPostNotifications = "";
    private String permissionLocationPermission = "";
    private String permissionBluetoothConnect = "";
    private String permissionCalendarPermission = "";
    private String permissionCameraTip = "";
    private String permissionRecordTip = "";
    private String permissionCalendarTip = "";
    private String permissionScanCameraTip = "";
    private String permissionBluetoothConnectTip = "";

    public String getPermissionRecordPermission() {
        return permissionRecordPermission;
    }

    public String getPermissionCameraPermission() {
        return permissionCameraPermission;
    }

    public String getPermissionShootPermission() {
        return permissionShootPermission;
    }

    public String getPermissionSmsPermission() {
        return permissionSmsPermission;
    }

    public String getPermissionSdPermission() {
        return permissionSdPermission;
    }

    public String getPermissionPhonePermission() {
        return permissionPhonePermission;
    }

    public String getPermissionScanPermission() {
        return permissionScanPermission;
    }

    public String getPermissionPostNotifications() {
        return permissionPostNotifications;
    }

    public String getPermissionLocationPermission() {
        return permissionLocationPermission;
    }

    public String getPermissionBluetoothConnect() {
        return permissionBluetoothConnect;
    }

    public String getPermissionCalendarPermission() {
        return permissionCalendarPermission;
    }

    public String getPermissionCameraTip() {
        return permissionCameraTip;
    }

    public String getPermissionRecordTip() {
        return permissionRecordTip;
    }

    public String getPermissionCalendarTip() {
        return permissionCalendarTip;
    }

    public String getPermissionScanCameraTip() {
        return permissionScanCameraTip;
    }

    public String getPermissionBluetoothConnectTip() {
        return permissionBluetoothConnectTip;
    }
}
