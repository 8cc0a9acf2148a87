/*
 * Read-only voucher data: a big button text, an exchange text, an unable-to-exchange text, an int
 * price and an int promotion type. With no setters, each value reads back as null or 0 until
 * filled from outside this class.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataVoucherMessage implements BaseData {
    private String buttonBigText;
    private String exchageText;
    /**
     * price is a plain int; no unit or range is fixed here.
     */
    private int price;
    private String unableExchangeText;

    public String getButtonBigText() {
        return buttonBigText;
    }

    public String getExchageText() {
        return exchageText;
    }

    public int getPrice() {
        return price;
    }

    public String getUnableExchangeText() {
        return unableExchangeText;
    }

    private int promotionType;

    public int getPromotionType() {
        return promotionType;
    }
}
