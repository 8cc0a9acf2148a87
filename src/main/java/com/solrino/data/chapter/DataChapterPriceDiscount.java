/*
 * Holds a chapter's price and member discount as two longs; both have getters only, and nothing
 * here sets them.
 */
package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;

public class DataChapterPriceDiscount implements BaseData {
    private long memberDiscount;
    private long price;

    public long getMemberDiscount() {
        return memberDiscount;
    }

    public long getPrice() {
        return price;
    }
}
