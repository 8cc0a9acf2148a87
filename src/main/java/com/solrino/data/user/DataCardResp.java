package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataCardResp implements BaseData {
    private String bgPic;
    private int goodsId;
    private int packId;

    public String getBgPic() {
        return bgPic;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPackId() {
        return packId;
    }
}
