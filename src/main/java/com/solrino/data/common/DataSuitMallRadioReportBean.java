/*
 * Public fields naming a radio, its radio set, a bizType and a danmaku style, which the
 * four-argument constructor fills. color is left null there and is set directly on the field.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataSuitMallRadioReportBean implements BaseData {
    public int bizType;
    public String color;
    public long radioId;
    public long radioSetId;
    public long danmaStyleId;

    public DataSuitMallRadioReportBean() {
    }

    public DataSuitMallRadioReportBean(long radioId, long radioSetId, int bizType, long danmaStyleId) {
        this.radioId = radioId;
        this.radioSetId = radioSetId;
        this.bizType = bizType;
        this.danmaStyleId = danmaStyleId;
    }
}
