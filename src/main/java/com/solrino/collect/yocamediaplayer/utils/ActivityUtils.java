package com.solrino.collect.yocamediaplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import net.lanvotro.NetworkUtils2;

/**
 * Checks the player screens make before they play or report: the network, the build and the
 * activity's state.
 */
public class ActivityUtils {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils2.isNetworkConnected(context);
    }

    /**
     * The network's type name at this moment ("none" without a network), as a block report
     * records it.
     */
    public static String getStatusText(Context context) {
        return NetworkUtils2.getNetworkTypeName(context);
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebugMode(Context context) {
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * False once the activity is finishing or destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
