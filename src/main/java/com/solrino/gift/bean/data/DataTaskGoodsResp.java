/*
 * Groups a list of goods IDs under one int type; DataGoodsListNew holds a list of these.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataTaskGoodsResp implements BaseData {
    private int type;
    private List<Long> goodsIds;

    public int getType() {
        return type;
    }

    public List<Long> getGoodsIds() {
        return goodsIds;
    }
}
