package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import java.util.List;

public class DataGiftCardInfoResp implements BaseData {
    private long uid;
    private List<DataPrinoLiaCard> giftCardResp;

    public long getUid() {
        return uid;
    }

    public List<DataPrinoLiaCard> getGiftCardResp() {
        return giftCardResp;
    }
}
