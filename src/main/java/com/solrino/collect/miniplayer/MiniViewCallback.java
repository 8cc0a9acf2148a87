/*
 * Declares callbacks for when the mini view is shown and hidden.
 */
package com.solrino.collect.miniplayer;

public interface MiniViewCallback {
    void onMiniShow();

    void onMiniHide();
}
