/*
 * The rows of a PK ranking as DataAnchorsRank entries, used by both DataPKRank and
 * DataHistoryPKRankList.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataAnchorsRank;
import java.util.List;

public class DataPKRankList implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }
}
