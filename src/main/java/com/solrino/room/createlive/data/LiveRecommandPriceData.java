package com.solrino.room.createlive.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.DataChapterPriceDiscount;

import java.util.List;

/**
 * The recommended room price: the rules text shown under the prices and the member discounts.
 */
public class LiveRecommandPriceData implements BaseData {

    private String buyRoomPriceRules;
    private List<DataChapterPriceDiscount> priceDiscountList;

    public String getBuyRoomPriceRules() {
        return buyRoomPriceRules;
    }

    public List<DataChapterPriceDiscount> getPriceDiscountList() {
        return priceDiscountList;
    }
}
