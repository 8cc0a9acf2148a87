package com.solrino.room.event;

/**
 * Tells a running lock screen which page to show (live, playback or rest room) by its type.
 */
public class SwitchLiveModeLockEvent {

    private String typeLock;

    public SwitchLiveModeLockEvent(String typeLock) {
        this.typeLock = typeLock;
    }

    public String getTypeLock() {
        return typeLock;
    }
}
