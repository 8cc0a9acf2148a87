/*
 * Forwards a Fragment's lifecycle events to a LifecycleListener, calling the matching method for
 * create, resume, pause, stop and destroy. Room helpers and presenters build one in their
 * constructors and remove it in onDestroy.
 */
package com.solrino.room.core.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class RoomLifecycleObserver implements LifecycleEventObserver {
    private final LifecycleListener listener;

    public RoomLifecycleObserver(LifecycleListener o) {
        this.listener = o;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (listener == null) {
            return;
        }
        // ON_START and ON_ANY fall to the default branch and are ignored, because
        // LifecycleListener has no matching method.
        switch (event) {
            case ON_CREATE:
                listener.onCreate();
                break;
            case ON_RESUME:
                listener.onResume();
                break;
            case ON_PAUSE:
                listener.onPause();
                break;
            case ON_STOP:
                listener.onStop();
                break;
            case ON_DESTROY:
                listener.onDestroy();
                break;
            default:
                break;
        }
    }
}
