package com.solrino.video.view.videodisk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of MusicalNoteLayout's timing messages (start and note ticks). It holds its
 * callback weakly, so pending messages do not keep a detached view alive; once the callback is
 * gone, messages are dropped.
 */
public class MusicalNoteHandler extends Handler {

    public interface Callback2 {
        void handleMessage(Message msg);
    }

    private final WeakReference<Callback2> callbackRef;

    public MusicalNoteHandler(Callback2 callback) {
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback2 callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
