package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataFeedIndex implements BaseData {
    private int rank;
    private int type;

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }
}
