package com.solrino.collect.miniplayer;

/**
 * Told by MiniPlayerManager how far the mini player has been dragged back down.
 */
public interface MiniPlayerDragListener {

    void backDownDistance(float distance);
}
