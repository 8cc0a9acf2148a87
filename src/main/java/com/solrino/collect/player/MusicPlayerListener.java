package com.solrino.collect.player;

import android.media.MediaPlayer;

/**
 * Told by MusicPlayer when its track is prepared, fails or ends.
 */
public interface MusicPlayerListener {

    void onPrepared(MediaPlayer mediaPlayer);

    /**
     * @return whether the error was handled here
     */
    boolean onError(MediaPlayer mediaPlayer, int what, int extra);

    void onCompletion(MediaPlayer mediaPlayer);
}
