/*
 * Opens a settings screen where the user can manage this app's permissions. openPermissionSettings
 * picks a target from Build.MANUFACTURER: for the matched values it checks with
 * isActivityAvailable that a vendor permission activity resolves before starting it, and otherwise
 * opens the app details screen. openAppDetailsSettings falls back to the general settings screen
 * if its launch throws. getSystemProperty reads a property through getprop so that one branch can
 * tell ROM versions apart.
 */
package com.solrino.basemodule.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JumpSystemSettingUtils {

    private static String TAG = "JumpSystemSettingUtils";
    private static String EXTRA_PACKAGE_NAME = "packageName"; // 用于传参给接收实体的参数，属于全局变量

    private static String HUAWEI_SYSTEM_MANAGER_PACKAGE = "com.huawei.systemmanager";
    private static String HUAWEI_PERMISSION_ACTIVITY = "com.huawei.permissionmanager.ui.MainActivity"; // 华为的权限管理页面

    /**
     * Its value, compared against strings from V5 to V9, selects the intent in the
     * version-dependent branch of openPermissionSettings.
     */
    private static String MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name";

    private static String MIUI_PERM_EDITOR_ACTION = "miui.intent.action.APP_PERM_EDITOR";
    private static String MIUI_SECURITY_PACKAGE = "com.miui.securitycenter";
    private static String MIUI_APP_PERMISSIONS_ACTIVITY = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
    private static String MIUI_PERMISSIONS_ACTIVITY = "com.miui.permcenter.permissions.PermissionsEditorActivity";

    private static String SONY_CTA_PACKAGE = "com.sonymobile.cta";
    private static String SONY_CTA_ACTIVITY = "com.sonymobile.cta.SomcCTAMainActivity"; // 索尼的权限管理页面

    private static String OPPO_SAFE_PACKAGE = "com.color.safecenter";
    private static String OPPO_PERMISSION_ACTIVITY = "com.color.safecenter.permission.PermissionManagerActivity"; // Oppo
    // 的权限管理页面

    private static String ACTION_MAIN = "android.intent.action.MAIN";
    private static String SETTINGS_PACKAGE = "com.android.settings";
    private static String LG_ACCESS_LOCK_ACTIVITY = "com.android.settings.Settings$AccessLockSummaryActivity";

    private static String LETV_SAFE_PACKAGE = "com.letv.android.letvsafe";
    private static String LETV_PERMISSION_ACTIVITY = "com.letv.android.letvsafe.PermissionAndApps";

    /**
     * Runs the getprop shell command for key and returns the first line of its output; if starting
     * the process or reading fails, the error is logged and null is returned.
     */
    public static String getSystemProperty(String key) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read sysprop " + key, ex);
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Exception while closing InputStream", e);
            }
        }
        return line;
    }

    /**
     * 跳转应用详情设置页面
     */
    public static void openAppDetailsSettings(final Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            // 跳转系统设置页面
            JumpSystemSettingUtils.openSystemSettings(context);
        }
    }

    /**
     * 跳转系统设置页面
     *
     */
    public static void openSystemSettings(final Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 跳转各厂商的权限设置界面
     *
     */
    public static void openPermissionSettings(Context context) {
        Intent intent;
        ComponentName comp;
        try {
            switch (Build.MANUFACTURER) {
                case "Huawei":
                case "HUAWEI":
                    intent = new Intent();
                    // NEW_TASK lets the launch work from a non-Activity context; the
                    // version-dependent branch sets no flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
                    if (isActivityAvailable(context, HUAWEI_SYSTEM_MANAGER_PACKAGE, HUAWEI_PERMISSION_ACTIVITY)) {
                        comp = new ComponentName(HUAWEI_SYSTEM_MANAGER_PACKAGE, HUAWEI_PERMISSION_ACTIVITY); // 华为权限管理
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "Xiaomi":
                    // V5 opens app details, V6 and V7 use one editor activity, V8 and V9 another,
                    // and any other value, including null from a failed read, opens app details.
                    String rom = getSystemProperty(MIUI_VERSION_PROPERTY);
                    if ("V5".equals(rom)) {
                        Uri packageURI = Uri.parse("package:" + context.getApplicationInfo().packageName);
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    } else if ("V6".equals(rom) || "V7".equals(rom)) {
                        intent = new Intent(MIUI_PERM_EDITOR_ACTION);
                        if (isActivityAvailable(context, MIUI_SECURITY_PACKAGE, MIUI_APP_PERMISSIONS_ACTIVITY)) {
                            intent.setClassName(MIUI_SECURITY_PACKAGE, MIUI_APP_PERMISSIONS_ACTIVITY);
                            // This branch passes the package name under extra_pkgname instead of
                            // EXTRA_PACKAGE_NAME.
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            context.startActivity(intent);
                        } else {
                            openAppDetailsSettings(context);
                        }
                    } else if ("V8".equals(rom) || "V9".equals(rom)) {
                        intent = new Intent(MIUI_PERM_EDITOR_ACTION);
                        if (isActivityAvailable(context, MIUI_SECURITY_PACKAGE, MIUI_PERMISSIONS_ACTIVITY)) {
                            intent.setClassName(MIUI_SECURITY_PACKAGE, MIUI_PERMISSIONS_ACTIVITY);
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            context.startActivity(intent);
                        } else {
                            openAppDetailsSettings(context);
                        }
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "Sony":
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
                    if (isActivityAvailable(context, SONY_CTA_PACKAGE, SONY_CTA_ACTIVITY)) {
                        comp = new ComponentName(SONY_CTA_PACKAGE, SONY_CTA_ACTIVITY); // 索尼authority app
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "OPPO":
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
                    if (isActivityAvailable(context, OPPO_SAFE_PACKAGE, OPPO_PERMISSION_ACTIVITY)) {
                        comp = new ComponentName(OPPO_SAFE_PACKAGE, OPPO_PERMISSION_ACTIVITY); // oppo
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "LG":
                    // Unlike the other vendor branches, this one targets an activity in the system
                    // settings package with ACTION_MAIN.
                    intent = new Intent(ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
                    if (isActivityAvailable(context, SETTINGS_PACKAGE, LG_ACCESS_LOCK_ACTIVITY)) {
                        comp = new ComponentName(SETTINGS_PACKAGE, LG_ACCESS_LOCK_ACTIVITY);
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "Letv":
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
                    if (isActivityAvailable(context, LETV_SAFE_PACKAGE, LETV_PERMISSION_ACTIVITY)) {
                        comp = new ComponentName(LETV_SAFE_PACKAGE, LETV_PERMISSION_ACTIVITY);
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } else {
                        openAppDetailsSettings(context);
                    }
                    break;
                case "Meizu":
                    openAppDetailsSettings(context);
                    break;
                default:
                    openAppDetailsSettings(context);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            openAppDetailsSettings(context);
        }
    }

    /**
     * 判断 Activity 是否 Available, 避免出现跳转异常
     *
     * @param ctx
     * @param packageName 包名
     * @param className   包的全路径名
     * @return true 可用， false 不可用
     */
    private static boolean isActivityAvailable(Context ctx, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return ctx.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
