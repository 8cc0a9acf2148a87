package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class UserIdentificationInfo implements BaseData {
    private int fansGroupLevel;
    private String fansGroupName;
    private int level;
    private long uid;
    private int upGradeInFiveMinute;
    private int usertype;
    private boolean buyFansGroup;
    private boolean fromRoom;
    private boolean manager;
    private boolean yearUseAnim;

    public int getFansGroupLevel() {
        return fansGroupLevel;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public int getLevel() {
        return level;
    }

    public long getUid() {
        return uid;
    }

    public int getUpGradeInFiveMinute() {
        return upGradeInFiveMinute;
    }

    public int getUsertype() {
        return usertype;
    }

    public boolean isBuyFansGroup() {
        return buyFansGroup;
    }

    public boolean isFromRoom() {
        return fromRoom;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isYearUseAnim() {
        return yearUseAnim;
    }
}
