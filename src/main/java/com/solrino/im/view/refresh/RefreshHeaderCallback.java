/*
 * Receives the header's state changes, pulls, releases and refresh events.
 */
package com.solrino.im.view.refresh;

public interface RefreshHeaderCallback {
    void setState(int stats);

    void onRefresh();

    void onPull(float distance);

    void onRelease(int state);
}
