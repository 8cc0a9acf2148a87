/*
 * Describes one downloadable set: its download url, set id, length and the full DataRadioDramaSet,
 * which is the only field that can be replaced afterwards.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioDownBean implements BaseData {
    private String downUrl;
    private DataRadioDramaSet dramaSet;
    /**
     * length is a String, not a number, so it is shown or parsed as given.
     */
    private String length;
    private long setId;

    public String getDownUrl() {
        return downUrl;
    }

    public DataRadioDramaSet getDramaSet() {
        return dramaSet;
    }

    public void setDramaSet(DataRadioDramaSet dramaSet) {
        this.dramaSet = dramaSet;
    }

    public String getLength() {
        return length;
    }

    public long getSetId() {
        return setId;
    }
}
