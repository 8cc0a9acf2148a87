/*
 * Wraps the list of DataMcTopicItemBean groups, and each group holds its own topic items.
 */
package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMcTopicList implements BaseData {
    private List<DataMcTopicItemBean> data;

    public List<DataMcTopicItemBean> getData() {
        return data;
    }
}
