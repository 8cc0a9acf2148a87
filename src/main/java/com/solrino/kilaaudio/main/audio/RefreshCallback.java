package com.solrino.kilaaudio.main.audio;

/**
 * Receives the refresh header's pull deltas, the state before release, state changes and refresh
 * events.
 */
public interface RefreshCallback {
    void setState(int state);

    void onRefresh();

    void onPull(float offset);

    void onPreRelease(int state);
}
