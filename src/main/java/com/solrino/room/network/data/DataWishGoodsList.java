package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import java.util.List;

/**
 * The wish goods list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGoodsList implements BaseData {

    private List<DataGoods> goodList;

    public List<DataGoods> getGoodList() {
        return goodList;
    }
}
