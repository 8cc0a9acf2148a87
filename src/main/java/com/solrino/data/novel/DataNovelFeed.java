/*
 * Read-only bundle of an int biz type, an owner and a user list typed as DataLogin, a tip count
 * and tip amount, and a list of GoodsRespBean entries. Only getters exist, so every list stays
 * null until filled.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataNovelFeed implements BaseData {
    private int bizType;
    private List<GoodsRespBean> goodsRespList;
    private DataLogin owner;
    /**
     * The amount is a long while the count is an int, so the two can hold different ranges.
     */
    private long tipAmount;
    private int tipCount;
    private List<DataLogin> userRespList;

    public int getBizType() {
        return bizType;
    }

    public List<GoodsRespBean> getGoodsRespList() {
        return goodsRespList;
    }

    public DataLogin getOwner() {
        return owner;
    }

    public long getTipAmount() {
        return tipAmount;
    }

    public int getTipCount() {
        return tipCount;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    /**
     * Nested goods entry holding only an int id and an int price, both read-only.
     */
    public static class GoodsRespBean implements BaseData {
        private int id;
        private int price;

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }
    }
}
