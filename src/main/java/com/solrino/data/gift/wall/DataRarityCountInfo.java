/*
 * Pairs an int count with an icon string; with no setters, count reads 0 and icon null unless
 * filled by reflection.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataRarityCountInfo implements BaseData {
    private int count;
    private String icon;

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }
}
