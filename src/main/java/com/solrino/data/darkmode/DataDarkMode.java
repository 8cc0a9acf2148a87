/*
 * A dark mode resource: its id, minVc, resource URL and update time, all read-only as parsed.
 */
package com.solrino.data.darkmode;

import com.solrino.base.network.BaseData;

public class DataDarkMode implements BaseData {
    private long id;
    private int minVc;
    private String resourceUrl;
    private long updateTime;

    public long getId() {
        return id;
    }

    public int getMinVc() {
        return minVc;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
