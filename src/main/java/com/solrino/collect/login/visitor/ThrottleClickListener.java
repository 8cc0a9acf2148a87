/*
 * Click listener that passes a click on only when more than intervalMs (default 1000) has elapsed
 * since the last accepted click, then defers to LoginClickListener. The login-required path is
 * routed to onThrottleClick, which subclasses override.
 */
package com.solrino.collect.login.visitor;

import android.view.View;

import app.ui.LoginClickListener;

/**
 * 节流OnClickListener
 *
 */
public abstract class ThrottleClickListener extends LoginClickListener {

    /**
     * 默认节流间隔1s
     */
    public static final int DEFAULT_INTERVAL_MS = 1000;

    private int intervalMs = DEFAULT_INTERVAL_MS;

    private long lastClickTime = 0;

    public ThrottleClickListener() {
    }

    public ThrottleClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Because lastClickTime starts at 0, the first click always passes. With 1000 ms, clicks
        // at 0, 600 and 1200 let 0 and 1200 through; a click exactly 1000 ms later is rejected
        // because the test is strictly greater.
        if (now - lastClickTime > intervalMs) {
            lastClickTime = now;
            super.onClick(v);
        }
    }

    @Override
    public void onLoginRequired(View v) {
        onThrottleClick(v);
    }

    /**
     * 节流后的点击处理
     */
    public void onThrottleClick(View v) {
    }
}
