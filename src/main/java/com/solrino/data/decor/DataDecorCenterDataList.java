package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

public class DataDecorCenterDataList implements BaseData {
    private Object data;

    public Object getData() {
        return data;
    }
}
