/*
 * Pairs the current youth-mode state in DataYouthModeResp with the list of DataAgeConfig age
 * bands. Both getters return the stored references.
 */
package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataYouthAgeConfig implements BaseData {
    private DataYouthModeResp youthModeResp;

    public DataYouthModeResp getYouthModeResp() {
        return youthModeResp;
    }

    private List<DataAgeConfig> youthAgeConfig;

    public List<DataAgeConfig> getYouthAgeConfig() {
        return youthAgeConfig;
    }
}
