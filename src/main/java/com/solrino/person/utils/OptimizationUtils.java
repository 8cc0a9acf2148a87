package com.solrino.person.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

import app.appinit.AppResources;

/**
 * Checks and shortcuts for the system settings shown on the background optimization page.
 * Vendor ROMs place these settings differently, so the page groups devices by manufacturer:
 * <ul>
 *     <li>reduced-options ROMs (vivo, iQOO) and app-details ROMs (OPPO, realme, OnePlus) have no
 *     keep-connected, traffic-saving or network-switch rows;</li>
 *     <li>no-sleep-connect ROMs (Huawei, Honor) keep the traffic-saving row only;</li>
 *     <li>Xiaomi and Redmi have their own power usage screen, Samsung sets battery optimization
 *     on the app's details page.</li>
 * </ul>
 */
public class OptimizationUtils {

    private static final String[] REDUCED_OPTIONS_BRANDS = {"vivo", "iqoo"};
    private static final String[] APP_DETAILS_BRANDS = {"oppo", "realme", "oneplus"};
    private static final String[] NO_SLEEP_CONNECT_BRANDS = {"huawei", "honor"};
    private static final String[] APP_DETAILS_OPTIMIZATION_BRANDS = {"samsung"};
    private static final String[] VENDOR_POWER_USAGE_BRANDS = {"xiaomi", "redmi"};

    private OptimizationUtils() {
    }

    /**
     * Battery optimization (doze whitelist) exists from Android 6.0 on.
     */
    public static boolean isOptimizationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The device type the settings guide web page and the reports use: the manufacturer in lower case.
     */
    public static String getDeviceType() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return "unknown";
        }
        return manufacturer.toLowerCase(Locale.ROOT);
    }

    public static boolean isReducedOptionsRom() {
        return isBrand(REDUCED_OPTIONS_BRANDS);
    }

    public static boolean isAppDetailsRom() {
        return isBrand(APP_DETAILS_BRANDS);
    }

    public static boolean isNoSleepConnectRom() {
        return isBrand(NO_SLEEP_CONNECT_BRANDS);
    }

    public static boolean isAppDetailsOptimizationRom() {
        return isBrand(APP_DETAILS_OPTIMIZATION_BRANDS);
    }

    public static boolean isVendorPowerUsageRom() {
        return isBrand(VENDOR_POWER_USAGE_BRANDS);
    }

    private static boolean isBrand(String[] brands) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : brands) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Power save mode as the system setting stores it, for ROMs whose PowerManager does not report it.
     */
    public static boolean isPowerSaveModeOn(ContentResolver resolver) {
        if (resolver == null) {
            return false;
        }
        try {
            return Settings.Global.getInt(resolver, "low_power", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIgnoringBatteryOptimizations(String packageName) {
        if (!isOptimizationSupported()) {
            return true;
        }
        Context context = AppResources.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    /**
     * Asks the system to let the app ignore battery optimization; falls back to the optimization list.
     */
    public static void openBatteryOptimizationSettings(String packageName, Context context) {
        if (context == null || !isOptimizationSupported()) {
            return;
        }
        if (isIgnoringBatteryOptimizations(packageName)) {
            openOptimizationSettings(context);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        if (!start(context, intent)) {
            openOptimizationSettings(context);
        }
    }

    public static void openOptimizationSettings(Context context) {
        if (!start(context, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) {
            openAppDetailsSettings(context);
        }
    }

    public static void openAppDetailsSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!start(context, intent)) {
            start(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void openPowerUsageSettings(Context context) {
        if (!start(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY))) {
            openAppDetailsSettings(context);
        }
    }

    /**
     * Auto start has no system-wide settings action; the app's details page holds it on most ROMs.
     */
    public static void openSelfStartSettings(Context context) {
        openAppDetailsSettings(context);
    }

    public static void openNetworkSettings(Context context) {
        if (!start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS))) {
            start(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Keeping Wi-Fi connected during sleep sits in the advanced Wi-Fi settings.
     */
    public static void openKeepConnectSettings(Context context) {
        if (!start(context, new Intent(Settings.ACTION_WIFI_IP_SETTINGS))) {
            openNetworkSettings(context);
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
