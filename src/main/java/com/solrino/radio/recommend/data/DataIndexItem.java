/*
 * Holds a recommend block's id, type, source type and switch flag behind getters only.
 */
package com.solrino.radio.recommend.data;

import com.solrino.base.network.BaseData;

/**
 * The block a recommend list belongs to.
 */
public class DataIndexItem implements BaseData {
    /**
     * Nothing here assigns the fields, so unset ones read as 0 or false.
     */
    private long id;
    private int type;
    private int sourceType;
    private boolean recommendSwitcher;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isRecommendSwitcher() {
        return recommendSwitcher;
    }
}
