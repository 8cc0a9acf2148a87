/*
 * Holds a list of DataAdvertPlan with an interval, a nested DataAdResp and a time string; all
 * fields are read-only here, so they keep their defaults unless set by reflection.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAdvertPlanBean implements BaseData {
    private List<DataAdvertPlan> data;
    private long interval;
    private DataAdResp thirdAdvBeanAssembleResp;
    private String time;

    public List<DataAdvertPlan> getData() {
        return data;
    }

    public long getInterval() {
        return interval;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public String getTime() {
        return time;
    }
}
