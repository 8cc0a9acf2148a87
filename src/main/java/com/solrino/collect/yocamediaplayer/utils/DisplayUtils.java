package com.solrino.collect.yocamediaplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.solrino.base.utils.DensityUtils;

/**
 * Screen sizes and conversions for the player views; the measuring is DensityUtils'.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /**
     * dp to px with the application context.
     */
    public static int dpToPxInt(int dp) {
        return DensityUtils.dp2pxInt(dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    /**
     * Height of the window's area, without the bars the system draws over it.
     */
    public static int getWindowHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return DensityUtils.getNavigationBarHeight(context);
    }

    /**
     * Whether a navigation bar takes part of the display, that is, the display is taller than
     * the window area.
     */
    public static boolean isNavigationBarShown(Context context) {
        return DensityUtils.getRealScreenHeight(context) > DensityUtils.getScreenHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return DensityUtils.isLandscape(context);
    }

    public static boolean isWifiConnected(Context context) {
        return DensityUtils.isWifiConnected(context);
    }

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        return DensityUtils.formatTime(millis);
    }

    /**
     * The activity a context belongs to, or null when it belongs to none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The activity a context belongs to, or the context itself when it belongs to none.
     */
    public static Context findActivityContext(Context context) {
        Activity activity = getActivity(context);
        return activity != null ? activity : context;
    }
}
