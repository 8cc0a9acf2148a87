/*
 * Holds the anchor rank list shared by the fairy master, history and party rank wrappers. The
 * getter returns that list, or null.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSearchAnchorRankList implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }
}
