/*
 * Wraps an Android CountDownTimer that start() builds anew from durationMs, so each restart counts
 * down from the full duration. stop() cancels the timer, and release() also drops the callback so
 * no tick or finish reaches it later.
 */
package com.solrino.advert.util;

import android.os.CountDownTimer;

/**
 * The ad's countdown: tells its callback, once a second, how many whole seconds are left, and
 * when the time is up.
 */
public class AdCountDownTimer {

    private static final long TICK_MS = 1000L;

    public interface TickCallback {
        void onTick(int secondRemaining);

        void onFinish();
    }

    private final long durationMs;
    private TickCallback callback;
    private CountDownTimer timer;

    public AdCountDownTimer(long durationMs, TickCallback callback) {
        this.durationMs = durationMs;
        this.callback = callback;
    }

    public void start() {
        // Cancels any running timer first, so a second start does not leave two timers ticking.
        stop();
        timer = new CountDownTimer(durationMs, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    // Rounds the remaining time up to whole seconds: 4300 ms gives (4300 + 999) /
                    // 1000 = 5, and 1000 ms gives 1.
                    callback.onTick((int) ((millisUntilFinished + TICK_MS - 1) / TICK_MS));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void release() {
        stop();
        callback = null;
    }
}
