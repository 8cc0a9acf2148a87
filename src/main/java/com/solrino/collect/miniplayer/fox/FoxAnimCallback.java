package com.solrino.collect.miniplayer.fox;

/**
 * Told when a frame animation that plays once has stopped.
 */
public interface FoxAnimCallback {

    void onAnimStop();
}
