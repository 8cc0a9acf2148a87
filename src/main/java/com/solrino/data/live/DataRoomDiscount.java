/*
 * Discount state as read-only numbers: the price, the remaining time, the start time and an int
 * status. The class does not compute the remaining time from the start time, because each arrives
 * as its own value.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomDiscount implements BaseData {
    private long discountPrice;
    private long discountRemainTime;
    private long discountStartTime;
    private int discountStatus;

    public long getDiscountPrice() {
        return discountPrice;
    }

    public long getDiscountRemainTime() {
        return discountRemainTime;
    }

    public long getDiscountStartTime() {
        return discountStartTime;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }
}
