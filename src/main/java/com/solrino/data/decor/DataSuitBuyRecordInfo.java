package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * One purchase record of a suit, shown in the skin buyer carousel as a ready-made line.
 */
public class DataSuitBuyRecordInfo implements BaseData {
    private String buyPackageText;

    public String getBuyPackageText() {
        return buyPackageText;
    }
}
