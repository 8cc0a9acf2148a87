package com.solrino.room.createlive;

/**
 * Told by LiveRoomNoticeDialogFragment when the room's reservation changes.
 */
public interface ReserveListener {

    void onReserveChanged(long roomId, boolean reserve, int userCount);
}
