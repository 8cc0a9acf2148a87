package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataRequestStoryContentBean implements BaseData {
    private int opt;

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public static DataRequestStoryContentBean buildRequestBean(long p0, long p1, DataStoryContentItemBean p2) {
        return null;
    }
}
