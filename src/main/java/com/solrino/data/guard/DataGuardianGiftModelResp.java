/*
 * Holds a long remainTime and an int unClaimAmount, both read-only; when unset they read 0, the
 * same as a real zero.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataGuardianGiftModelResp implements BaseData {
    private long remainTime;
    private int unClaimAmount;

    public long getRemainTime() {
        return remainTime;
    }

    public int getUnClaimAmount() {
        return unClaimAmount;
    }
}
