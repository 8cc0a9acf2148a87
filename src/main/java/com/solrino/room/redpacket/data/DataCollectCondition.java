package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseData;

/**
 * Who may grab a red packet (2 is fans-group members from a level up), with its name and that
 * level.
 */
public class DataCollectCondition implements BaseData {

    private int collectCondition;
    private String collectConditionName;
    private int fansGroupLevel;

    public int getCollectCondition() {
        return collectCondition;
    }

    public String getCollectConditionName() {
        return collectConditionName;
    }

    public int getFansGroupLevel() {
        return fansGroupLevel;
    }
}
