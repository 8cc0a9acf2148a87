package com.solrino.data.exposure;

import com.solrino.base.network.BaseData;

public class DataExposureContent implements BaseData {
    private String eventKey;

    public DataExposureContent() {
    }

    public DataExposureContent(int bizType, long contentId, String exp) {
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }
}
