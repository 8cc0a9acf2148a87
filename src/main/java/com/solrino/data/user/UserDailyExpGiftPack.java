/*
 * Holds dailyInrExp and maxExp as ints, with a list of GiftPackPoint entries. No member relates
 * the points to the two totals, and the list may be null.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

public class UserDailyExpGiftPack implements BaseData {
    private int dailyInrExp;
    private List<GiftPackPoint> giftPackRespList;
    private int maxExp;

    public int getDailyInrExp() {
        return dailyInrExp;
    }

    public List<GiftPackPoint> getGiftPackRespList() {
        return giftPackRespList;
    }

    public int getMaxExp() {
        return maxExp;
    }
}
