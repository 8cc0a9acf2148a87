package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataHomeWrap implements BaseData {
    private String b;

    public String getB() {
        return b;
    }
}
