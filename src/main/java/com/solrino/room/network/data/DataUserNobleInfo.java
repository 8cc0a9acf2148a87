package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The user noble info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataUserNobleInfo implements BaseData {

    private DataLogin data;
    private int buttonStatus;
    private String reminder;
    private long jumpNobleId;

    public DataLogin getData() {
        return data;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public String getReminder() {
        return reminder;
    }

    public long getJumpNobleId() {
        return jumpNobleId;
    }
}
