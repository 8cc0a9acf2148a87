package com.solrino.room.event;

/**
 * Asks the open live room to close; RoomFragment finishes itself on it.
 */
public class SDKCloseLiveRoomEvent {
}
