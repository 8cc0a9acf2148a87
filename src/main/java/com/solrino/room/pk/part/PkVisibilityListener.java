/*
 * Callback told when the PK view's visibility changes, with the new state.
 */
package com.solrino.room.pk.part;

public interface PkVisibilityListener {
    void onPkVisibilityChanged(boolean isVisible);
}
