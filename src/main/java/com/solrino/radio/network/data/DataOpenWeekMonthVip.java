package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/** The week or month membership offer shown over the play page: its kind, picture and link. */
public class DataOpenWeekMonthVip implements BaseData {

    private int promotionType;
    private String imgUrl;
    private String schemeUrl;

    public int getPromotionType() {
        return promotionType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }
}
