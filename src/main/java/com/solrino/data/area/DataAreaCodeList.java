package com.solrino.data.area;

import com.solrino.base.network.BaseData;

public class DataAreaCodeList implements BaseData {
    private Object data;

    public Object getData() {
        return data;
    }
}
