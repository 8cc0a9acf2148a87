/*
 * Acts as the Runnable the executor runs once per tick. On each run it calls background observers
 * directly on the executor thread, and posts one tick to the handler from the common service for
 * observers registered with isMainThread. Observers sit in two copy-on-write lists, so they can be
 * added or removed while a dispatch is iterating. release() clears both lists and cuts the handler
 * link so no later tick is posted.
 */
package com.solrino.room.timer;

import android.os.Handler;

import account.ServiceHub;
import app.log.AppLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimerDispatcher implements Runnable {
    public static final String TAG = "d";

    private Runnable mainThreadTick = new Runnable() {
        @Override
        public void run() {
            dispatchMain();
        }
    };

    private Handler handler;

    /**
     * Iteration uses a snapshot, so listeners that unregister inside onTime() do not cause a
     * ConcurrentModificationException.
     */
    private final List<TimerListener> mainObservers = new CopyOnWriteArrayList<>();
    private final List<TimerListener> threadObservers = new CopyOnWriteArrayList<>();

    public TimerDispatcher() {
        handler = ServiceHub.getInstance().getCommonService().getHandler();
    }

    /**
     * Duplicates are rejected per list only, so the same observer can be registered once on each
     * list.
     */
    public void addObserver(boolean isMainThread, TimerListener observer) {
        if (isMainThread) {
            if (mainObservers.contains(observer)) {
                AppLogger.common(TAG, "mainThread has same observer");
                return;
            }
            mainObservers.add(observer);
        } else {
            if (threadObservers.contains(observer)) {
                AppLogger.common(TAG, "thread has same observer");
                return;
            }
            threadObservers.add(observer);
        }
    }

    public void clearObservers() {
        mainObservers.clear();
        threadObservers.clear();
    }

    public int observerCount() {
        return mainObservers.size() + threadObservers.size();
    }

    /**
     * Each observer's exception is caught and reported. This keeps one failing listener from
     * skipping the rest or from ending the scheduled task, since a fixed-rate task stops repeating
     * once a run throws.
     */
    private void dispatch(List<TimerListener> observers) {
        for (TimerListener observer : observers) {
            try {
                observer.onTime();
            } catch (Exception e) {
                ServiceHub.getInstance().getCommonService().reportError(e);
            }
        }
    }

    public void dispatchMain() {
        dispatch(mainObservers);
    }

    /**
     * Removing the pending callback drops a tick already posted but not yet run. Nulling the
     * handler makes run() skip posting from then on.
     */
    public void release() {
        clearObservers();
        if (null != handler && null != mainThreadTick) {
            handler.removeCallbacks(mainThreadTick);
        }
        handler = null;
        mainThreadTick = null;
    }

    /**
     * The thread list is tried only when the observer was not in the main list. An observer
     * registered on both lists therefore needs two calls to be fully removed.
     */
    public void removeObserver(TimerListener observer) {
        if (!mainObservers.remove(observer)) {
            threadObservers.remove(observer);
        }
    }

    @Override
    public void run() {
        // Posts only when main-thread observers exist, so handler traffic is avoided when only
        // background observers listen.
        if (mainObservers.size() > 0 && null != handler) {
            handler.post(mainThreadTick);
        }
        dispatch(threadObservers);
    }
}
