package com.solrino.gift.listener;

/**
 * Gives the draw-card report the playing progress of the host's player.
 */
public interface OnReportDrawCardGiftListener {
    int getCurrentPlayerProgress();
}
