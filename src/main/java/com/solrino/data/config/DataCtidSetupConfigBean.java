package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataCtidSetupConfigBean implements BaseData {
    private boolean visible;

    public boolean getVisible() {
        return visible;
    }
}
