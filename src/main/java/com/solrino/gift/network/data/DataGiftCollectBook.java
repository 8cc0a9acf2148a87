/*
 * Read-only holder of one collect book: every field is reached through a getter that returns it
 * unchanged, and only isSpecialStyle derives a value from a field.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.groupmember.DataGiftGroupMember;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * One collect book (ResponseGiftCollectBook's data): the gift, its owner, the lit style and the other
 * styles, the owner's collect number, the helping group and the page art, as GiftCollectBookFragment,
 * GiftCollectBookActivity and GiftCollectBookDialog read them.
 */
public class DataGiftCollectBook implements BaseData {
    private DataLogin userResp;
    private String goodsName;
    private String coverPic;
    private DataCollectibleGoodsStyleResp collectibleGoodsStyleResp;
    private List<DataCollectibleGoodsStyleResp> commonGoodsStyleRespList;
    private Boolean collectibleStatus;
    private String collectibleNo;
    /**
     * Kept as an int; 1 means special, and any other value, 0 included, means not special.
     */
    private int isSpecialStyle;
    private Long giftCardId;
    private Integer giftPanelTabId;
    private DataLiveRoomInfo roomResp;
    private List<DataGiftGroupMember> giftGroupMembers;
    private String introduceUrl;
    private String collectSecondBgUrl;

    public DataLogin getUserResp() {
        return userResp;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public DataCollectibleGoodsStyleResp getCollectibleGoodsStyleResp() {
        return collectibleGoodsStyleResp;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's list; null
     * if unset.
     */
    public List<DataCollectibleGoodsStyleResp> getCommonGoodsStyleRespList() {
        return commonGoodsStyleRespList;
    }

    /**
     * Boxed Boolean that may be null as well as true or false; unboxing it to a boolean without a
     * check throws NullPointerException.
     */
    public Boolean getCollectibleStatus() {
        return collectibleStatus;
    }

    public String getCollectibleNo() {
        return collectibleNo;
    }

    /**
     * Boxed Long, null when absent; unboxing it to a long without a check throws.
     */
    public Long getGiftCardId() {
        return giftCardId;
    }

    public Integer getGiftPanelTabId() {
        return giftPanelTabId;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public List<DataGiftGroupMember> getGiftGroupMembers() {
        return giftGroupMembers;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public String getCollectSecondBgUrl() {
        return collectSecondBgUrl;
    }

    /** 1 marks a special collect number (its own number background). */
    public boolean isSpecialStyle() {
        // Example: 1 gives true, while 0 or 2 gives false; an unset field is 0, so false.
        return isSpecialStyle == 1;
    }
}
