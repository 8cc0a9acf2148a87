/*
 * The refinable goods list together with sumFragments, a long total returned as given; neither
 * value is computed here.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRefiningGoodsList implements BaseData {
    private List<DataRefiningGoods> goodsList;
    private long sumFragments;

    public List<DataRefiningGoods> getGoodsList() {
        return goodsList;
    }

    public long getSumFragments() {
        return sumFragments;
    }
}
