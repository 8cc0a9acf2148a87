package com.solrino.imsdk.core.manager.heartbeat;

/**
 * Called on each heartbeat tick of the HeartBeatManager timer.
 */
public interface HeartBeatOnTimeObserver {
    void onTime();
}
