/*
 * Describes one daily task with texts, an int status and type, a completed flag and a date string.
 * setStatus can change status, and resetEnterDataTime overwrites enterDataTime with the current
 * time as formatted by TimeUtils.formatDate.
 */
package com.solrino.data.guard;

import app.time.TimeUtils;
import com.solrino.base.network.BaseData;

public class DataFansGroupDailyTask implements BaseData {
    private String backGroundPic;
    private String buttonText;
    private String desc;
    /**
     * Kept as a string, not a timestamp; resetEnterDataTime writes the formatted current time into
     * it.
     */
    private String enterDataTime;
    private String name;
    private int status;
    private int type;
    /**
     * Has no setter, so setStatus does not change what isTaskCompleted returns.
     */
    private boolean taskCompleted;

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnterDataTime() {
        return enterDataTime;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    /**
     * The task now belongs to today.
     */
    public void resetEnterDataTime() {
        // Reads System.currentTimeMillis at the moment of the call and formats it in one step; the
        // resulting text is whatever TimeUtils.formatDate produces.
        enterDataTime = TimeUtils.formatDate(System.currentTimeMillis());
    }
}
