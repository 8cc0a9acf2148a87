/*
 * Builds the parameters of a search request: a keyword, paging, tag ids and two type ids. It has
 * only setters, so code writes it and something else reads it; any field left unset keeps 0 or
 * null.
 */
package com.solrino.data.pia;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRequestPiaDramaSearch implements BaseData {
    private long historicalBackgroundTypeId;
    private String keyword;
    private int pageNo;
    private int pageSize;
    private List<Integer> tagIds;
    private long typeId;

    public void setHistoricalBackgroundTypeId(long historicalBackgroundTypeId) {
        this.historicalBackgroundTypeId = historicalBackgroundTypeId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * No check on pageNo or pageSize here; any int, 0 and negatives included, is stored as given.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
