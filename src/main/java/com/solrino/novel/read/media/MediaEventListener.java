package com.solrino.novel.read.media;

/**
 * Told of a player status change; mediaType is 0 for the background music and 1 for the sound effect.
 */
public interface MediaEventListener {
    void onEvent(int status, int mediaType);
}
