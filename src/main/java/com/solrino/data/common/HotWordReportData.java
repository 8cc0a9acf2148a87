package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * 热词曝光上报的一项: the word, its place, its link and its icon type.
 */
public class HotWordReportData implements BaseData {
    private String hotWord;
    private String location;
    private String url;
    private String iconType;

    public HotWordReportData() {
    }

    public HotWordReportData(String hotWord, String location, String url, String iconType) {
        this.hotWord = hotWord;
        this.location = location;
        this.url = url;
        this.iconType = iconType;
    }
}
