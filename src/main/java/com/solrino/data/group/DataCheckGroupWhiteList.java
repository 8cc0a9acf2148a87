package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataCheckGroupWhiteList implements BaseData {
    private List<Object> activityList;
    private boolean bindGoods;
    private boolean bindMusic;
    private boolean bindRadioDrama;
    private boolean userJoinGroup;

    public List<Object> getActivityList() {
        return activityList;
    }

    public boolean isBindGoods() {
        return bindGoods;
    }

    public boolean isBindMusic() {
        return bindMusic;
    }

    public boolean isBindRadioDrama() {
        return bindRadioDrama;
    }

    public boolean isUserJoinGroup() {
        return userJoinGroup;
    }

    public void showBindGroup() {
    }

    public boolean showBindPOI() {
        return false;
    }

    public boolean showLottery() {
        return false;
    }

    public boolean showTopic() {
        return false;
    }
}
