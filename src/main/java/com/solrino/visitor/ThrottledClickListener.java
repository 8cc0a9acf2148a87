package com.solrino.visitor;

import android.view.View;

/**
 * A click listener that lets one click through per interval (1000 ms unless given): a click
 * within the interval after the last one let through is dropped.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final int DEFAULT_INTERVAL_MS = 1000;

    private final int intervalMs;

    private long lastClickTime = 0;

    public ThrottledClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public ThrottledClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > intervalMs) {
            lastClickTime = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
