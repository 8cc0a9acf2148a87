package com.solrino.room.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within FAST_CLICK_INTERVAL ms of the last accepted one counts as a
 * fast click.
 */
public final class ClickUtils {

    public static final ClickUtils INSTANCE = new ClickUtils();

    private static final long FAST_CLICK_INTERVAL = 500L;

    private long lastClickTime;

    private ClickUtils() {
    }

    /** True when the last accepted tap was less than 500 ms ago; otherwise this tap is accepted. */
    public synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
