package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to open its gift panel.
 */
public class OpenGiftPanelEvent {
    private int syncPageHashCode;

    public OpenGiftPanelEvent(int syncPageHashCode) {
        this.syncPageHashCode = syncPageHashCode;
    }

    public int getSyncPageHashCode() {
        return syncPageHashCode;
    }
}
