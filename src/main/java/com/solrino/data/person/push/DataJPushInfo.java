/*
 * Holds one push message: text, extra info and message id as strings, a nested DataPushInfo, a
 * live room, type and sub-type ints, a task Bundle, a uid and a user record. Only messageId and
 * roomInfo can be changed after creation, through their setters; the rest are read-only.
 */
package com.solrino.data.person.push;

import android.os.Bundle;
import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

public class DataJPushInfo implements BaseData {
    private String content;
    private String expandInfo;
    private String messageId;
    private DataPushInfo pushInfo;
    private DataLiveRoomInfo roomInfo;
    private int subType;
    private Bundle taskId;
    /**
     * type and subType are plain ints; any meaning of their values lies in the code that reads
     * them, and both read 0 when unset.
     */
    private int type;
    private long uid;
    private DataLogin userInfo;

    public String getContent() {
        return content;
    }

    public String getExpandInfo() {
        return expandInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public DataPushInfo getPushInfo() {
        return pushInfo;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public int getSubType() {
        return subType;
    }

    public Bundle getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}
