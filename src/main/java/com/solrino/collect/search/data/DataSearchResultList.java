package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The data of a search result response: the result sections (each a DataSearchResultResp), the
 * distribution that sends a search straight to a page, and the AI answer switch.
 */
public class DataSearchResultList implements BaseData {
    private List<DataSearchResultResp> searchStructureRespList;
    private DataSearchDistribution distributionResp;
    private DataSearchAiConfig aiConfig;
    private Long cursor;
    private boolean hasNextPage;

    public List<DataSearchResultResp> getSearchStructureRespList() {
        return searchStructureRespList;
    }

    public void setSearchStructureRespList(List<DataSearchResultResp> searchStructureRespList) {
        this.searchStructureRespList = searchStructureRespList;
    }

    public DataSearchDistribution getDistributionResp() {
        return distributionResp;
    }

    public void setDistributionResp(DataSearchDistribution distributionResp) {
        this.distributionResp = distributionResp;
    }

    public DataSearchAiConfig getAiConfig() {
        return aiConfig;
    }

    public void setAiConfig(DataSearchAiConfig aiConfig) {
        this.aiConfig = aiConfig;
    }

    /**
     * Where the next page starts; the image search sends it back with the next request.
     */
    public Long getCursor() {
        return cursor;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
