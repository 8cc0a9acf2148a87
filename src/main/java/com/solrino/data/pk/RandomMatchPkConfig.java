/*
 * Holds four int durations for random-match PK: auto hang-up and the once-again button after a PK
 * ends, and auto start for a random match and for its Four variant. No unit is fixed here, and
 * each value reads 0 when unset.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class RandomMatchPkConfig implements BaseData {
    private int autoHangUpDurationAfterPkEnd;
    private int onceAgainButtonDurationAfterPkEnd;
    private int randomMatchFourPkAutoStartDuration;
    private int randomMatchPkAutoStartDuration;

    public int getAutoHangUpDurationAfterPkEnd() {
        return autoHangUpDurationAfterPkEnd;
    }

    public int getOnceAgainButtonDurationAfterPkEnd() {
        return onceAgainButtonDurationAfterPkEnd;
    }

    public int getRandomMatchFourPkAutoStartDuration() {
        return randomMatchFourPkAutoStartDuration;
    }

    public int getRandomMatchPkAutoStartDuration() {
        return randomMatchPkAutoStartDuration;
    }
}
