/*
 * Holds a goods item's level state as read-only ints: the current count and level, the maximum
 * level and the next count.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGoodsLevelResp implements BaseData {
    private int count;
    private int level;
    private int maxLevel;
    private int nextCount;

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getNextCount() {
        return nextCount;
    }
}
