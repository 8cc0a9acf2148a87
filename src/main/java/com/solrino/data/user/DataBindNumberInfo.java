/*
 * Holds a bindNumber string and a specialNumber flag, both read-only; the flag reads false unless
 * set.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataBindNumberInfo implements BaseData {
    private String bindNumber;
    private boolean specialNumber;

    public String getBindNumber() {
        return bindNumber;
    }

    public boolean isSpecialNumber() {
        return specialNumber;
    }
}
