/*
 * Describes a room's group gift module: the group name, the quantity the group needs, a head
 * portrait url and a jump url.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataRoomGroupGiftModuleResp implements BaseData {
    private String groupName;
    /**
     * The needed quantity is an int and is 0 when not filled.
     */
    private int groupNeedQuantity;
    private String headPortraitUrl;
    private String jumpUrl;

    public String getGroupName() {
        return groupName;
    }

    public int getGroupNeedQuantity() {
        return groupNeedQuantity;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
