/*
 * One refining record holding a creation time kept as a string, a goods list and a fragments list
 * of chips; getters return the stored values as they are.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRefineRecord implements BaseData {
    private String createTime;
    private List<DataRefiningGoods> goods;
    private List<DataRefiningMeltedChip> fragments;

    public String getCreateTime() {
        return createTime;
    }

    public List<DataRefiningGoods> getGoods() {
        return goods;
    }

    public List<DataRefiningMeltedChip> getFragments() {
        return fragments;
    }
}
