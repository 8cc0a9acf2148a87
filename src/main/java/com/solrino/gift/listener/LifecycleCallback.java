/*
 * Host-side lifecycle hooks that GiftLifecycleObserver calls for the matching androidx events.
 */
package com.solrino.gift.listener;

public interface LifecycleCallback {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
