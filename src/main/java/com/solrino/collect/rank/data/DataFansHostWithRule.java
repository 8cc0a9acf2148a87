package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.FansGroupResp;

public class DataFansHostWithRule implements BaseData {
    private FansGroupResp fansGroupResp;

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }
}
