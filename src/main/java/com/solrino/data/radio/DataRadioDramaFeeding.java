package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/** The feeding rank of a radio drama, as its rank page reads it. */
public class DataRadioDramaFeeding implements BaseData {
    private DataDramaFeeding radioDramaRankResp;

    public DataDramaFeeding getRadioDramaRankResp() {
        return radioDramaRankResp;
    }
}
