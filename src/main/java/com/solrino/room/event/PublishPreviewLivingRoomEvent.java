package com.solrino.room.event;

/**
 * Posted sticky by CreateLiveActivity once a live preview has been published; the anchor's live
 * end page closes on a successful one.
 */
public class PublishPreviewLivingRoomEvent {
    public PublishPreviewLivingRoomEvent(boolean success) {
        this.success = success;
    }

    public boolean success;
}
