package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The guard value record data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuardValueRecord implements BaseData {

    // Where the guard value came from (shown before the plus sign)
    private String scoreSourceStr;
    private long score;
    // When it was recorded, as the server formats it
    private String createTime;

    public String getScoreSourceStr() {
        return scoreSourceStr;
    }

    public long getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
