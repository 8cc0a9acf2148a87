/*
 * A live anchor's rank figures: an alert text, an int rank, a long score and an int type, all
 * read-only.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataLiveAhchorRank implements BaseData {
    private String alert;
    private int rank;
    private long score;
    private int type;

    public String getAlert() {
        return alert;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    /**
     * The score shows where the server sends one.
     */
    public boolean isShowScore(long accountId) {
        // The result is simply score > 0: a score of 12 gives true, while 0 or any negative score
        // gives false.
        return score > 0;
    }
}
