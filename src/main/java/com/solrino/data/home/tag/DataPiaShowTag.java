/*
 * A DataTag that also carries a piaShowId, with a plain getter and setter and no checks.
 */
package com.solrino.data.home.tag;

public class DataPiaShowTag extends DataTag {
    private long piaShowId;

    public long getPiaShowId() {
        return piaShowId;
    }

    public void setPiaShowId(long piaShowId) {
        this.piaShowId = piaShowId;
    }
}
