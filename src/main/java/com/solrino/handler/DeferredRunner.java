package com.solrino.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the main thread (unless given a looper) that runs tasks and delivers messages to
 * its callback later.
 */
public class DeferredRunner extends Handler {

    public DeferredRunner() {
        super(Looper.getMainLooper());
    }

    public DeferredRunner(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public DeferredRunner(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public final boolean execute(Runnable task) {
        return post(task);
    }

    /** Sends the message to the callback. */
    public final boolean post(Message message) {
        return sendMessage(message);
    }

    public final boolean sendEmptyMsg(int what) {
        return sendEmptyMessage(what);
    }
}
