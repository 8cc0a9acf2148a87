/*
 * Lets a home screen host be told when a refresh starts and when it completes.
 */
package com.solrino.collect.voice.ui.discover.home;

public interface HomeRefreshCallback {
    void onRefreshStart();
    void onRefreshComplete();
}
