package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The wish goods request data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGoodsRequest implements BaseData {

    private List<DataWishGoods> wishListGoodsReqs;
    private long roomId;

    public List<DataWishGoods> getWishListGoodsReqs() {
        return wishListGoodsReqs;
    }

    public void setWishListGoodsReqs(List<DataWishGoods> wishListGoodsReqs) {
        this.wishListGoodsReqs = wishListGoodsReqs;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
