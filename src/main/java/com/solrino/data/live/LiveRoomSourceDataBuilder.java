package com.solrino.data.live;

import android.content.Context;
import com.solrino.base.network.BaseData;

public class LiveRoomSourceDataBuilder implements BaseData {
    public static String getEnterRoomInfoMessageOfRoomSourceType(Context p0, long p1) {
        return null;
    }

    public static String getEnterRoomInfoMessageOfRoomSourceType(Object p0, long p1) {
        return null;
    }

    public static long getRoomSourceSubtypeOfRoomSourceType(long p0) {
        return 0;
    }
}
