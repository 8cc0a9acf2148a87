/*
 * Read-only BaseData reporting whether a condition is met, with an integer reasonType and a list
 * of DataNovelGoods. Unset fields read as false, 0 and null.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelGoods;
import java.util.List;

public class DataCheckCondition implements BaseData {
    private List<DataNovelGoods> goodsList;
    private int reasonType;
    private boolean meet;

    public List<DataNovelGoods> getGoodsList() {
        return goodsList;
    }

    public int getReasonType() {
        return reasonType;
    }

    public boolean isMeet() {
        return meet;
    }
}
