package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataGlobalRaceTierInfo implements BaseData {
    // 可兑换的原始道具数量
    private long exchangeNum;
    // 赛段说明
    private String raceTierRule;

    public long getExchangeNum() {
        return exchangeNum;
    }

    public String getRaceTierRule() {
        return raceTierRule;
    }
}
