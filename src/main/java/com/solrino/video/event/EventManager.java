package com.solrino.video.event;

import android.os.HandlerThread;

/**
 * Owns the background thread on which the video event log policies handle their events.
 */
public class EventManager {
    private static volatile EventManager instance;

    public final HandlerThread eventThread;

    private EventManager() {
        eventThread = new HandlerThread("video-event-log");
        eventThread.start();
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }
}
