package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataShutupOptionsBean implements BaseData {
    private long slienceTypeId;
    private String slienceTypeName;

    public long getSlienceTypeId() {
        return slienceTypeId;
    }

    public void setSlienceTypeId(long slienceTypeId) {
        this.slienceTypeId = slienceTypeId;
    }

    public String getSlienceTypeName() {
        return slienceTypeName;
    }

    public void setSlienceTypeName(String slienceTypeName) {
        this.slienceTypeName = slienceTypeName;
    }
}
