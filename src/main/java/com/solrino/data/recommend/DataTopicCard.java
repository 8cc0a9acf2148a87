package com.solrino.data.recommend;

import java.util.ArrayList;
import java.util.List;
import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;

/**
 * One card of the recommended-topics row: the topics RecommendTopicHorizontalView pages into it
 * and RecommendTopicCardView shows.
 */
public class DataTopicCard implements BaseData {
    private List<DataPartyInfo> dataList = new ArrayList<>();

    public List<DataPartyInfo> getDataList() {
        return dataList;
    }
}
