package com.solrino.radio.recommend.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.recommend.DataRecommendItem;
import java.util.List;

/**
 * One page of a recommend block: the block and its items.
 */
public class DataClassifiedRecommendList implements BaseData {
    private DataIndexItem indexItem;
    private List<DataRecommendItem> contentList;

    public DataIndexItem getIndexItem() {
        return indexItem;
    }

    public List<DataRecommendItem> getContentList() {
        return contentList;
    }
}
