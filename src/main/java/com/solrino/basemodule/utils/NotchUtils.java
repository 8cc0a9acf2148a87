/*
 * Returns an extra height for a few specific device models. On those models the navigation bar
 * height from DensityUtils is returned when a virtual navigation bar is detected; in every other
 * case the result is 0. Detection compares the display's real metrics with its usable metrics,
 * after first ruling the bar out when a vendor system setting reports it as minimized.
 */
package com.solrino.basemodule.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.solrino.base.utils.DensityUtils;

import java.lang.reflect.Method;

/**
 * 刘海屏工具工具
 *
 */
public class NotchUtils {


    public static int getNotchHeight(Activity context) {
        int deviceHeight = 0;
        // The brand and all three model comparisons ignore case.
        if ("HONOR".equalsIgnoreCase(Build.BRAND)) {//宽高辨别
            if ("NTH-AN00".equalsIgnoreCase(android.os.Build.MODEL)
                    || "RNA-AN00".equalsIgnoreCase(android.os.Build.MODEL)
                    || "JLH-AN00".equalsIgnoreCase(android.os.Build.MODEL)) {
                boolean hasNavigationBar = hasVirtualNavigationBar(context);
                if (hasNavigationBar) {
                    deviceHeight = DensityUtils.getNavigationBarHeight(context);
                }
            }
        }
        return deviceHeight;
    }

    /**
     * 利用系统隐藏属性类获取键值属性
     *
     * @param key
     * @param defaultValue
     * @return
     */
    private static String getSystemPropertyOrDefault(String key, String defaultValue) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 是否有导航栏
     *
     * @param activity
     * @return
     */
    private static boolean hasVirtualNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;

        // On devices that report the vendor ROM property, a non-zero navigationbar_is_min global
        // setting returns false before any metrics are compared.
        if (isEmuiDevice() && Settings.Global.getInt(activity
                .getContentResolver(), "navigationbar_is_min", 0) != 0) {
            return hasNavigationBar;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        //获取当前屏幕的真实高度
        int heightSum = displayMetrics.heightPixels;
        int widthSum = displayMetrics.widthPixels;

        //获取无导航栏屏幕的高度
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        display.getMetrics(displayMetrics2);
        int heightOther = displayMetrics2.heightPixels;
        int widthOther = displayMetrics2.widthPixels;

        // Example: a real height of 2400 against a usable height of 2280 leaves 120 pixels, so a
        // bar is reported; equal sizes on both axes mean there is none.
        if ((widthSum - widthOther) > 0 || (heightSum - heightOther) > 0) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }


    /**
     * @return true if it is emui system
     */
    private static boolean isEmuiDevice() {
        // Any non-empty value of the property counts; a missing property reads as the empty
        // default.
        return !TextUtils.isEmpty(getSystemPropertyOrDefault("ro.build.version.emui", ""));
    }

}
