package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataYouthModeResp implements BaseData {
    private String age;

    public String getAge() {
        return age;
    }
}
