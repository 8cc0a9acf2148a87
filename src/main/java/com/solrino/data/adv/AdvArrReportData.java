package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

public class AdvArrReportData implements BaseData {
    public AdvArrReportData() {
    }

    public AdvArrReportData(String valueOf, Object valueOf2, String valueOf22) {
    }

    public AdvArrReportData(String valueOf, String valueOf2, String valueOf22) {
    }
}
