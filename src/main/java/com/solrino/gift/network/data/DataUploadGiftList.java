/*
 * Request body listing DataUploadGift entries for a dissect; callers set the list, and it has no
 * getter.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataUploadGiftList implements BaseData {
    private ArrayList<DataUploadGift> goodsList;

    public void setGoodsList(ArrayList<DataUploadGift> goodsList) {
        this.goodsList = goodsList;
    }
}
