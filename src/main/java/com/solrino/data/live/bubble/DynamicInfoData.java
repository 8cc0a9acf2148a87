package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

/**
 * The dynamic part of a chat bubble: the goods whose dynamic bubble config draws it
 * (LiveChatBubbleManager keys its configs by this goods id).
 */
public class DynamicInfoData implements BaseData {
    private long goodsId;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
