package com.solrino.data.live;

import android.content.Context;

/**
 * What a room's source type ({@link LiveRoomSource}) gives on entering it: the enter-room message
 * and the subtype reported with the jump.
 */
public class LiveRoomSourceDataBuilder {

    /**
     * The entry message for a source type: the room reads its type back as the enter-room type it
     * reports with the watch count.
     */
    public static DataEnterRoomInfoMessageNew getEnterRoomInfoMessageOfRoomSourceType(Context context, long roomSourceType) {
        if (context == null) {
            return null;
        }
        DataEnterRoomInfoMessageNew message = new DataEnterRoomInfoMessageNew();
        message.setType((int) roomSourceType);
        return message;
    }

    /**
     * A room's source type is itself an entry source code, so it is reported as the subtype.
     */
    public static long getRoomSourceSubtypeOfRoomSourceType(long roomSourceType) {
        return roomSourceType;
    }
}
