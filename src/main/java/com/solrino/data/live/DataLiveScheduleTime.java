/*
 * One schedule entry with a color and cover picture, a date node and a start time both as a long
 * and as a preformatted string, a title, the room and user data, and three flags. The class does
 * not derive the strings from the longs, and nothing here keeps each long and its string in step.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataLiveScheduleTime implements BaseData {
    private String color;
    private String coverPic;
    private long dateNode;
    private String dateNodeFormat;
    private DataLiveRoomInfo roomResp;
    private long startTime;
    private String startTimeFormat;
    private String title;
    private DataLogin userResp;
    /**
     * These three flags are read-only and default to false when absent.
     */
    private boolean roomSourceSystem;
    private boolean showAppoint;
    private boolean todayFirstLive;

    public String getColor() {
        return color;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getDateNode() {
        return dateNode;
    }

    public String getDateNodeFormat() {
        return dateNodeFormat;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeFormat() {
        return startTimeFormat;
    }

    public String getTitle() {
        return title;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public boolean isRoomSourceSystem() {
        return roomSourceSystem;
    }

    public boolean isShowAppoint() {
        return showAppoint;
    }

    public boolean isTodayFirstLive() {
        return todayFirstLive;
    }
}
