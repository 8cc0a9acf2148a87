/*
 * The observer set and the shared HeartBeatThreadPool timer are kept in step under this object's
 * lock. Adding the first observer starts the timer and removing the last one stops it. mTick calls
 * the observers present when it runs.
 */
package com.solrino.imsdk.core.manager.heartbeat;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Heartbeat timer for devices where exact alarms are not allowed: every interval the observers'
 * onTime runs on the HeartBeatThreadPool timer. The timer runs while there is an observer.
 */
public class HeartBeatManager {

    /**
     * 3 minutes, that is 180000 ms.
     */
    private static final long DEFAULT_INTERVAL = 3 * 60 * 1000;

    private final CopyOnWriteArraySet<HeartBeatOnTimeObserver> mObservers = new CopyOnWriteArraySet<>();
    private long mInterval = DEFAULT_INTERVAL;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (HeartBeatOnTimeObserver observer : mObservers) {
                observer.onTime();
            }
        }
    };

    public synchronized void setInterval(long interval) {
        // A new positive interval restarts the running timer with the new delay; with no observers
        // it is only stored for the next start.
        if (interval > 0 && interval != mInterval) {
            mInterval = interval;
            if (!mObservers.isEmpty()) {
                HeartBeatThreadPool.getInstance().startTimerTask(mTick, mInterval);
            }
        }
    }

    public synchronized void addObserverInTimerTask(HeartBeatOnTimeObserver observer) {
        boolean wasEmpty = mObservers.isEmpty();
        // wasEmpty is read before the add, and a duplicate add returns false, so only a new first
        // observer starts the timer.
        if (observer != null && mObservers.add(observer) && wasEmpty) {
            HeartBeatThreadPool.getInstance().startTimerTask(mTick, mInterval);
        }
    }

    public synchronized void removeObserverInTimerTask(HeartBeatOnTimeObserver observer) {
        mObservers.remove(observer);
        if (mObservers.isEmpty()) {
            HeartBeatThreadPool.getInstance().stopAllTimerTask();
        }
    }

    public synchronized void removeAllObserver() {
        mObservers.clear();
        HeartBeatThreadPool.getInstance().stopAllTimerTask();
    }
}
