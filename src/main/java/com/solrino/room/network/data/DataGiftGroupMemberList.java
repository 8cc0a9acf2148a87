package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.groupmember.DataGiftGroupMember;
import java.util.List;

/**
 * The gift group member list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGiftGroupMemberList implements BaseData {

    private List<DataGiftGroupMember> giftGroupMembers;
    private String giftLightMode;
    private DataGoods goodsResp;
    private String h5Url;
    private String bottomText;
    private DataBottomResp bottomResp;

    public List<DataGiftGroupMember> getGiftGroupMembers() {
        return giftGroupMembers;
    }

    public String getGiftLightMode() {
        return giftLightMode;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getBottomText() {
        return bottomText;
    }

    public DataBottomResp getBottomResp() {
        return bottomResp;
    }
}
