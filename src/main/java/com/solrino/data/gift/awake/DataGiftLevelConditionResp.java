/*
 * Gives a level condition as three read-only ints: the current level, the maximum level and the
 * needed level.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGiftLevelConditionResp implements BaseData {
    private int level;
    private int maxLevel;
    private int needLevel;

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getNeedLevel() {
        return needLevel;
    }
}
