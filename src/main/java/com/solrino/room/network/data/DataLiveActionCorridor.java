package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.room.core.data.DataOperationRecommend;

/**
 * The live action corridor data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLiveActionCorridor implements BaseData {

    private String e;
    private boolean liveWebAction;
    private DataOperationRecommend dataOperationRecommend;

    public String getE() {
        return e;
    }

    public boolean isLiveWebAction() {
        return liveWebAction;
    }

    public DataOperationRecommend getDataOperationRecommend() {
        return dataOperationRecommend;
    }

    public void setDataOperationRecommend(DataOperationRecommend dataOperationRecommend) {
        this.dataOperationRecommend = dataOperationRecommend;
    }
}
