package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.search.DataBean;

/**
 * The data of the hot search response: the hot words, rank link and AI search config (DataBean).
 */
public class DataHotSearchAndTag implements BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
