/*
 * Keeps one shared one-second tick alive while anyone listens. Adding an observer starts a new
 * TimerDispatcher if none is running, and schedules it at a fixed rate on the ScheduledTimer
 * executor. Removing the last observer calls stop(), which releases the dispatcher and cancels its
 * future.
 */
package com.solrino.room.timer;

import app.log.AppLogger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 直播间主程计秒器
 */
public class MainTimer {

    private static final String TAG = "LiveMainTimer";
    private TimerDispatcher dispatcher;
    private ScheduledFuture<?> timerFuture;

    public void addObserver(boolean isMainThread, TimerListener observer) {
        // After stop() the dispatcher is kept but released and timerFuture is null, so this check
        // makes the next add build a fresh dispatcher rather than reuse the released one.
        if (null == dispatcher || timerFuture == null) {
            start();
        }
        AppLogger.common(TAG, "add main timer observer");
        dispatcher.addObserver(isMainThread, observer);
    }

    public void clearObservers() {
        if (null != dispatcher) {
            dispatcher.clearObservers();
        }
    }

    public void removeObserver(TimerListener observer) {
        if (null == dispatcher) {
            return;
        }
        AppLogger.common(TAG, "remove main timer observer");

        dispatcher.removeObserver(observer);

        // Stopping here lets the timer run only while at least one observer, on either list, is
        // registered.
        if (dispatcher.observerCount() == 0) {
            stop();
        }
    }

    public void start() {
        AppLogger.common(TAG, "start main timer");
        dispatcher = new TimerDispatcher();
        // The initial delay is the current millisecond remainder. For example, at a clock value
        // ending in 1234 ms the first tick comes 234 ms later, then one comes every PERIOD_MS.
        timerFuture = ScheduledTimer.getInstance()
                .schedule(dispatcher, System.currentTimeMillis() % 1000,
                        ScheduledTimer.PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        AppLogger.common(TAG, "stop main timer");
        if (dispatcher != null) {
            dispatcher.release();
        }
        ScheduledTimer.getInstance().cancel(timerFuture);
        timerFuture = null;
    }
}
