/*
 * Adapts androidx lifecycle events to the four-method LifecycleCallback. Once registered as an
 * observer of a Lifecycle, onStateChanged maps ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY to
 * the matching callback methods.
 */
package com.solrino.gift.listener;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 监听生命周期并转发给 LifecycleCallback
 */
public class GiftLifecycleObserver implements LifecycleEventObserver {

    private final LifecycleCallback lifecycleCallback;

    public GiftLifecycleObserver(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // A null callback turns every event into a no-op.
        if (lifecycleCallback == null) {
            return;
        }
        switch (event) {
            case ON_CREATE: {
                lifecycleCallback.onCreate();
                break;
            }
            case ON_RESUME: {
                lifecycleCallback.onResume();
                break;
            }
            case ON_PAUSE: {
                lifecycleCallback.onPause();
                break;
            }
            case ON_DESTROY: {
                lifecycleCallback.onDestroy();
                break;
            }
            // ON_START, ON_STOP and ON_ANY have no counterpart in LifecycleCallback and are
            // dropped.
            default: {
                break;
            }
        }
    }
}
