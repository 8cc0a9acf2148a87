/*
 * Reports screen metrics and window states: screen size, status bar height, orientation,
 * multi-window mode, a large-screen test on the width-to-height ratio, and a vendor "magic window"
 * mode. Magic window detection searches the text of a Configuration for mode strings listed in the
 * asset magic_window_mode.json, parsed once into MagicWindowBrand objects; after one string
 * matches, only that string is checked from then on. Several checks read the Activity's current
 * configuration, while sibling variants take a Configuration passed in by the caller.
 */
package com.solrino.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.device.MagicWindowBrand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 判断屏幕是否在多窗口模式
 */

public class ScreenUtils {

    private static final String TAG = "ScreenUtils";
    /**
     * Width divided by height must exceed this for a display to count as large, e.g. 1600 x 1700
     * gives 0.94 and counts, while a portrait phone at 1080 x 2340 gives 0.46 and does not.
     */
    private static final float LARGE_SCREEN_RATIO = 0.89f;
    /**
     * Mode string that last matched; once set, isMagicWindowConfig tests only this string.
     */
    private static String magicWindowMode = null;
    /**
     * Parsed from the asset on first use; stays null while the asset reads as empty, so the read
     * is repeated on each check.
     */
    private static List<MagicWindowBrand> magicWindowBrands = null;

    private static String readAssetText(@NonNull String assetFileName) {
        BufferedReader bufReader = null;
        InputStream inStream = null;
        String text;
        try {
            inStream = AppResources.getInstance().context.getAssets().open(assetFileName);
            bufReader = new BufferedReader(new InputStreamReader(inStream));
            StringBuilder buffers = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators.
                buffers.append(line);
            }
            text = buffers.toString();
        } catch (Exception e) {
            // Any failure, including a missing asset, yields "" and logs the exception message.
            text = "";
            AppLogger.common(TAG, e.getMessage());
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
            }
        }
        return text;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度(px)
     */
    public static int dip2px(Context context, float dpValue) {
        // Delegates to DensityUtils with the given context.
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // A null context yields 0 instead of throwing; getScreenHeight does the same.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕的宽和高
     *
     * @param context 上下文
     * @return 屏幕的宽和高
     */
    public static Point getScreenSize(Context context) {
        // Size of the default display as reported by Display.getSize; the context must not be null
        // here.
        Display outMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point szPoint = new Point();
        outMetrics.getSize(szPoint);
        return szPoint;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int statusHeight = 0;
        // Looks up the platform dimension status_bar_height by name; when it is not found the id
        // is 0 and the height stays 0.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }


    /**
     * Whether the context's current configuration is portrait; a null context counts as portrait.
     */
    public static boolean isPortrait(Context context) {
        if (context == null) {
            return true;
        }
        return isPortraitConfig(context.getResources().getConfiguration());
    }

    public static boolean isPortraitConfig(Configuration config) {
        // Any orientation other than landscape, including undefined and square, counts as
        // portrait, as does a null configuration.
        return config == null || config.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 当前屏幕是多窗口模式或者魔术窗模式
     *
     * @param activity Activity对象
     * @return 是否处于多窗口模式或魔术窗模式
     */
    public static boolean isLargeScreenOrMultiWindow(Activity activity) {
        // Tests magic window mode against the Activity's current resource configuration, unlike
        // isInMultiWindowOrMagic, which uses the configuration passed in.
        return isInMultiWindow(activity) || isMagicWindowMode2(activity);
    }


    /**
     * 当前屏幕是多窗口模式或者魔术窗模式
     *
     * @param activity  Activity
     * @param newConfig 新配置
     * @return true：处于多窗口模式或者魔术窗模式，false：未处于多窗口模式或者魔术窗模式
     */
    public static boolean isInMultiWindowOrMagic(Activity activity, Configuration newConfig) {
        return isInMultiWindow(activity) || isMagicWindowConfig(newConfig);
    }

    /**
     * 当前屏幕是否处于多窗口模式
     *
     * @param activity Activity
     * @return true：处于多窗口模式，false：不是多窗口模式
     */
    public static boolean isInMultiWindow(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Stays false below API 24, where isInMultiWindowMode is not available.
        boolean bIsInMultiWindow = false;
        // M = 23, N = 24
        if (Build.VERSION.SDK_INT >= 24) {
            bIsInMultiWindow = activity.isInMultiWindowMode();
        }
        return bIsInMultiWindow;
    }

    /**
     * 旋转是否处于横屏旋转方向
     *
     * @param newConfig 新配置
     * @return true：处于横屏旋转方向，false：未处于横屏旋转方向
     */
    public static boolean isLandscapeRotation(@NotNull Configuration newConfig) {
        // Works on the text form of the configuration: it reports landscape rotation when that
        // text mentions ROTATION_90 or ROTATION_270, and empty text gives false.
        String toString = newConfig.toString();
        toString = toString.trim();
        if (toString.isEmpty()) {
            return false;
        }
        return toString.contains("ROTATION_90") || toString.contains("ROTATION_270");
    }

    /**
     * 当前设备是否是大屏设备
     *
     * @return 是否是大屏设备
     */
    public static boolean isLargeScreenDevice3(Context context) {
        if (context == null) {
            return false;
        }
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wManager == null) {
            AppLogger.common(TAG, "isLargeScreenDevice() WindowManager is null, return SCREEN_NORMAL");
            return false;
        }
        Display display = wManager.getDefaultDisplay();
        if (display == null) {
            AppLogger.common(TAG, "isLargeScreenDevice() display is null, return SCREEN_NORMAL");
            return false;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Pixel metrics of the default display, tested against LARGE_SCREEN_RATIO; a landscape
        // phone at 2340 x 1080 gives 2.17 and also counts as large.
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (width <= 0 || height <= 0) {
            return false;
        }
        return (float) width / height > LARGE_SCREEN_RATIO;
    }

    /**
     * 当前配置下是否是大屏设备
     *
     * @param newConfig 新配置
     * @return 当前配置下是否是大屏设备
     */
    public static boolean isLargeScreenConfig(@NonNull Configuration newConfig) {
        // Same ratio test as isLargeScreenDevice3 but in dp from the given configuration;
        // undefined sizes are 0 and give false.
        int width = newConfig.screenWidthDp;
        int height = newConfig.screenHeightDp;
        if (width <= 0 || height <= 0) {
            return false;
        }
        return (float) width / height > LARGE_SCREEN_RATIO;
    }

    /**
     * 是否是魔术窗模式
     *
     * @return 是否是魔术窗模式
     */
    public static boolean isMagicWindowMode2(Context context) {
        // A missing context, resources or configuration each yields false.
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return false;
        }
        return isMagicWindowConfig(config);
    }

    public static boolean isMagicWindowConfig(@NotNull Configuration newConfig) {
        // The brand list loads here on first use; an empty asset returns false before any brand is
        // checked.
        if (magicWindowBrands == null) {
            String json = readAssetText("magic_window_mode.json");
            if (TextUtils.isEmpty(json)) {
                AppLogger.common(TAG, "magic_window json is null, return false");
                return false;
            }
            magicWindowBrands = GsonUtil.fromJsonArray(json, MagicWindowBrand.class);
        }
        String toString = newConfig.toString();
        // A mode cached from an earlier match bypasses the brand list, so on a device only that
        // string is tested afterwards.
        if (magicWindowMode != null && !magicWindowMode.isEmpty()) {
            return toString.contains(magicWindowMode);
        }
        for (final MagicWindowBrand brand : magicWindowBrands) {
            String magicMode = brand.getMagicWindowMode();
            // A brand with a blank mode ends the scan, so brands listed after it are never tested.
            if (magicMode == null || magicMode.trim().isEmpty()) {
                AppLogger.common(TAG, "isMagicWindowMode() magic mode is null, return false");
                break;
            }
            // The first brand whose mode string appears in the configuration text wins and is
            // cached.
            if (toString.contains(magicMode)) {
                magicWindowMode = magicMode;
                AppLogger.common(TAG, "isMagicWindowMode() device name = " + brand.getDeviceName()
                        + ", magic window mode = " + brand.getMagicWindowMode());
                return true;
            }
        }
        return false;
    }
}
