/*
 * A payment order the server creates: the order number, a page URL, payment parameters, a
 * first-payment text and whether the payment is free, all read-only.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataOrder implements BaseData {
    private String firstPayText;
    private String orderNo;
    private String url;
    private boolean freePay;

    public String getFirstPayText() {
        return firstPayText;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFreePay() {
        return freePay;
    }

    private String payParams;

    public String getPayParams() {
        return payParams;
    }
}
