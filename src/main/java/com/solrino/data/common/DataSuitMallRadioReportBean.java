package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataSuitMallRadioReportBean implements BaseData {
    public int bizType;
    public String color;
    public long radioId;
    public long radioSetId;

    public DataSuitMallRadioReportBean() {
    }

    public DataSuitMallRadioReportBean(long radioId, long radioSetId, int bizType, Object id) {
        this.radioId = radioId;
        this.radioSetId = radioSetId;
        this.bizType = bizType;
    }
}
