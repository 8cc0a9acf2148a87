/*
 * Holds pet goods texts: a pk percent, a race icon and a race bonus, all kept as strings that are
 * not parsed here.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class DataPetGoodsResp implements BaseData {
    private String pkPercent;
    private String raceIcon;
    private String raceBonus;

    public String getPkPercent() {
        return pkPercent;
    }

    public String getRaceIcon() {
        return raceIcon;
    }

    public String getRaceBonus() {
        return raceBonus;
    }
}
