/*
 * One schedule entry that is either a radio drama update or a live room time, told apart by which
 * of radioDramaResp and roomTimeResp is non-null. Besides the received fields it carries two
 * transient flags that DataRadioDramaTimeList sets while building rows, marking neighbours that
 * share the same workUpdateTime.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveScheduleTime;

public class DataRadioDramaTime implements BaseData {
    private long dateNode;
    private DataRadioDrama radioDramaResp;
    private DataLiveScheduleTime roomTimeResp;
    private String updateSetTitle;
    private long workUpdateTime;
    private String workUpdateTimeFormat;
    /**
     * transient keeps these flags out of Java serialization and out of Gson by default, so they
     * start false on every fresh copy and must be computed again for each list.
     */
    private transient boolean sameTimeBefore;
    private transient boolean sameTimeAfter;

    public long getDateNode() {
        return dateNode;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLiveScheduleTime getRoomTimeResp() {
        return roomTimeResp;
    }

    public String getUpdateSetTitle() {
        return updateSetTitle;
    }

    public long getWorkUpdateTime() {
        return workUpdateTime;
    }

    public String getWorkUpdateTimeFormat() {
        return workUpdateTimeFormat;
    }

    /**
     * isLiveData and isRadioData are independent: an entry with both references set answers true
     * to both, and one with neither is skipped when rows are built.
     */
    public boolean isLiveData() {
        return roomTimeResp != null;
    }

    public boolean isRadioData() {
        return radioDramaResp != null;
    }

    /**
     * Whether the next entry of the schedule has the same update time.
     */
    public boolean hasSameTimeAfter() {
        return sameTimeAfter;
    }

    /**
     * Whether the previous entry of the schedule has the same update time.
     */
    public boolean hasSameTimeBefore() {
        return sameTimeBefore;
    }

    /**
     * Package-private, so only code in this package, such as DataRadioDramaTimeList, can mark runs
     * of equal times.
     */
    void setSameTimeBefore(boolean sameTimeBefore) {
        this.sameTimeBefore = sameTimeBefore;
    }

    void setSameTimeAfter(boolean sameTimeAfter) {
        this.sameTimeAfter = sameTimeAfter;
    }
}
