package com.solrino.gift.listener;

/**
 * Told by the draw-card page when it shows and hides, and asked to switch the panel back to the
 * gift list tab.
 */
public interface OnDrawCardListener {
    void drawCardShow();

    void drawCardHide();

    void showGiftListTab();
}
