package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A gift of the gift atlas: the goods, its card, the user who lit it, its tab and the link it opens.
 */
public class DataGiftAtlas implements BaseData, BaseDataGiftAtlas {
    private int tabId;
    private DataLogin userResp;
    private DataGoods goodsResp;
    private DataPrinoLiaCard giftCardResp;
    private String schema;
    /** The row type an origin-place list gives it (0 is a plain gift row; the user, summoning and title rows are negative). */
    private int itemType;
    /** Whether the user has lit this gift up (the origin-place rows and wake-up dialog show the light then). */
    private boolean lightUp;

    public int getTabId() {
        return tabId;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public DataPrinoLiaCard getGiftCardResp() {
        return giftCardResp;
    }

    public String getSchema() {
        return schema;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isLightUp() {
        return lightUp;
    }
}
