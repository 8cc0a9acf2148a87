/*
 * Bundles two suggestion lists, DataWordItem entries and DataSearchCorrelationResp entries, with
 * the word and the long timestamp they belong to. All four are read-only.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSearchCorrelation implements BaseData {
    private List<DataWordItem> newWordList;
    private List<DataSearchCorrelationResp> searchRecommendRespList;
    private long timestamp;
    private String word;

    public List<DataWordItem> getNewWordList() {
        return newWordList;
    }

    public List<DataSearchCorrelationResp> getSearchRecommendRespList() {
        return searchRecommendRespList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWord() {
        return word;
    }
}
