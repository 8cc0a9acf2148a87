/*
 * Holds one exposure record: its business type, content id, exposure text and an optional event
 * key.
 */
package com.solrino.data.exposure;

import com.solrino.base.network.BaseData;

public class DataExposureContent implements BaseData {
    private int bizType;
    private long contentId;
    private String exp;
    private String eventKey;

    public DataExposureContent() {
    }

    /**
     * Fills the three core values and leaves eventKey null until setEventKey is called.
     */
    public DataExposureContent(int bizType, long contentId, String exp) {
        this.bizType = bizType;
        this.contentId = contentId;
        this.exp = exp;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }
}
