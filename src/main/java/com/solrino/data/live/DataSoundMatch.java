/*
 * Holds a room id and an int type; only the type has a setter, so the room id keeps the value it
 * was first filled with.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataSoundMatch implements BaseData {
    private long roomId;
    private int type;

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
