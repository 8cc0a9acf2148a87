package com.solrino.collect.voice.ui.discover.adapter;

import com.solrino.base.network.BaseData;
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;

/**
 * One card of a discover package's horizontal list: a few of the package's works shown together,
 * and the package they came from (for the reports of each work).
 */
public class DataVoiceCard implements BaseData {

    private DataPackageDiscoverItem contentData;
    private final ArrayList<TimelineItemResp> dataList = new ArrayList<>();

    public DataPackageDiscoverItem getContentData() {
        return contentData;
    }

    public void setContentData(DataPackageDiscoverItem contentData) {
        this.contentData = contentData;
    }

    public ArrayList<TimelineItemResp> getDataList() {
        return dataList;
    }
}
