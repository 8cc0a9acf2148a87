package com.solrino.room.liveplayservice;

/**
 * Told by RestLoopPlayManager whether the rest room's loop-play list could be loaded.
 */
public interface RestLoopPlayListener {

    void onRestLoopReady();

    void onRestLoopFailed();
}
