package com.solrino.im.bean;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * One page of a chat room's members and their total.
 */
public class DataChatRoomMemeberList implements BaseData {

    private int total;
    private List<DataChatRoomMember> members;

    public int getTotal() {
        return total;
    }

    public List<DataChatRoomMember> getMembers() {
        return members;
    }
}
