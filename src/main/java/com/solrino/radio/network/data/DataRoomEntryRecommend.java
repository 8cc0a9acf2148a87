package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * The living room recommended at the play page's room entry.
 */
public class DataRoomEntryRecommend implements BaseData {
    private DataRoomEntryRecommendResp roomEntryRecommendResp;

    public DataRoomEntryRecommendResp getRoomEntryRecommendResp() {
        return roomEntryRecommendResp;
    }
}
