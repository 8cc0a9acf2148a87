/*
 * Holds one DataHome in field b, which getB returns as stored.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataHomeWrap implements BaseData {
    private DataHome b;

    public DataHome getB() {
        return b;
    }
}
