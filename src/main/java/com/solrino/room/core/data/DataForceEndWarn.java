package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

/**
 * The force end warn data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataForceEndWarn implements BaseData {

    private int loseScore;
    private String vitalityValue;

    public int getLoseScore() {
        return loseScore;
    }

    public String getVitalityValue() {
        return vitalityValue;
    }
}
