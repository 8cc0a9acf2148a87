/*
 * Holds the left and right tag icons as two DataLiveRoomTagInfo objects; either one may be null,
 * so each must be checked on its own.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveRoomTags implements BaseData {
    private DataLiveRoomTagInfo leftIconResp;
    private DataLiveRoomTagInfo rightIconResp;

    public DataLiveRoomTagInfo getLeftIconResp() {
        return leftIconResp;
    }

    public DataLiveRoomTagInfo getRightIconResp() {
        return rightIconResp;
    }
}
