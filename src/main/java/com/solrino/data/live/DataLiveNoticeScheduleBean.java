package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLiveNoticeScheduleBean implements BaseData {
    private long mUid;
    private long time;

    public long getMUid() {
        return mUid;
    }

    public void setMUid(long mUid) {
        this.mUid = mUid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
