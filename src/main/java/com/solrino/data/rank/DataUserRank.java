/*
 * A user's rank totals: role, work and total diamond amounts held as strings, plus a total send
 * count and a total sent gold value held as numbers.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataUserRank implements BaseData {
    /**
     * The diamond amounts are strings, so callers must parse them and handle null or non-numeric
     * text before doing any arithmetic.
     */
    private String roleDiamond;
    private String totalDiamond;
    private String workDiamond;

    public String getRoleDiamond() {
        return roleDiamond;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public String getWorkDiamond() {
        return workDiamond;
    }

    private int totalSendNum;
    private long totalSendValueGold;

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public long getTotalSendValueGold() {
        return totalSendValueGold;
    }
}
