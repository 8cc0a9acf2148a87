package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;

/**
 * One condition of a group star level: title, key, value and its type (0 met/plain).
 */
public class DataConditionInfos implements BaseData {

    private int type;
    private String title;
    private String key;
    private String value;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
