package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataYouthAgeConfig implements BaseData {
    private DataYouthModeResp youthModeResp;

    public DataYouthModeResp getYouthModeResp() {
        return youthModeResp;
    }

    private DataYouthAgeConfig youthAgeConfig;

    public DataYouthAgeConfig getYouthAgeConfig() {
        return youthAgeConfig;
    }
}
