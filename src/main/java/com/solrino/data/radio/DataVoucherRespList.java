/*
 * Pairs a voucher count with a voucher type code; both are read-only ints that default to 0.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataVoucherRespList implements BaseData {
    private int voucherNum;
    private int voucherType;

    public int getVoucherNum() {
        return voucherNum;
    }

    public int getVoucherType() {
        return voucherType;
    }
}
