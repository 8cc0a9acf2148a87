package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataEndingList implements BaseData {
    private List<DataNovelEnding> endingList;
    /**
     * The share of the novel's endings the reader has collected, in percent.
     */
    private double collectPercent;

    public double getCollectPercent() {
        return collectPercent;
    }

    public List<DataNovelEnding> getEndingList() {
        return endingList;
    }
}
