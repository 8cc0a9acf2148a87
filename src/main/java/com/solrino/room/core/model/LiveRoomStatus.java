package com.solrino.room.core.model;

/**
 * Process-wide state of the live room being watched. RoomFragment clears hasEnteredRoom when it
 * switches to another room, before that room is entered.
 */
public final class LiveRoomStatus {

    /**
     * The current room has been entered.
     */
    public static boolean hasEnteredRoom;

    private LiveRoomStatus() {
    }
}
