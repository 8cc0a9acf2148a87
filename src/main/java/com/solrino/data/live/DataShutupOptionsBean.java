/*
 * One choice with an int slienceTypeId and a slienceTypeName string, both settable and unchecked,
 * so duplicate ids or a null name are kept as given.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataShutupOptionsBean implements BaseData {
    private int slienceTypeId;
    private String slienceTypeName;

    public int getSlienceTypeId() {
        return slienceTypeId;
    }

    public void setSlienceTypeId(int slienceTypeId) {
        this.slienceTypeId = slienceTypeId;
    }

    public String getSlienceTypeName() {
        return slienceTypeName;
    }

    public void setSlienceTypeName(String slienceTypeName) {
        this.slienceTypeName = slienceTypeName;
    }
}
