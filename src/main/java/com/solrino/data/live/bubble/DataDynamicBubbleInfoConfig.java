/*
 * Carries a dynamic bubble config's goods id and type, both kept as strings here, so matching them
 * against the long goods ids used elsewhere needs a conversion.
 */
package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

public class DataDynamicBubbleInfoConfig implements BaseData {
    private String goodsId;
    private String type;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
