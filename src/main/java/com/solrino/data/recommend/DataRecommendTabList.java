/*
 * Wraps the DataRecommendTab entries under indexItemList; the getter returns that same list
 * reference, null if unset.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRecommendTabList implements BaseData {
    private List<DataRecommendTab> indexItemList;

    public List<DataRecommendTab> getIndexItemList() {
        return indexItemList;
    }
}
