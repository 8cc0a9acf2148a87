/*
 * A read-only holder of a fans group's join prices and texts, filled from the reply; each getter
 * returns its field unchanged.
 */
package com.solrino.room.panel.audience.guard.data;

import java.io.Serializable;

/**
 * Prices and texts of joining an anchor's fans group: the full price, the price for paying VIP
 * members, the first-join discount, and the texts and picture shown with them.
 */
public class DataGuardRankingPayTipResp implements Serializable {

    /**
     * Nothing here works one price out from another, such as the full price minus the first-join
     * discount; each number is kept exactly as the reply gives it, and one the reply leaves out
     * stays 0.
     */
    private long fansGroupPrice;
    private long fansGroupDiscountPrice;
    private long firstJoinDiscount;
    /**
     * Each text field stays null when the reply leaves it out, so a caller that shows one must
     * allow for null.
     */
    private String firstJoinDiscountDesc;
    private String firstJoinDiscountText;
    private String memberPrivilegeText;
    private String notMemberPrivilegeText;
    private String joinFansGroupPriceText;
    private String joinFansGroupDiscountPriceText;
    private String remindText;
    /**
     * The picture is kept as a string reference and is not loaded by this class.
     */
    private String bottomPic;

    public long getFansGroupPrice() {
        return fansGroupPrice;
    }

    public long getFansGroupDiscountPrice() {
        return fansGroupDiscountPrice;
    }

    public long getFirstJoinDiscount() {
        return firstJoinDiscount;
    }

    public String getFirstJoinDiscountDesc() {
        return firstJoinDiscountDesc;
    }

    public String getFirstJoinDiscountText() {
        return firstJoinDiscountText;
    }

    public String getMemberPrivilegeText() {
        return memberPrivilegeText;
    }

    public String getNotMemberPrivilegeText() {
        return notMemberPrivilegeText;
    }

    public String getJoinFansGroupPriceText() {
        return joinFansGroupPriceText;
    }

    public String getJoinFansGroupDiscountPriceText() {
        return joinFansGroupDiscountPriceText;
    }

    public String getRemindText() {
        return remindText;
    }

    public String getBottomPic() {
        return bottomPic;
    }
}
