package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMcTopicItemBean implements BaseData {
    private List<DataMcTopicSingleItem> topicInfoResList;
    /**
     * The name of this kind of topic, the title of its tab in the topic picker.
     */
    private String topicKindName;

    public String getTopicKindName() {
        return topicKindName;
    }

    public List<DataMcTopicSingleItem> getTopicInfoResList() {
        return topicInfoResList;
    }
}
