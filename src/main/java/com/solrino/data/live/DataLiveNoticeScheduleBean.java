/*
 * Pairs a user id string, mUid, with a long time, both settable; the getter is named getMUid to
 * match the field.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveNoticeScheduleBean implements BaseData {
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
}
