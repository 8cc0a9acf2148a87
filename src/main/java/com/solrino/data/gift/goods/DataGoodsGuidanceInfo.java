/*
 * Holds two guidance urls for a goods item: one for the available state and one general url.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class DataGoodsGuidanceInfo implements BaseData {
    private String availableGuidanceUrl;
    private String guidanceUrl;

    public String getAvailableGuidanceUrl() {
        return availableGuidanceUrl;
    }

    public String getGuidanceUrl() {
        return guidanceUrl;
    }
}
