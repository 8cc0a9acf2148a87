/*
 * Read-only bean with two longs, gi and li, and a string, mn; the class offers getters only and
 * sets none of them.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMLiveRoomCar implements BaseData {
    private long gi;
    private long li;
    private String mn;

    public long getGi() {
        return gi;
    }

    public long getLi() {
        return li;
    }

    public String getMn() {
        return mn;
    }
}
