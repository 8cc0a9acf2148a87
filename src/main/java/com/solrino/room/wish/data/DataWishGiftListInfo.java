package com.solrino.room.wish.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The wish gift list info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGiftListInfo implements BaseData {

    private List<DataWishGift> wishList;

    public List<DataWishGift> getWishList() {
        return wishList;
    }
}
