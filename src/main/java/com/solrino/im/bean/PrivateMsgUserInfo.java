package com.solrino.im.bean;

import android.text.TextUtils;
import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The other party of a private chat: the user, their live room, their shop (brand station), the guest description tags and, when the account is closed, its closing note.
 */
public class PrivateMsgUserInfo implements BaseData {

    private DataLogin userResp;
    private DataLiveRoomInfo roomResp;
    private UserBrandStationResp userBrandStationResp;
    private UserCharacterResp guestUserDescribeResp;
    private Object userCloseResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public UserBrandStationResp getUserBrandStationResp() {
        return userBrandStationResp;
    }

    public UserCharacterResp getGuestUserDescribeResp() {
        return guestUserDescribeResp;
    }

    public Object getUserCloseResp() {
        return userCloseResp;
    }

    /** Whether the user has a shop to link to. */
    public boolean hasShopLink() {
        return userBrandStationResp != null && !TextUtils.isEmpty(userBrandStationResp.getLink());
    }
}
