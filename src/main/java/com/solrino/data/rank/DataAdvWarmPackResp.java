/*
 * Read-only warm-pack data: a pic string, a delivery number, a non-plug flag and a uid, which
 * default to null, 0, false and 0 respectively.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataAdvWarmPackResp implements BaseData {
    private String pic;

    public String getPic() {
        return pic;
    }

    private long deliveryNumber;
    private boolean isNonPlug;
    private long uid;

    public long getDeliveryNumber() {
        return deliveryNumber;
    }

    public boolean isNonPlug() {
        return isNonPlug;
    }

    public long getUid() {
        return uid;
    }
}
