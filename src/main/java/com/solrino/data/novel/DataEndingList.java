package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataEndingList implements BaseData {
    private List<DataNovelEnding> endingList;

    public List<DataNovelEnding> getEndingList() {
        return endingList;
    }
}
