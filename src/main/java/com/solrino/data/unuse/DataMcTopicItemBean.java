package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMcTopicItemBean implements BaseData {
    private List<DataMcTopicSingleItem> topicInfoResList;

    public List<DataMcTopicSingleItem> getTopicInfoResList() {
        return topicInfoResList;
    }
}
