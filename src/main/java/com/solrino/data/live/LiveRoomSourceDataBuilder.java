package com.solrino.data.live;

import android.content.Context;

/**
 * What a room's source type ({@link LiveRoomSource}) gives on entering it: the message shown on
 * entry and the subtype reported with the jump.
 */
public class LiveRoomSourceDataBuilder {

    /**
     * The entry message for a source type; every source type shows the default message.
     */
    public static String getEnterRoomInfoMessageOfRoomSourceType(Context context, long roomSourceType) {
        if (context == null) {
            return null;
        }
        return context.getString(LiveRoomSource.DEFAULT_MESSAGE);
    }

    /**
     * A room's source type is itself an entry source code, so it is reported as the subtype.
     */
    public static long getRoomSourceSubtypeOfRoomSourceType(long roomSourceType) {
        return roomSourceType;
    }
}
