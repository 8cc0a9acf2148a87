package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

/**
 * The first-charge offer for the room, as an operation event to show.
 */
public class DataQueryFirstChargeH5 implements BaseData {

    private DataOperationRecommend event;

    public DataOperationRecommend getEvent() {
        return event;
    }
}
