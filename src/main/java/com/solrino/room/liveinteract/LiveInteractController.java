/*
 * Contract for starting and stopping a live-interaction connection and asking whether one is in
 * progress.
 */
package com.solrino.room.liveinteract;

public interface LiveInteractController {

    void connect();

    void disconnect();

    boolean isConnecting();
}
