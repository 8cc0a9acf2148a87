/*
 * Holds one process-wide ScheduledTimer with a single-thread ScheduledThreadPoolExecutor that is
 * created lazily. Every schedule call first makes sure a live executor exists, so a shutdownAll()
 * does not stop later scheduling: the next call creates a new executor. Tasks run at a fixed rate
 * or with a fixed delay, and cancel() both cancels a future and drops it from the executor queue.
 */
package com.solrino.room.timer;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledTimer {

    public static final long PERIOD_MS = 1000;

    private static final String TAG = "LiveTimer";
    private static volatile ScheduledTimer instance;
    private volatile ScheduledThreadPoolExecutor executor;

    private ScheduledTimer() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the synchronized block.
     */
    public static ScheduledTimer getInstance() {
        if (null == instance) {
            synchronized (ScheduledTimer.class) {
                if (null == instance) {
                    instance = new ScheduledTimer();
                }
            }
        }
        return instance;
    }

    public ScheduledFuture<?> schedule(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduleTask(false, command, initialDelay, delay, unit);
    }

    public ScheduledFuture<?> scheduleTask(boolean isFixedDelay, @NonNull Runnable command, long initialDelay, long delay, TimeUnit unit) {
        ensureExecutor();
        AppLogger.common(TAG, "add timer");
        // With fixed delay, the period counts from the end of each run. With fixed rate, it counts
        // from each start, so a slow run delays the next without overlapping it.
        if (isFixedDelay) {
            return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        }
        return executor.scheduleAtFixedRate(command, initialDelay, delay, unit);
    }

    /**
     * Synchronized so that concurrent callers cannot each create an executor. An executor that was
     * shut down is replaced, not reused.
     */
    public synchronized void ensureExecutor() {
        if (null != executor && !executor.isShutdown()) {
            return;
        }

        executor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
    }

    public boolean cancel(ScheduledFuture<?> scheduledFuture) {
        if (null == scheduledFuture || executor == null) {
            return false;
        }

        AppLogger.common(TAG, "remove timer");
        // Passing false lets a run already in progress finish. The futures this executor returns
        // are also Runnable, which allows the cast so remove() can take the cancelled task out of
        // the queue.
        boolean cancelled = scheduledFuture.cancel(false);
        executor.remove((Runnable) scheduledFuture);
        return cancelled;
    }

    public void shutdownAll() {
        if (executor == null) {
            return;
        }

        AppLogger.common(TAG, "Stop Live Timer All Task");
        // Interrupts the running task and discards queued ones.
        executor.shutdownNow();
    }
}
