package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

public class DataGaChaUnlockedConditionResp implements BaseData {
    private String conditions;
    private boolean unlocked;

    public String getConditions() {
        return conditions;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
