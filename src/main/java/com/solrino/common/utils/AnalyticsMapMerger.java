package com.solrino.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import app.appinit.AppResources;

/**
 * Device checks for the drawn effects: on a device the system marks as low on memory, the shine
 * (ShineViewWrapper) and level (LevelTextView) animations are skipped.
 */
public class AnalyticsMapMerger {

    public static boolean isLowRamDevice() {
        Context context = AppResources.getInstance().getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    public static boolean shouldDisableAnimation() {
        return isLowRamDevice();
    }
}
