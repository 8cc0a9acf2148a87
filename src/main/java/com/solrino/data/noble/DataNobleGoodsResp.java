/*
 * The noble a goods item belongs to: its id, level and name, read-only and 0 or null when unset.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

public class DataNobleGoodsResp implements BaseData {
    private int level;
    private String name;
    private long nobleId;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getNobleId() {
        return nobleId;
    }
}
