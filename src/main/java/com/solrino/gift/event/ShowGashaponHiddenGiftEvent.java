/*
 * Carries drawn goods to the page whose hash code matches syncPageHashCode, with a flag and an
 * extra-data map keyed by Long. Only the goods list is set by the constructor. The other three
 * fields stay 0, false and null until their setters run, so the sender must set them before
 * posting.
 */
package com.solrino.gift.event;

import android.util.ArrayMap;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import java.util.List;

/**
 * Asks the page whose hash code is given to show the hidden gifts drawn from a gashapon.
 */
public class ShowGashaponHiddenGiftEvent {
    private int syncPageHashCode;
    private boolean fromDrawCardGift;
    private List<DataGoods> dataGoods;
    private ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap;

    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through getDataGoods.
     */
    public ShowGashaponHiddenGiftEvent(List<DataGoods> dataGoods) {
        this.dataGoods = dataGoods;
    }

    public int getSyncPageHashCode() {
        return syncPageHashCode;
    }

    public void setSyncPageHashCode(int syncPageHashCode) {
        this.syncPageHashCode = syncPageHashCode;
    }

    public boolean isFromDrawCardGift() {
        return fromDrawCardGift;
    }

    public void setFromDrawCardGift(boolean fromDrawCardGift) {
        this.fromDrawCardGift = fromDrawCardGift;
    }

    public List<DataGoods> getDataGoods() {
        return dataGoods;
    }

    public ArrayMap<Long, DataGoodsExtraBean> getGoodsExtraRespMap() {
        return goodsExtraRespMap;
    }

    public void setGoodsExtraRespMap(ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap) {
        this.goodsExtraRespMap = goodsExtraRespMap;
    }
}
