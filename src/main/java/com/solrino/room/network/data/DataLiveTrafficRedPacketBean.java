package com.solrino.room.network.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

/**
 * One user's record of the day the room's traffic red packet was shown (TrafficRedPacketStore).
 * Records are equal when they belong to the same user, so the store refreshes the time of an
 * existing record instead of adding another.
 */
public class DataLiveTrafficRedPacketBean implements BaseData {

    private String mUid;
    private long time;

    public String getMUid() {
        return mUid;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataLiveTrafficRedPacketBean)) {
            return false;
        }
        return TextUtils.equals(mUid, ((DataLiveTrafficRedPacketBean) o).mUid);
    }

    @Override
    public int hashCode() {
        return mUid == null ? 0 : mUid.hashCode();
    }
}
