/*
 * Read-only bean with one int, ims, which this class never assigns itself.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMDramaMaster implements BaseData {
    private int ims;

    public int getIms() {
        return ims;
    }
}
