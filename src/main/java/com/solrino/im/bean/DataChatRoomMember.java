package com.solrino.im.bean;

import com.solrino.base.network.BaseData;

/**
 * A member of a group chat room.
 */
public class DataChatRoomMember implements BaseData {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
