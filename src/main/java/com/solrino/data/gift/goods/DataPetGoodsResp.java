package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class DataPetGoodsResp implements BaseData {
    private String pkPercent;
    private String raceIcon;

    public String getPkPercent() {
        return pkPercent;
    }

    public String getRaceIcon() {
        return raceIcon;
    }
}
