/*
 * Declares a single no-argument refresh callback.
 */
package com.solrino.gift.view.refining;

public interface RefiningListener {

    void onRefresh();
}
