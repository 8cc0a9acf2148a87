/*
 * Converts between dp and pixels and derives layout sizes from the screen. The deprecated
 * constants and DP_CACHE are filled from the application context held by AppResources; appDensity,
 * when non-zero, replaces the system density in the scaled conversions. getContentWidth,
 * getPanelWidth and getContentHeight share one lazy computation. It classifies the screen by its
 * short-to-long side ratio and stores all three sizes, plus that ratio, in static fields.
 */
package com.solrino.sharedbox.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class DisplayUtils {

    /**
     * 1dp 对应的像素
     */
    @Deprecated
    public static final int ONE_DP = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 1);
    /**
     * 屏幕宽度
     */
    @Deprecated
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
    /**
     * 屏幕高度
     */
    @Deprecated
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight(AppResources.getInstance().getContext());
    /**
     * dp转换为px的缓存
     */
    private static final Map<Float, Integer> DP_CACHE = new HashMap<>();

    /**
     * 应用原始 density，为 0 时使用系统换算
     */
    public static float appDensity = 0;

    /**
     * 按 ONE_DP 将 dp 转为 px
     *
     * @param dp dp 值
     * @return 像素
     */
    @Deprecated
    public static int dpToPx(int dp) {
        // ONE_DP is a whole number of pixels, so any fraction of the density is settled once for
        // one dp and then multiplied; at a 2.75 density, 10 dp becomes ten times that integer
        // rather than 27.5 rounded.
        return ONE_DP * dp;
    }

    /**
     * 按 appDensity 将 dp 转为 px，0.5 用于四舍五入
     */
    public static float dpToPxScaled(int dp) {
        // Logs on every call.
        AppLogger.common("app original density = " + appDensity);
        // The result stays a float, so the added 0.5 rounds only when the caller truncates to int;
        // for example, appDensity 2.75 and 3 dp give 8.25 + 0.5 = 8.75, which truncates to 8.
        return appDensity == 0
                ? DensityUtils.dpToPx(AppResources.getInstance().getContext(), dp)
                : (appDensity * dp + 0.5F);
    }

    /**
     * 按 appDensity 将 px 转为 dp
     *
     * @param px pixel
     * @return dp
     */
    public static float pxToDpScaled(int px) {
        // Same shape in reverse: 30 px at appDensity 3 gives 10.5, which truncates to 10.
        return appDensity == 0 ? DensityUtils.pxToDp(AppResources.getInstance().getContext(), px)
                : (px / appDensity + 0.5F);
    }

    public static int dpToPxInt(int dp) {
        // Both int conversions go through the cache.
        return dpToPxCached(dp);
    }

    public static int dp2px(int dp) {
        return dpToPxInt(dp);
    }

    public static int dpToPxCached(float dp) {
        Context context = AppResources.getInstance().getContext();
        // Without a context, the dp value is returned truncated as pixels and nothing is cached.
        if (context == null) {
            return (int) dp;
        } else {
            // Keys are boxed floats, so an int 2 arrives as 2.0f and shares that entry; the first
            // conversion for each value is stored and reused.
            if (DP_CACHE.get(dp) == null) {
                int px = DensityUtils.dpToPx(context, dp);
                DP_CACHE.put(dp, px);
                return px;
            } else {
                return DP_CACHE.get(dp);
            }
        }
    }

    public static final int getMaxScreenSide() {
        // Based on the sizes captured at class load; taking the max or min gives the same result
        // in either orientation.
        return Math.max(SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    public static final int getMinScreenSide() {
        return Math.min(SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    private static float screenRatio;
    public static float getScreenRatio(Context context) {
        // A cached ratio is reused; only a positive ratio is ever stored.
        if (screenRatio > 0) {
            return screenRatio;
        }
        Point screenPoint = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(screenPoint);
        }
        int screenWidth = screenPoint.x;
        int screenHeight = screenPoint.y;
        // Always short side over long side, so the ratio is at most 1. A square screen, or a 0×0
        // size when no WindowManager is found, returns 1 without caching, so the next call
        // measures again.
        if (screenWidth > screenHeight) {
            if (screenWidth > 0) {
                screenRatio = (float) screenHeight / (float) screenWidth;
                return screenRatio;
            }
        } else if (screenHeight > screenWidth) {
            if (screenHeight > 0) {
                screenRatio = (float) screenWidth / (float) screenHeight;
                return screenRatio;
            }
        }
        return 1;
    }

    private static int contentWidth;
    private static int contentHeight;
    private static int panelWidth;
    public static int getContentWidth(Context context) {
        // A size of zero or less triggers computeSizes, which sets all three sizes at once.
        if (contentWidth <= 0) {
            computeSizes(context);
        }
        return contentWidth;
    }

    public static int getPanelWidth(Context context) {
        if (panelWidth <= 0) {
            computeSizes(context);
        }
        return panelWidth;
    }

    public static int getCardWidth(Context context) {
        // A fixed 310 dp, independent of the screen.
        return DensityUtils.dpToPx(context, 310f);
    }

    public static int getContentHeight(Context context) {
        if (contentHeight <= 0) {
            computeSizes(context);
        }
        return contentHeight;
    }
    private static void computeSizes(Context context) {
        float ratio = getScreenRatio(context);
        int screenWidth;
        int screenHeight;
        Point screenPoint = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(screenPoint);
        }
        screenWidth = screenPoint.x;
        screenHeight = screenPoint.y;
        // screenWidth 取长边，screenHeight 取短边
        if (screenWidth <= screenHeight) {
            screenWidth = screenPoint.y;
            screenHeight = screenPoint.x;
        }
        // Example: 2560×1600 gives ratio 0.625, so content takes the width left after 280 dp on
        // each side and 65% of the short side in height (1040 px), and the panel is 360 dp.
        if (ratio >= 0.6f && ratio <= 0.7f) {
            contentWidth = screenWidth - DensityUtils.dpToPx(context, 280f) * 2;
            panelWidth = DensityUtils.dpToPx(context, 360f);
            contentHeight = (int) (screenHeight * 0.65f);
        } else if (ratio > 0.7f) {
            contentWidth = (int) (screenHeight * 0.56f);
            panelWidth = (screenWidth - contentWidth)/2 + DensityUtils.dpToPx(context, 80f);
            contentHeight = contentWidth;
        } else {
            contentWidth = DensityUtils.dpToPx(context, 375f);
            panelWidth = (screenWidth - contentWidth)/2 + DensityUtils.dpToPx(context, 80f);
            contentHeight = DensityUtils.dpToPx(context, 340f);
        }
    }

    /**
     * 按屏幕高度的 720/1360 计算高度
     */
    public static int getHeightByRatio(Context context) {
        return (int) ((float) DensityUtils.getScreenHeight(context) * 720F / 1360F);
    }

    public static int getScaledSize(Context context, float scale, int fixedSize) {
        if (context == null) {
            return fixedSize;
        }
        // Tablets get the given fraction of the shorter screen side; for example, scale 0.5 on a
        // 1600 px short side gives 800. Other devices and a null context get fixedSize.
        if (DeviceUtils.isTabletDevice2(context)) {
            return (int) (Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)) * scale);
        }
        return fixedSize;
    }

    /**
     * 获取限制宽度
     */
    public static int getClampedWidth(Context context) {
        if (context == null) {
            // MATCH_PARENT lets the caller's view fill its parent when no context is available.
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }

        int correctWidth = DensityUtils.getScreenWidth(context);
        if (DeviceUtils.isTabletDevice2(context)) {
            // 如果是平板设备 (pad)，宽度最大为 375dp
            int refWidth = DensityUtils.dpToPx(context, 375);
            // On tablets, the width becomes the smaller of the screen width and 375 dp; phones get
            // the full screen width.
            return correctWidth > refWidth ? refWidth : correctWidth;
        }

        // 默认返回正常宽度
        return correctWidth;
    }
}
