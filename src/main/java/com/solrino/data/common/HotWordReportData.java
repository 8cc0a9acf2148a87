package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class HotWordReportData implements BaseData {
    public HotWordReportData() {
    }

    public HotWordReportData(String hotWord, Object valueOf, String url, Object valueOf2) {
    }

    public HotWordReportData(String hotWord, String valueOf, String url, String valueOf2) {
    }
}
