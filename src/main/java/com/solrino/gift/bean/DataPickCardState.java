/*
 * Pairs a card ID with a number, both boxed so either may be null, and the getters and setters
 * only read and write these two fields.
 */
package com.solrino.gift.bean;

import com.solrino.base.network.BaseData;

public class DataPickCardState implements BaseData {
    private Long cardID;
    private Integer number;

    public Long getCardID() {
        return cardID;
    }

    public void setCardID(Long cardID) {
        this.cardID = cardID;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
