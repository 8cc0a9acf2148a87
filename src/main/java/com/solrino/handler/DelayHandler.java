package com.solrino.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread for tasks run after a delay.
 */
public class DelayHandler extends Handler {

    public DelayHandler() {
        super(Looper.getMainLooper());
    }
}
