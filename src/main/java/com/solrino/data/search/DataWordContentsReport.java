package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataWordContentsReport implements BaseData {
    public DataWordContentsReport() {
    }

    public DataWordContentsReport(String wordBizType, long wordId) {
    }
}
