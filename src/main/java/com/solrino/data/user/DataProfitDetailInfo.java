/*
 * Holds the total diamond figure as a String, not a number.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataProfitDetailInfo implements BaseData {
    private String totalDiamond;

    public String getTotalDiamond() {
        return totalDiamond;
    }
}
