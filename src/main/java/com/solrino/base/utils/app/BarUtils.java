/*
 * Measures the system bars in pixels. The status bar height comes from an internal framework
 * resource, and the navigation bar height is measured only when the device is judged to show one.
 * The action bar and the smart bar use fixed 48dp heights. hasNavigationBar combines a framework
 * config flag with a system property override, and hasSmartBar asks Build by reflection before
 * falling back on device codes. setImmersiveMode hides both bars on an activity's decor view.
 */
package com.solrino.base.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.solrino.base.utils.DensityUtils;

import java.lang.reflect.Method;

/**
 * 底部导航NavigationBar
 */
public class BarUtils {

    /**
     * 获取Toolbar高度
     */
    public static int getActionBarHeight(Context context) {
        // Uses a fixed 48dp converted to pixels, not the theme's actual action bar size.
        return DensityUtils.dip2px(context, 48);
    }

    /**
     * 获取 虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        boolean hasNavigationBar = hasNavigationBar(context);
        if (hasNavigationBar) {
            // Looks up the framework's own navigation_bar_height dimension; the result stays 0
            // when no navigation bar is detected.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
            Log.v("dbw", "Navi height:" + result);
        }
        return result;
    }

    /**
     * 获取顶部高度
     */
    public static int getTopBarHeight(Context context) {
        // Returns the 48dp value plus the status bar height when a smart bar is present, otherwise
        // only the status bar height.
        int hasNavi = 0;
        boolean presentNavi = hasSmartBar();
        if (presentNavi) {
            hasNavi = DensityUtils.dip2px(context, 48);
        }
        return hasNavi + getStatusBarHeight(context);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context c) {
        int result = 0;
        try {
            // Reads the resource id as a static field of the internal R$dimen class and resolves
            // it against this context's resources; any failure leaves 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = c.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否存在虚拟按键
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar flag when it exists, then lets the
        // qemu.hw.mainkeys system property override it. "1" means hardware keys and so no
        // navigation bar, "0" forces one, and any other value or a reflection failure keeps the
        // resource answer.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    public static boolean hasSmartBar() {
        try {
            // 反射调用Build.hasSmartBar()
            Class<?> clazz = Class.forName("android.os.Build");
            Method method = clazz.getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
            // 反射失败则Build.DEVICE判断
            if ("mx2".equals(Build.DEVICE)) {
                return true;
            } else if ("mx".equals(Build.DEVICE) || "m9".equals(Build.DEVICE)) {
                return false;
            }
        }

        return false;
    }

    /**
     * 隐藏底部导航栏
     */
    public static void setImmersiveMode(Activity activity) {
        // The HIDE and FULLSCREEN flags hide the navigation and status bars. The LAYOUT flags keep
        // content sized as if the bars were hidden, so it does not jump when they reappear.
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

}
