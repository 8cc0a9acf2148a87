/*
 * Pairs a long named refineLottie with one DataRefiningGoods result; both are read-only and are
 * zero or null when unset.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataGiftRefineResult implements BaseData {
    private long refineLottie;
    private DataRefiningGoods result;

    public long getRefineLottie() {
        return refineLottie;
    }

    public DataRefiningGoods getResult() {
        return result;
    }
}
