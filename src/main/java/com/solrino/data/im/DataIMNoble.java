package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;

public class DataIMNoble implements BaseData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static DataNoble convertDataLogin(DataIMNoble p0) {
        return null;
    }
}
