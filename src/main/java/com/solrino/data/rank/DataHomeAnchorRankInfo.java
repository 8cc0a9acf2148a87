/*
 * A home-page anchor rank block: a copy text, an int type and the list of ranked anchors. The
 * getter returns the list as stored, or null.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataHomeAnchorRankInfo implements BaseData {
    private String copyWriter;
    private List<DataAnchorsRank> data;
    private int type;

    public String getCopyWriter() {
        return copyWriter;
    }

    public List<DataAnchorsRank> getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
