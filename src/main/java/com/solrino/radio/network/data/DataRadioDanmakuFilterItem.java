package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/** One danmaku filter: a blocked word, or a blocked user's id as text. */
public class DataRadioDanmakuFilterItem implements BaseData {

    private long id;
    private String filter;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
