package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

/**
 * 广告加载上报的一项: the plan, its first idea and its place in the list, as the report's JSON
 * carries them.
 */
public class AdvArrReportData implements BaseData {
    private String planId;
    private String ideaId;
    private String position;

    public AdvArrReportData() {
    }

    public AdvArrReportData(String planId, String ideaId, String position) {
        this.planId = planId;
        this.ideaId = ideaId;
        this.position = position;
    }
}
