package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataSetCheck implements BaseData {
    public DataSetCheck() {
    }

    public DataSetCheck(long setId, int status) {
    }
}
