/*
 * Groups a hot word with its location, url, icon type and DataAdvertPlan. The five-argument
 * constructor fills every field, while the no-argument one leaves them all null. This class has no
 * getters.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;

/**
 * 广告热词曝光上报的一项: a hot word and the ad plan behind it.
 */
public class AdvHotWordReportData implements BaseData {
    private String hotWord;
    private String location;
    private String url;
    private String iconType;
    private DataAdvertPlan advertPlan;

    public AdvHotWordReportData() {
    }

    public AdvHotWordReportData(String hotWord, String location, String url, String iconType, DataAdvertPlan advertPlan) {
        this.hotWord = hotWord;
        this.location = location;
        this.url = url;
        this.iconType = iconType;
        this.advertPlan = advertPlan;
    }
}
