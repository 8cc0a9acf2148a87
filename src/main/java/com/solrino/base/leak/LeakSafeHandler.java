package com.solrino.base.leak;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback (often the activity, presenter or view that owns
 * it) only weakly, so a pending message does not keep the owner alive. Once the owner is gone,
 * its messages are dropped.
 */
public class LeakSafeHandler extends Handler {

    private WeakReference<Callback> callbackRef;

    public LeakSafeHandler() {
        this(Looper.getMainLooper(), null);
    }

    public LeakSafeHandler(Looper looper) {
        this(looper, null);
    }

    public LeakSafeHandler(Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public LeakSafeHandler(Looper looper, Callback callback) {
        super(looper);
        callbackRef = callback == null ? null : new WeakReference<>(callback);
    }

    /**
     * Replaces the callback; null leaves later messages unhandled.
     */
    public void setCallback(Callback callback) {
        callbackRef = callback == null ? null : new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callbackRef != null) {
            Callback callback = callbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    /**
     * Sends the message unless it is already queued or in use.
     */
    public boolean sendSafeMessage(Message msg) {
        if (msg == null || msg.getTarget() != null && hasMessages(msg.what, msg.obj)) {
            return false;
        }
        return sendMessage(msg);
    }

    public boolean sendEmpty(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendEmptyDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean postSafely(Runnable task) {
        return post(task);
    }

    public boolean postDelayedTask(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public boolean postTaskDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    /**
     * Removes every pending callback and message with this token (all of them for null).
     */
    public void cancelAll(Object token) {
        removeCallbacksAndMessages(token);
    }
}
