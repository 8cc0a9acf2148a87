package com.solrino.gift.listener;

/**
 * Visibility and refresh events of the gift panel.
 */
public interface GiftPanelActionListener {
    /**
     * called when the gift panel is shown
     */
    void onPanelShow();

    /**
     * called when the gift panel is hidden
     */
    void onPanelHide();

    void onPanelRefresh();
}
