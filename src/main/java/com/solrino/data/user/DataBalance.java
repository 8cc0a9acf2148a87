/*
 * Read-only balance snapshot made of diamondBalance, gold and nobleGold as longs, a totalDiamond
 * held as a String, and totalGold. Noble state comes through nobleStatus, nobleFreeze,
 * isNobleUnFreeze and nobleFreezeExpire.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataBalance implements BaseData {
    private long diamondBalance;
    private long gold;
    private boolean isExchangeNobleGold;
    private long nobleFreezeExpire;
    private long nobleGold;
    private int nobleStatus;
    /**
     * A String, unlike the other amounts, so numeric use needs parsing first.
     */
    private String totalDiamond;
    private long totalGold;
    /**
     * nobleFreeze and isNobleUnFreeze are separate fields, so both can read false at once; neither
     * is derived from the other.
     */
    private boolean nobleFreeze;

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public long getGold() {
        return gold;
    }

    public boolean getIsExchangeNobleGold() {
        return isExchangeNobleGold;
    }

    public long getNobleFreezeExpire() {
        return nobleFreezeExpire;
    }

    public long getNobleGold() {
        return nobleGold;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public long getTotalGold() {
        return totalGold;
    }

    public boolean isNobleFreeze() {
        return nobleFreeze;
    }

    private boolean isNobleUnFreeze;

    public boolean isNobleUnFreeze() {
        return isNobleUnFreeze;
    }
}
