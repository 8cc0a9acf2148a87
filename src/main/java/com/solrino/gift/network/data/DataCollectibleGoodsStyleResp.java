package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

/**
 * One style of a collectible gift in a collect book: its name and picture, whether the owner has
 * lit it, and how many more it takes to light it (GiftCollectStyleAdapter and GiftCollectBookFragment).
 */
public class DataCollectibleGoodsStyleResp implements BaseData {
    private String styleName;
    private String styleImgUrl;
    private Boolean isLight;
    private Integer lightNeeded;

    public String getStyleName() {
        return styleName;
    }

    public String getStyleImgUrl() {
        return styleImgUrl;
    }

    public Boolean getIsLight() {
        return isLight;
    }

    public Integer getLightNeeded() {
        return lightNeeded;
    }
}
