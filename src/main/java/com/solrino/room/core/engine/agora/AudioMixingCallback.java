package com.solrino.room.core.engine.agora;

/**
 * Told when the engine finished playing the current background music file.
 */
public interface AudioMixingCallback {

    void playNextMusic();
}
