package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The background effect the room shows, written into the room content by its id.
 */
public class DataWriteBgEffect implements Serializable {

    private int effectId;

    public int getEffectId() {
        return effectId;
    }

    public DataWriteBgEffect(int effectId) {
        this.effectId = effectId;
    }
}
