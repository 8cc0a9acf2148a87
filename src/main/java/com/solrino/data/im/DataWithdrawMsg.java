/*
 * Read-only bean of two strings, c and oc, an int ot and a long ut; no method here combines or
 * checks them.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataWithdrawMsg implements BaseData {
    private String c;
    private String oc;
    private int ot;
    private long ut;

    public String getC() {
        return c;
    }

    public String getOc() {
        return oc;
    }

    public int getOt() {
        return ot;
    }

    public long getUt() {
        return ut;
    }
}
