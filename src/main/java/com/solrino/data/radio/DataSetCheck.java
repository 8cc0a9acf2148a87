/*
 * Records a set id with a status code, and separately the id and status of the last checked set.
 * The two-argument constructor fills only setId and status; the last-check pair has no setter and
 * stays 0 unless filled otherwise.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * The checked status of one set, kept by the play limit manager.
 */
public class DataSetCheck implements BaseData {
    private long setId;
    private int status;

    public DataSetCheck() {
    }

    public DataSetCheck(long setId, int status) {
        this.setId = setId;
        this.status = status;
    }

    public long getSetId() {
        return setId;
    }

    public int getStatus() {
        return status;
    }

    private long lastCheckSetId;
    private int lastCheckSetStatus;

    public long getLastCheckSetId() {
        return lastCheckSetId;
    }

    public int getLastCheckSetStatus() {
        return lastCheckSetStatus;
    }
}
