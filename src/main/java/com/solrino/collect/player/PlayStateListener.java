/*
 * Integer codes passed to onStateChanged by MusicPlayer; STATE_PLAY comes from its completion
 * callback.
 */
package com.solrino.collect.player;

/**
 * Receives playback state changes.
 */
public interface PlayStateListener {

    int STATE_PLAY = 1;

    int STATE_PREPARE = 2;

    int STATE_PAUSE = 3;

    int STATE_RESUME = 4;

    int STATE_STOP = 5;

    int STATE_RELEASE = 6;

    int STATE_MUTE = 7;

    int STATE_UNMUTE = 8;

    void onStateChanged(int type);
}
