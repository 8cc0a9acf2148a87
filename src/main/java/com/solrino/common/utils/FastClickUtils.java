package com.solrino.common.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely, so one gesture does not act twice.
 */
public class FastClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private FastClickUtils() {
    }

    /**
     * True when this tap comes within 500 ms of the previous one. The time is kept only for a tap
     * that is let through, so a quick second tap does not push the window on.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
