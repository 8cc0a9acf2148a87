package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A group's star level: the level, status (1 reached, 3 frozen), the frozen notice, its conditions and what it opens.
 */
public class DataGroupStarLevel implements BaseData {

    private int starLevel;
    private int status;
    private String frozenContent;
    private List<DataConditionInfos> conditionInfos;
    private DataOpenInfo openInfo;

    public int getStarLevel() {
        return starLevel;
    }

    public int getStatus() {
        return status;
    }

    public String getFrozenContent() {
        return frozenContent;
    }

    public List<DataConditionInfos> getConditionInfos() {
        return conditionInfos;
    }

    public DataOpenInfo getOpenInfo() {
        return openInfo;
    }
}
