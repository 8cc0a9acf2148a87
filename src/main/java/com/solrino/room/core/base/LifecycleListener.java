package com.solrino.room.core.base;

/**
 * Receives the room page's lifecycle events through RoomLifecycleObserver.
 */
public interface LifecycleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
