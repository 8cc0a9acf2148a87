/*
 * Plain holder of the crown gift's id, name and cover, each with a getter and setter and no
 * checks. Fields missing from the reply stay 0 or null.
 */
package com.solrino.room.crown.data;

import com.solrino.base.network.BaseData;

/**
 * 抢皇冠任务的皇冠礼物 (DataWinCrownTask.goodsInfo): 入口标签显示其封面。
 */
public class DataWinCrownGoodsInfo implements BaseData {

    private long goodsId;
    private String goodsName;
    private String goodsCover;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }
}
