package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

public class DataGaChaUnlockedConditionResp implements BaseData {
    private String conditions;

    public String getConditions() {
        return conditions;
    }
}
