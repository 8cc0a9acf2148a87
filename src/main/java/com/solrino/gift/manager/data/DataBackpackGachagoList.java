/*
 * BaseData holder with an order id, a list of DataBackpackGachaGo items, gift cards, a Long-keyed
 * map of extra goods data, one venue goods item plus a list of them, and share text in the nested
 * ShareRespBean. Each field has a plain getter and setter with no checks or copies. Callers
 * therefore get the stored references, and any field never set is null.
 */
package com.solrino.gift.manager.data;

import android.util.ArrayMap;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.gift.wall.DataPrinoLiaCard;

import java.util.ArrayList;

public class DataBackpackGachagoList implements BaseData {
    private String orderId;
    /**
     * Exposed through getDatas and setDatas, not getData and setData.
     */
    private ArrayList<DataBackpackGachaGo> data;
    private ArrayList<DataPrinoLiaCard> giftCard;
    /**
     * Keys are boxed Long values, so a lookup with an Integer key such as 5 misses an entry stored
     * under 5L.
     */
    private ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap;
    private DataGoods venueGoodsResp;
    private ArrayList<DataGoods> venueGoodsRespList;
    private ShareRespBean shareResp;

    public ArrayList<DataBackpackGachaGo> getDatas() {
        return data;
    }

    public ArrayList<DataPrinoLiaCard> getGiftCard() {
        return giftCard;
    }

    public ArrayMap<Long, DataGoodsExtraBean> getGoodsExtraRespMap() {
        return goodsExtraRespMap;
    }

    public String getOrderId() {
        return orderId;
    }

    public ShareRespBean getShareResp() {
        return shareResp;
    }

    public DataGoods getVenueGoodsResp() {
        return venueGoodsResp;
    }

    public ArrayList<DataGoods> getVenueGoodsRespList() {
        return venueGoodsRespList;
    }

    public void setDatas(ArrayList<DataBackpackGachaGo> datas) {
        this.data = datas;
    }

    public void setGiftCard(ArrayList<DataPrinoLiaCard> giftCard) {
        this.giftCard = giftCard;
    }

    public void setGoodsExtraRespMap(ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap) {
        this.goodsExtraRespMap = goodsExtraRespMap;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShareResp(ShareRespBean shareResp) {
        this.shareResp = shareResp;
    }

    public void setVenueGoodsResp(DataGoods venueGoodsResp) {
        this.venueGoodsResp = venueGoodsResp;
    }

    public void setVenueGoodsRespList(ArrayList<DataGoods> venueGoodsRespList) {
        this.venueGoodsRespList = venueGoodsRespList;
    }

    /**
     * Nested BaseData holder for three share strings, each null until set.
     */
    public static class ShareRespBean implements BaseData {
        private String rqCodeUrl;
        private String shareContext;
        private String shareTitle;

        public String getRqCodeUrl() {
            return rqCodeUrl;
        }

        public String getShareContext() {
            return shareContext;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setRqCodeUrl(String rqCodeUrl) {
            this.rqCodeUrl = rqCodeUrl;
        }

        public void setShareContext(String shareContext) {
            this.shareContext = shareContext;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }


}
