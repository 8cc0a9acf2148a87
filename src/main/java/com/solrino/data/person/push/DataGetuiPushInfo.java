/*
 * Holds a push message's text and live room, plus four values kept as Android Bundle objects. All
 * six are read-only and null until filled. The getters return the held objects, so a change made
 * to a returned Bundle shows up here.
 */
package com.solrino.data.person.push;

import android.os.Bundle;
import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataGetuiPushInfo implements BaseData {
    private String content;
    private Bundle expandInfo;
    private Bundle messageId;
    private DataLiveRoomInfo roomInfo;
    private Bundle taskId;
    private Bundle type;

    public String getContent() {
        return content;
    }

    public Bundle getExpandInfo() {
        return expandInfo;
    }

    public Bundle getMessageId() {
        return messageId;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public Bundle getTaskId() {
        return taskId;
    }

    public Bundle getType() {
        return type;
    }
}
