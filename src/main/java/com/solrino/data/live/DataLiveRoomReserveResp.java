/*
 * Reply for a room reservation with a user count and a reserve flag, both settable, so a holder
 * can update them in place.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveRoomReserveResp implements BaseData {
    private int userCount;
    private boolean reserve;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }
}
