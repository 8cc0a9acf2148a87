package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;

public class AdvHotWordReportData implements BaseData {
    public AdvHotWordReportData() {
    }

    public AdvHotWordReportData(String hotWord, Object valueOf, String url, Object valueOf2, DataAdvertPlan advertPlan) {
    }

    public AdvHotWordReportData(String hotWord, String valueOf, String url, String valueOf2, DataAdvertPlan advertPlan) {
    }
}
