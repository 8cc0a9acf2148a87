package com.solrino.room.network.data;

import com.solrino.data.gift.goods.DataGoods;
import java.io.Serializable;

/**
 * One gift of an anchor's wish list: the goods, how many are wished and received so far, its state
 * (1 fulfilled), the gift panel tab it sits in and the text of its send button.
 */
public class DataWishGoods implements Serializable {

    private long id;
    private int type;
    private DataGoods goodsResp;
    private int num;
    private int totalNum;
    private int status;
    private int tabId;
    private String buttonDesc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public void setGoodsResp(DataGoods goodsResp) {
        this.goodsResp = goodsResp;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getStatus() {
        return status;
    }

    public int getTabId() {
        return tabId;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }
}
