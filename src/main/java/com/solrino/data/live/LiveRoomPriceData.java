/*
 * Prices and texts for a room's fans group offer: the normal and discount prices as longs, a goods
 * list, button and privilege texts for members and non-members, a promotion type, a remind text,
 * and the room and user data. All are read-only. Nothing here compares the discount price with the
 * normal price or picks which privilege text applies, so whoever reads the data makes that choice.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class LiveRoomPriceData implements BaseData {
    private long fansGroupDiscountPrice;
    private long fansGroupPrice;
    private List<DataGoods> goodsList;
    private String memberButtonText;
    private String memberPrivilegeText;
    private String notMemberPrivilegeText;
    private int promotionType;
    private String remindText;
    private DataLiveRoomInfo roomResp;
    private DataLogin userResp;

    public long getFansGroupDiscountPrice() {
        return fansGroupDiscountPrice;
    }

    public long getFansGroupPrice() {
        return fansGroupPrice;
    }

    public List<DataGoods> getGoodsList() {
        return goodsList;
    }

    public String getMemberButtonText() {
        return memberButtonText;
    }

    public String getMemberPrivilegeText() {
        return memberPrivilegeText;
    }

    public String getNotMemberPrivilegeText() {
        return notMemberPrivilegeText;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRemindText() {
        return remindText;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
