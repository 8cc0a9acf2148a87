package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The recommend room resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRecommendRoomResp implements BaseData {

    /** Seconds the live-end page counts down before it moves to a recommended room. */
    private long countdownLength;
    /** Where the recommended room list is fetched from. */
    private String ossUrl;

    public long getCountdownLength() {
        return countdownLength;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
