package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * Whether the search result page shows the AI answer module.
 */
public class DataSearchAiConfig implements BaseData {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
