/*
 * Keeps at most one scheduled task. Starting a task cancels the one before it, and the
 * single-thread executor is created on the first start and reused afterwards.
 */
package com.solrino.imsdk.core.manager.heartbeat;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one timer thread that runs heartbeat ticks when exact alarms can't be used.
 */
public class HeartBeatThreadPool {

    private static final HeartBeatThreadPool INSTANCE = new HeartBeatThreadPool();

    private ScheduledExecutorService mExecutor;
    private ScheduledFuture<?> mTask;

    private HeartBeatThreadPool() {
    }

    public static HeartBeatThreadPool getInstance() {
        return INSTANCE;
    }

    synchronized void startTimerTask(Runnable task, long intervalMs) {
        // Cancelling first means a restart replaces the old task instead of running it alongside
        // the new one.
        stopAllTimerTask();
        if (mExecutor == null) {
            mExecutor = new ScheduledThreadPoolExecutor(1);
        }
        // With a fixed delay, the first tick comes one interval after the start and each later one
        // an interval after the previous tick ends.
        mTask = mExecutor.scheduleWithFixedDelay(task, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopAllTimerTask() {
        if (mTask != null) {
            // cancel(false) lets a tick that is already running finish.
            mTask.cancel(false);
            mTask = null;
        }
    }
}
