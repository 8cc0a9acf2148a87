package com.solrino.data.radio;

import java.util.List;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.network.BaseData;

public class DataVoicePlayListTab implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }
}
