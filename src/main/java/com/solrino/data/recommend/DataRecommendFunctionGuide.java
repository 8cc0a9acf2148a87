/*
 * Holds one function-guide entry as read-only BaseData: its iconUrl, picUrl, name, index and
 * schemeStr. Each is exposed by a plain getter, and the class has no setters.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

public class DataRecommendFunctionGuide implements BaseData {
    private String iconUrl;
    private int index;
    private String name;
    private String picUrl;
    private String schemeStr;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSchemeStr() {
        return schemeStr;
    }
}
