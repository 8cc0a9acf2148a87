package com.solrino.library.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per interval (500 ms unless given), so a double
 * tap does not run the action twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 500L;

    private final long interval;
    private long lastClickTime;

    public SafeClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public SafeClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
