/*
 * Carries a type code with a jump URL and an icon URL; DataGoodsListNew holds one of these in its
 * jumpUrl field.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataGiftJumpUrlResp implements BaseData {
    private int type;
    private String jumpUrl;
    private String iconUrl;

    public int getType() {
        return type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
