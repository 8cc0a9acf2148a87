/*
 * One gift pack marker: a draw status code, a giftPackExp amount and a type code, all read-only
 * ints.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class GiftPackPoint implements BaseData {
    private int drawStatus;
    private int giftPackExp;
    private int giftPackType;

    public int getDrawStatus() {
        return drawStatus;
    }

    public int getGiftPackExp() {
        return giftPackExp;
    }

    public int getGiftPackType() {
        return giftPackType;
    }
}
