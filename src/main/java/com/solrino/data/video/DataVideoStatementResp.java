/*
 * Read-only pair of a name string and an updated flag, which defaults to false.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataVideoStatementResp implements BaseData {
    private String name;
    private boolean updated;

    public String getName() {
        return name;
    }

    public boolean isUpdated() {
        return updated;
    }
}
